/*
 * Every section is a nullable field with no default, so any section the answer leaves out stays
 * null and must be checked before use.
 */
package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.banner.BannerVo
import com.sy277.app.core.data.model.mainpage.LunBoGongGao
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo

/**
 * The limited-discount page: banners, notices, the discount row (f_zk_tj), game sections with the
 * plaques between them, and the genre row.
 */
class LDDataVo {
    var slider_list: List<BannerVo>? = null
    var luobogonggao: List<LunBoGongGao>? = null
    var f_zk_tj: BoutiqueGameListVo? = null
    var f_zk_game_manage: List<RecommendPage>? = null
    /**
     * The plaques come as seven named slots, 2 to 8, not as a list, and each slot may be null on
     * its own.
     */
    var f_zk_table_plaque: TablePlaques? = null
    var recommend_genre: GenreRow? = null

    class TablePlaques {
        var f_zk_table_plaque_2: TablePlaqueVo? = null
        var f_zk_table_plaque_3: TablePlaqueVo? = null
        var f_zk_table_plaque_4: TablePlaqueVo? = null
        var f_zk_table_plaque_5: TablePlaqueVo? = null
        var f_zk_table_plaque_6: TablePlaqueVo? = null
        var f_zk_table_plaque_7: TablePlaqueVo? = null
        var f_zk_table_plaque_8: TablePlaqueVo? = null
    }

    /**
     * RecommendVo reuses this type for its genre row.
     */
    class GenreRow {
        var title: String? = null
        var list: List<RecommendGenreVo>? = null
    }
}
