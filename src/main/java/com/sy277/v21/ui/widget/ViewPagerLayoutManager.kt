package com.sy277.v21.ui.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The page events of ViewPagerLayoutManager.
 */
interface OnViewPagerListener {
    /** The first page is in. */
    fun onInitComplete()

    /** The page at position left the screen; isNext when the list moved on to a later page. */
    fun onPageRelease(isNext: Boolean, position: Int)

    /** The list settled on the page at position; isBottom when it is the last one. */
    fun onPageSelected(position: Int, isBottom: Boolean)
}

/**
 * A list of full-size pages that snaps to one page at a time, like a ViewPager.
 */
class ViewPagerLayoutManager(context: Context, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {

    /**
     * Settles on one page after each fling or drag.
     */
    private val snapHelper = PagerSnapHelper()
    private var listener: OnViewPagerListener? = null
    /**
     * The last scroll delta; positive means toward later pages.
     */
    private var drift = 0
    private var initDone = false

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // Fires once, when the first child attaches. A listener set after that never gets it.
            if (!initDone && childCount == 1) {
                initDone = true
                listener?.onInitComplete()
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // A drift of zero (no scroll yet) counts as next.
            listener?.onPageRelease(drift >= 0, getPosition(view))
        }
    }

    fun setOnViewPagerListener(l: OnViewPagerListener) {
        listener = l
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(attachListener)
    }

    override fun onScrollStateChanged(state: Int) {
        // Pages are reported only when scrolling stops; findSnapView is null when there are no
        // children.
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        val page = snapHelper.findSnapView(this) ?: return
        val position = getPosition(page)
        listener?.onPageSelected(position, position == itemCount - 1)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Recorded before scrolling, so a release during this scroll sees its direction.
        drift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        drift = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }
}
