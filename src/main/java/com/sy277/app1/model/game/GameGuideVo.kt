package com.sy277.app1.model.game

import com.sy277.app.core.data.model.BaseVo

/**
 * Answer of the guide list api; its fields come with the guide pages.
 */
class GameGuideVo : BaseVo()
