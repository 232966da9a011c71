/*
 * Draws dots for a ViewPager. setViewPager stores the pager, selects the start page and listens
 * for page changes; each change records the page and redraws. The dot size comes from the view's
 * height, and the row is centred across the width.
 */
package com.sy277.app1.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots, one per page of a pager, the current page's dot filled.
 */
class CirclePageIndicator(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pager: ViewPager? = null
    private var current = 0

    fun setViewPager(vp: ViewPager, initialPosition: Int) {
        pager = vp
        current = initialPosition
        vp.currentItem = initialPosition
        vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                current = position
                invalidate()
            }
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // With no pager or adapter, count is 0 and nothing is drawn.
        val count = pager?.adapter?.count ?: 0
        val r = height / 2f
        val step = r * 3
        // Example: height 20 gives r 10 and step 30; three dots on width 200 start at (200 − 60) /
        // 2 = 70, so their centres are 70, 100 and 130.
        var x = (width - step * (count - 1)) / 2f
        for (i in 0 until count) {
            paint.color = if (i == current) Color.parseColor("#288DFF") else Color.parseColor("#D8D8D8")
            canvas.drawCircle(x, r, r, paint)
            x += step
        }
    }
}
