/*
 * Hands a fixed list of prebuilt views to a ViewPager. Each page is attached when instantiated and
 * detached when destroyed, and the page key is the view itself. pageWidth is a fraction of the
 * pager's width, so 0.5 shows two pages at once.
 */
package com.sy277.app1.core.view.main.holder

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of ready-made views, each pageWidth of the pager's width; with recreate, a data change
 * rebuilds every page.
 */
class MyPagerAdapter(
    private val views: List<View>,
    private val pageWidth: Float,
    private val recreate: Boolean = false
) : PagerAdapter() {

    override fun getCount(): Int = views.size

    override fun getPageWidth(position: Int): Float = pageWidth

    override fun isViewFromObject(view: View, o: Any): Boolean = view == o

    /**
     * POSITION_NONE makes the pager drop and re-add every page on notifyDataSetChanged;
     * POSITION_UNCHANGED keeps the pages it has.
     */
    override fun getItemPosition(o: Any): Int = if (recreate) POSITION_NONE else POSITION_UNCHANGED

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
        container.removeView(views[position])
    }
}
