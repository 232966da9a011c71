/*
 * Constraint block pinning an element to the parent's top-end corner with no margins.
 */
package com.sy277.jp.page

import androidx.constraintlayout.compose.ConstrainScope

import kotlin.jvm.functions.Function1

internal object PlusScreenConstrainEndTop :Function1<ConstrainScope, Unit>{
    override fun invoke(scope: ConstrainScope) {
        with(scope){
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
