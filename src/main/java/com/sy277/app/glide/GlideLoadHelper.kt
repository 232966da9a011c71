package com.sy277.app.glide

import android.content.Context
import android.widget.ImageView

object GlideLoadHelper {
    /** Loads url into iv; radius (dp) rounds its corners, 0 leaves them square. */
    fun load(context: Context, url: String, iv: ImageView, radius: Int = 0) {
        // A zero or negative radius loads square; no placeholder either way.
        if (radius > 0) GlideUtils.loadRoundImage(context, url, iv, 0, radius)
        else GlideUtils.loadNormalImage(context, url, iv)
    }
}
