/*
 * Constraint block that centres an element across the parent and ends it 10dp above the top of the
 * given reference, so it sits over that reference.
 */
package com.sy277.jp.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.jvm.functions.Function1

internal class PlusScreenConstrainBelowT4(private val t4: ConstrainedLayoutReference) :Function1<ConstrainScope, Unit>{
    override fun invoke(scope: ConstrainScope) {
        with(scope){
            centerHorizontallyTo(parent)
            bottom.linkTo(t4.top, margin = 10.dp)
        }
    }
}
