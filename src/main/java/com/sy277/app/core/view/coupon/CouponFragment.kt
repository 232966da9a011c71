/*
 * Shows a two-tab coupon screen in which a ViewPager pages between a PlusCouponListFragment
 * (position 0) and a CouponListFragment (position 1), with two tab labels above it that follow the
 * pager. Tab clicks move the pager and restyle the tabs, and swipes reach the same restyling
 * through the page-change listener, so select is the one place tab styling is set. The starting
 * tab comes from the "page" argument that newInstance writes. initView must bind vb and create
 * both child fragments before the adapter and listeners use them.
 */
package com.sy277.app.core.view.coupon

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.vm.coupon.CouponViewModel
import com.sy277.app.databinding.FragmentCouponBinding

class CouponFragment : BaseFragment<CouponViewModel>() {
    /** 1 opens on the second tab, anything else on the first **/
    private var page = 0

    /**
     * Both child fragments are created once in initView and handed out by the adapter, and
     * getItem's !! relies on them being set before the adapter is attached.
     */
    private var plusCouponPage: PlusCouponListFragment? = null
    private var couponPage: CouponListFragment? = null
    /**
     * Bound in initView; select reads it, so calling select any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vb: FragmentCouponBinding

    override fun getStateEventKey(): Nothing? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_coupon
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        // A missing bundle or missing key yields 0, the first tab.
        page = if (arguments != null) requireArguments().getInt("page", 0) else 0
        initActionBackBarAndTitle(R.string.lingquanzhongxin, true)
        vb = FragmentCouponBinding.bind(rootView)

        plusCouponPage = PlusCouponListFragment()
        couponPage = CouponListFragment()
        vb.tvTab1.setOnClickListener {
            vb.vp.currentItem = 0
            select(true)
        }
        vb.tvTab2.setOnClickListener {
            vb.vp.currentItem = 1
            select(false)
        }
        // Only the visible page is resumed, and the other child is held at most at started.
        vb.vp.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return if (position == 0) plusCouponPage!! else couponPage!!
            }

            override fun getCount(): Int {
                return 2
            }
        }
        vb.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // A tab click that changes the page also lands here, so select can run twice with the
            // same argument; it only sets fixed styles, so the second run changes nothing.
            override fun onPageSelected(position: Int) {
                select(position == 0)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Clicking tab two reuses its listener to move the pager and restyle. For page 0 no select
        // call happens here, so the first tab's initial look comes from the layout.
        if (page == 1) {
            vb.tvTab2.performClick()
        }
    }


    companion object {

        /**
         * isLeft = false stores page 1, so the screen opens on the second tab; the default stores
         * 0.
         */
        fun newInstance(isLeft: Boolean = true): CouponFragment {
            val fragment = CouponFragment()
            val bundle = Bundle()
            bundle.putInt("page", if (!isLeft) 1 else 0)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The selected tab gets dark bold 17sp text and a visible indicator, and the other gets grey
     * regular 15sp text with its indicator gone.
     */
    private fun select(isLeft: Boolean) {
        if (isLeft) {
            vb.tvTab1.setTextColor(Color.parseColor("#222222"))
            vb.tvTab1.paint.typeface = Typeface.DEFAULT_BOLD
            vb.tvTab2.setTextColor(Color.parseColor("#666666"))
            vb.tvTab2.paint.typeface = Typeface.DEFAULT
            vb.tvTab2.setTextColor(Color.parseColor("#666666"))
            vb.vTab1.visibility = View.VISIBLE
            vb.vTab2.visibility = View.GONE
            vb.tvTab1.textSize = 17f
            vb.tvTab2.textSize = 15f
        } else {
            vb.tvTab2.setTextColor(Color.parseColor("#222222"))
            vb.tvTab2.paint.typeface = Typeface.DEFAULT_BOLD
            vb.tvTab1.setTextColor(Color.parseColor("#666666"))
            vb.tvTab1.paint.typeface = Typeface.DEFAULT
            vb.tvTab1.setTextColor(Color.parseColor("#666666"))

            vb.vTab2.visibility = View.VISIBLE
            vb.vTab1.visibility = View.GONE
            vb.tvTab1.textSize = 15f
            vb.tvTab2.textSize = 17f
        }
    }
}
