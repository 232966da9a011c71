package com.sy277.app1.model.game

import com.sy277.app.core.data.model.BaseVo

/**
 * Answer of the game booking list api; its fields come with the booking pages.
 */
class GameBookVo : BaseVo()
