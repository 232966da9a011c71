package com.sy277.v24

import android.os.Looper
import android.widget.TextView
import com.lzy.okserver.download.DownloadListener
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * A download listener that shows its state on a list row's text view. It is tagged with the game
 * id and kept in OneKeyDownloadHelper's map, so a recycled row can take it over with bindText.
 */
abstract class HolderDL(tag: String, tv: TextView) : DownloadListener(tag) {

    // Weak, so a cached listener does not keep a row of a closed screen alive.
    private var textView = WeakReference(tv)

    init {
        bind(tv, this)
        // Only a numeric tag, the game id, is registered with the helper; any other tag only binds
        // the view.
        tag.toIntOrNull()?.let { OneKeyDownloadHelper.addDl(it, this) }
    }

    fun bindText(tv: TextView) {
        // The old view keeps its owner entry, so this listener stops writing only where another
        // listener took that view.
        textView = WeakReference(tv)
        bind(tv, this)
    }

    /**
     * Sets the label, on the main thread; skipped once the view was bound to another listener.
     */
    fun freshText(text: String) {
        val tv = textView.get() ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (ownerOf(tv) === this) tv.text = text
        } else {
            // Off the main thread the text is posted; ownership is checked again when it runs,
            // since the row may be rebound meanwhile.
            tv.post { if (ownerOf(tv) === this) tv.text = text }
        }
    }

    companion object {
        // The listener each text view shows, so a recycled row takes no text from its old game.
        private val owners = WeakHashMap<TextView, HolderDL>()

        /**
         * WeakHashMap is not thread-safe, and binding and lookups come from the main thread and
         * download callbacks.
         */
        @Synchronized
        private fun bind(tv: TextView, dl: HolderDL) {
            owners[tv] = dl
        }

        @Synchronized
        private fun ownerOf(tv: TextView): HolderDL? = owners[tv]
    }
}
