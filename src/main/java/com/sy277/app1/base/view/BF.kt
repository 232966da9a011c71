/*
 * Builds each page from a shared frame. onCreateView inflates the BfBinding frame. onViewCreated
 * then paints the title and status bars from the open colour, title and icon properties, and swaps
 * the ViewStub for the subclass layout. The order is fixed: bars first, then onLayout with the
 * inflated view, then initView, then initData.
 */
package com.sy277.app1.base.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sy277.app.R
import com.sy277.app.databinding.BfBinding
import me.yokeyword.fragmentation.SupportFragment

abstract class BF : SupportFragment() {

    lateinit var mB: BfBinding

    open var statusBarColor: Int = Color.WHITE
    open var titleBarColor: Int = Color.WHITE
    open var titleColor: Int = Color.BLACK
    open var title: String = ""
    /**
     * Null hides the back button in setTitle.
     */
    open var backIcon: Int? = R.mipmap.ic_actionbar_back_black

    abstract val layout: Int
    abstract fun onLayout(view: View)
    abstract fun initView()
    abstract fun initData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mB = BfBinding.inflate(inflater, container, false)
        return mB.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle()
        setStatusBar()

        mB.vStub.setLayoutResource(layout)
        // The listener is set before inflate so that onLayout can bind the new view before
        // initView runs; a ViewStub can inflate only once.
        mB.vStub.setOnInflateListener { _, v -> onLayout(v) }
        mB.vStub.inflate()
        initView()
        initData()
    }

    open fun setTitle() {
        mB.titleGroup.visibility = View.VISIBLE
        mB.vTitleBar.setBackgroundColor(titleBarColor)
        mB.tvTitle.run {
            setTextColor(titleColor)
            text = title
        }
        mB.iBtnBack.run {
            if (backIcon != null) {
                visibility = View.VISIBLE
                setImageResource(backIcon!!)
            } else {
                visibility = View.GONE
            }
            setOnClickListener { pop() }
        }
    }

    open fun setStatusBar() {
        mB.vStatusBar.run {
            visibility = View.VISIBLE
            setBackgroundColor(statusBarColor)
        }
    }

    override fun pop() {
        // On the top fragment, back finishes the host activity instead of popping.
        if (topFragment == this) {
            _mActivity.finish()
        } else {
            super.pop()
        }
    }

}
