package com.sy277.app1.core.data.model.game

import com.sy277.app.core.data.model.BaseVo

/**
 * The index_page answer: a page of a game list of the home page.
 */
class HomePageVo(var data: HomePageData? = null) : BaseVo()
