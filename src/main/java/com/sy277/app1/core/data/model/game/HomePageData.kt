/*
 * Holds the home page data: list sections, banners, notices, a promotion page and a few flags.
 * Each field is nullable but starts as an empty list, 0 or an empty string, so a field left unset
 * reads as empty rather than null.
 */
package com.sy277.app1.core.data.model.game

import com.sy277.app.core.data.model.banner.BannerVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.mainpage.LunBoGongGao
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameVo
import com.sy277.app1.model.main.recommend.RecommendPage

class HomePageData {
    //限时推广
    var flash_discount_list: RecommendPage? = null

    //banner
    var slider_list: List<BannerVo>? = mutableListOf()

    var play_list: List<GameInfoVo>? = mutableListOf()
    var hot_list: List<GameInfoVo>? = mutableListOf()
    var newest_list: List<GameInfoVo>? = mutableListOf()
    var list: List<GameInfoVo>? = mutableListOf()

    //公告
    var luobogonggao: List<LunBoGongGao>? = mutableListOf()

    var recommend_list: List<BoutiqueGameVo>? = mutableListOf()

    var is_cache: Int? = 0
    var user_today_signed: Int? = 0
    var max_gameid: String? = ""
}
