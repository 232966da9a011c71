package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.transaction.TradeGoodInfoVo

/**
 * The recommend_index answer: the recommend page's carousel, game sections, genre pages, plaques,
 * trade goods and genre row.
 */
class RecommendVo(var data: Data? = null) : BaseVo() {
    class Data {
        var slider_list: List<Slider2>? = null
        var game_manage: List<RecommendPage>? = null
        var genre_games: List<RecommendTypeGame>? = null
        /**
         * Here the plaques come as a list, unlike LDDataVo's seven named fields.
         */
        var table_plaque: List<TablePlaqueVo>? = null
        var trade_list: List<TradeGoodInfoVo>? = null
        /**
         * Shares LDDataVo.GenreRow, so both pages read the genre row the same way.
         */
        var recommend_genre: LDDataVo.GenreRow? = null
    }
}
