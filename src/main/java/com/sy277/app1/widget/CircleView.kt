package com.sy277.app1.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.sy277.app.R

/**
 * A filled circle in the middle of the view: the moving dot of the rubber indicator.
 */
class CircleView(c: Context, attrs: AttributeSet?) : View(c, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(c, R.color.colorPrimary) }

    override fun onDraw(canvas: Canvas) {
        // Half the shorter side, so the circle fits in a view that is not square. On 40×20 it
        // draws radius 10 at (20, 10).
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }
}
