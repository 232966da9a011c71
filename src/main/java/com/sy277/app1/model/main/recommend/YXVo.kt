/*
 * Groups a line count, a title, a mutable GameInfoVo list and an optional jump ParamBean into one
 * holder.
 */
package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

class YXVo(var lineNum: Int,
           var title: String,
           var data: MutableList<GameInfoVo>,
           var param: AppBaseJumpInfoBean.ParamBean?)
