package com.sy277.app1.model.main.recommend

/**
 * A genre of the genre row; a tap opens it in the game center.
 */
class RecommendGenreVo {
    /**
     * Not nullable: a missing genre_id reads as 0.
     */
    var genre_id: Int = 0
    var genre_name: String? = null
}
