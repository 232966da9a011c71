/*
 * Holds one game entry as nullable fields, most of them strings that default to empty or zero.
 * getDisount1 chooses which discount string to show based on the flash flag. toGameInfo turns the
 * entry into a GameInfoVo, parsing the numeric strings and falling back to defaults when parsing
 * fails.
 */
package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.game.GameInfoVo

class LimitDiscountContainerDataGameVo {
    var game_summary: String? = ""
    var gameid: String? = ""
    var game_type: String? = ""
    var genre_str: String? = ""
    var pic: String? = ""
    var gamename: String? = ""
    var gameshort: String? = ""
    var gameicon: String? = ""
    var online_time: String? = ""
    var offline: Int? = 0
    var payrate: String? = ""
    var client_type: String? = ""
    var client_package_name: String? = ""
    var client_version_code: String? = ""
    var client_version_name: String? = ""
    var client_size: String? = ""
    var game_labels: MutableList<RecommendLabel>? = mutableListOf()
    var video_url: String? = ""
    var video_pic: String? = ""
    var coupon_list: List<CouponInfoVo>? = null
    var coupon_amount: Int? = 0
    var has_coupon: Int? = 0
    var is_flash: Int? = 0
    var flash_discount: String? = ""
    var flash_type: String? = ""
    var flash_discount_endtime: String? = ""
    var game_download_url: String? = null
    var need_split_apk: String? = null
    var discount:String? = ""
    var hide_discount_label:Int? = 0

    /**
     * Returns flash_discount only when is_flash is exactly 1; when is_flash is null, 0 or any
     * other value it returns discount instead.
     */
    fun getDisount1(): String? {
        return if (is_flash != null && is_flash == 1) flash_discount else discount
    }

    /**
     * Copies eight fields into a new GameInfoVo. Null or unparseable numbers fall back: gameid and
     * game_type to -1, client_size to 0f, and need_split_apk to 1. For example, gameid "abc"
     * becomes -1.
     */
    fun toGameInfo(): GameInfoVo {
        val vo = GameInfoVo()
        vo.gameid = gameid?.toIntOrNull() ?:-1
        vo.game_download_url = game_download_url
        vo.client_package_name=client_package_name
        vo.client_size = client_size?.toFloatOrNull()?:0f
        vo.game_type = game_type?.toIntOrNull() ?: -1
        vo.need_split_apk = need_split_apk?.toIntOrNull()?:1
        vo.gameicon = gameicon
        vo.gamename=gamename
        return vo
    }
}
