/*
 * Holds one plaque entry with its text, image and colour fields, an optional Param for the jump
 * target, and optional nested game items. Param.toJumpInfoBean converts the string-typed
 * parameters into an AppBaseJumpInfoBean.ParamBean. It fills in defaults wherever a value is
 * missing or cannot be parsed.
 */
package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

class TablePlaqueVo {
    var labels: String? = null
    var title2: String? = null
    var pic: String? = null
    var background: String? = null
    var title: String? = null
    var title2_color: String? = null
    var tp_type: String? = null
    var page_type: String? = null
    var param: Param? = null
    var game_items: MutableList<GameItemVo>? = null

    class Param {
        var game_type: String? = null
        var gameid: String? = null
        var target_url: String? = null
        var news_id: String? = null
        var game_list_id: Int? = 0

        /**
         * Builds a new ParamBean on each call. game_type falls back to 1 and gameid to 0 when null
         * or not numeric, so gameid "x" gives 0. A null target_url becomes an empty string, and
         * news_id is passed through unchanged, possibly null.
         */
        fun toJumpInfoBean(): AppBaseJumpInfoBean.ParamBean {
            val bean = AppBaseJumpInfoBean.ParamBean()
            bean.game_type = game_type?.toIntOrNull() ?: 1
            bean.gameid = gameid?.toIntOrNull() ?: 0
            bean.target_url = target_url ?: ""
            bean.game_list_id = game_list_id ?: 0
            bean.newsid = news_id
            return bean
        }
    }

    /**
     * One game row whose fields all stay raw nullable strings, including offline and game_type.
     */
    class GameItemVo {
        var gameid: String? = null
        var gamename: String? = null
        var gameicon: String? = null
        var game_summary: String? = null
        var game_type: String? = null
        var genre_str: String? = null
        var payrate: String? = null
        var online_time: String? = null
        var offline: String? = null
        var game_label: String? = null
        var client_type: String? = null
        var gameshort: String? = null
    }
}
