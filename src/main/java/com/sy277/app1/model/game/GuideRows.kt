package com.sy277.app1.model.game

/** The recommended entries above the guide list. */
class GuideHeaderVo {
    /**
     * All recommended entries sit together in this one row, not one row per entry.
     */
    var list: List<GameGuideVo.RecommendBean>? = null
}

/** A guide's title row: title, author, publish time in seconds, views. */
class GuideT(val title: String?, val author: String?, val time: Long?, val see: Int?)

/** A guide's activation code. */
class GuideA(val code: String?)

/** A picture of a guide. */
class GuideP(val url: String?)

/** A paragraph of a guide. */
class GuideS(val content: String?)
