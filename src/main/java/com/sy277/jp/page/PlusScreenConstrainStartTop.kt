/*
 * Constraint block pinning an element to the parent's top-start corner, inset 7dp from both the
 * start and top edges.
 */
package com.sy277.jp.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

import kotlin.jvm.functions.Function1

internal object PlusScreenConstrainStartTop:Function1<ConstrainScope, Unit>{
    override fun invoke(scope: ConstrainScope) {
        with(scope){
            start.linkTo(parent.start, margin = 7.dp)
            top.linkTo(parent.top, margin = 7.dp)
        }
    }
}
