/*
 * Constraint block that puts an element directly above the given reference, with its bottom 6dp
 * over the reference's top and centred horizontally on it.
 */
package com.sy277.jp.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.jvm.functions.Function1

internal class PlusScreenConstrainBelowT3(private val t3: ConstrainedLayoutReference):Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(t3.top, margin = 6.dp)
            centerHorizontallyTo(t3)
        }
    }
}
