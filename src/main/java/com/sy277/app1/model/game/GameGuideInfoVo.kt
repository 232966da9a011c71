package com.sy277.app1.model.game

import com.sy277.app.core.data.model.BaseVo

/**
 * Answer of the guide api; its fields come with the guide pages.
 */
class GameGuideInfoVo : BaseVo()
