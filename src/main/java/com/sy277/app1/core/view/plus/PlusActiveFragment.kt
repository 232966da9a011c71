package com.sy277.app1.core.view.plus

import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment

/** PLUS activities: a page with its title only. */
class PlusActiveFragment : TitlePageFragment() {
    /**
     * The page shows this title and nothing else.
     */
    override fun getTitleResId() = R.string.plushuodong
}
