package com.sy277.v21.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Wraps a horizontal pager inside a vertical list: while the pager can still scroll the way the
 * finger moves sideways, the list may not take the gesture.
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Only the first child counts; with no child this acts as a plain FrameLayout.
        val child = if (childCount > 0) getChildAt(0) else null
        if (child != null) {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = e.x
                    startY = e.y
                    // Claimed on down, before the direction is known, so the list can't take the
                    // gesture first.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - startX
                    val dy = e.y - startY
                    // Equal moves count as vertical.
                    val sideways = Math.abs(dx) > Math.abs(dy)
                    // A finger moving right (dx > 0) scrolls toward the start, so -1 is checked.
                    // For example, with dx=30 and dy=10 on the pager's first page, -1 can't
                    // scroll, so the list may take over.
                    parent.requestDisallowInterceptTouchEvent(sideways && child.canScrollHorizontally(if (dx > 0) -1 else 1))
                }
            }
        }
        // This view never intercepts for itself.
        return super.onInterceptTouchEvent(e)
    }
}
