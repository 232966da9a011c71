package com.sy277.app1.core.view.game

import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment
import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * Feedback on a game (vo, set by the opener): only its title so far.
 */
class GameFeedbackFragment : TitlePageFragment() {

    override fun getTitleResId(): Int = R.string.youxifankui

    companion object {
        /**
         * Static: it must be set before the page opens, and it keeps the last game until replaced.
         */
        @JvmField
        var vo: GameInfoVo? = null
    }
}
