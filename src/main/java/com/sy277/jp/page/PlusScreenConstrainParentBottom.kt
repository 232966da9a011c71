/*
 * Constraint block that centres an element horizontally in the parent and keeps its bottom 15dp
 * above the parent's bottom.
 */
package com.sy277.jp.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

import kotlin.jvm.functions.Function1

internal object PlusScreenConstrainParentBottom: Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope){
            bottom.linkTo(parent.bottom, margin = 15.dp)
            centerHorizontallyTo(parent)
        }
    }
}
