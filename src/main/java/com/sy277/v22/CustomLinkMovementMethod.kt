package com.sy277.v22

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * A LinkMovementMethod that runs a ClickableSpan on touch up and leaves no selection behind, so a
 * tapped link isn't left highlighted.
 */
class CustomLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // super runs the link first; only then is the selection cleared.
        val handled = super.onTouchEvent(widget, buffer, event)
        if (event.action == MotionEvent.ACTION_UP) {
            // Only on up, so the link stays highlighted while pressed.
            Selection.removeSelection(buffer)
        }
        return handled
    }

    companion object {
        /**
         * Holds no state, so one instance serves every TextView.
         */
        private val instance = CustomLinkMovementMethod()

        @JvmStatic
        fun getInstance(): CustomLinkMovementMethod = instance
    }
}
