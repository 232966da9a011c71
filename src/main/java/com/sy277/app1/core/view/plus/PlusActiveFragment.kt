package com.sy277.app1.core.view.plus

import com.sy277.app.R
import com.sy277.app.base.TitlePageFragment

/** PLUS activities: only its title so far; no first-commit piece bears on its content. */
class PlusActiveFragment : TitlePageFragment() {
    override fun getTitleResId() = R.string.plushuodong
}
