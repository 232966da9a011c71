package com.sy277.app1.model.game

/**
 * A guide: title and subtitle, author (xiaobian), cover, publish time in seconds, views; the
 * detail adds the guide's HTML content and an activation code (extend_1).
 */
class GameGuideItemVo {
    var news_id: Int? = null
    var title: String? = null
    var title2: String? = null
    var xiaobian: String? = null
    var pic: String? = null
    /**
     * In seconds, so multiply by 1000 before using it as epoch milliseconds.
     */
    var fabutime: Long? = null
    var hits: Int? = null
    /**
     * Only the detail answer fills extend_1 and content.
     */
    var extend_1: String? = null
    var content: String? = null
}
