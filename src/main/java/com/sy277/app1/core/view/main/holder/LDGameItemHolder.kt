/*
 * Binds a YXVo as a titled, swipeable block of games, three per page. Each bind pads item.data to
 * a multiple of three and inflates one RecommendItemYxPageBinding per page, each with a vertical
 * RecyclerView of LDGameNormalItemHolder rows. It then hands the page roots to MyPagerAdapter on
 * vp, with ri as the page indicator. initView must run before binding so that the fragment stored
 * under tag_fragment is known and can be passed on to each page's adapter. tvMore is shown only
 * for a positive genre id.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.tool.utilcode.SizeUtils
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.classification.GameCenterFragment
import com.sy277.app.databinding.LdItemYxBinding
import com.sy277.app.databinding.RecommendItemYxPageBinding
import com.sy277.app1.core.view.main.NewMainGamePageFragment
import com.sy277.app1.model.main.recommend.YXVo
import com.sy277.v21.ui.NewDiscountFragment

class LDGameItemHolder(c: Context?) : AbsItemHolder<YXVo, LDGameItemHolder.VHolder>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.ld_item_yx
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    /**
     * Only one of mainPage or discountPage is set, depending on which fragment was given under
     * tag_fragment; the other stays null.
     */
    var mainPage: NewMainGamePageFragment? = null
    var discountPage: NewDiscountFragment? = null
    /**
     * Reads the fragment from tags; a tag of any other type, or no tag, leaves both fields null.
     */
    override fun initView(view: View?) {
        super.initView(view)
        val f = tags[R.id.tag_fragment]
        if (f is NewMainGamePageFragment) {
            mainPage = f
        } else if (f is NewDiscountFragment) {
            discountPage = f
        }
    }

    override fun onBindViewHolder(holder: VHolder, item: YXVo) {
        holder.bd?.apply {
            tvTitle.text = item.title
            // Each page is the screen width less 20 dp; at 3x density on a 1080 px screen that is
            // 1080 - 60 = 1020 px.
            val pageWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(mContext, 20F)
            val views = arrayListOf<ViewBinding>()
            val data = item.data
            var size = data.size
            // This counts full pages only: with 7 games viewCount starts at 2 and lastCount is 1.
            // An empty list gives 0 pages and no views.
            var viewCount = size / 3
            val lastCount = size % 3
            // Pad the list to a multiple of 3 by repeating its first items
            if (lastCount > 0) {
                // The data list is changed in place, so binding the same item again adds no more
                // padding, because its size is already a multiple of 3. With 7 games, 2 are
                // copied, giving 9 games on 3 pages; a single game is repeated to fill its page.
                viewCount++
                data.addAll(List(3 - lastCount) { data[it % size] })
                // size is refreshed so that the last page's subList reaches the padded end.
                size = data.size
            }
            for (index in 0 until viewCount) {
                val bd = RecommendItemYxPageBinding.inflate(LayoutInflater.from(mContext))
                bd.rlv.run {
                    layoutManager = LinearLayoutManager(mContext)
                    val adapter =
                        BaseRecyclerAdapter.Builder<Any>()
                            .bind(GameInfoVo::class.java, LDGameNormalItemHolder(mContext))
                            .build()
                            .setTag(R.id.tag_fragment, mainPage ?: discountPage)
                    this.adapter = adapter
                    // The last page runs from index * 3 to size; with 9 padded games, page 2
                    // covers 6 until 9.
                    if (index == viewCount - 1) {
                        adapter.addAllData(data.subList(index * 3, size))
                    } else {
                        adapter.addAllData(data.subList(index * 3, (index + 1) * 3))
                    }
                }
                bd.root.layoutParams = LinearLayout.LayoutParams(pageWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                views.add(bd)
            }
            val adapter = MyPagerAdapter(views.map { it.root }, 0.94F)
            vp.adapter = adapter
            // The indicator is hidden when there is one page or none.
            if (viewCount < 2) {
                ri.visibility = View.GONE
            } else {
                ri.visibility = View.VISIBLE
            }
            ri.setViewPager(vp, 0)
            val param = item.param
            // A null param, or a genre_id of 0 or less, hides tvMore.
            if (param != null && param.genre_id > 0) {
                tvMore.visibility = View.VISIBLE
                tvMore.setOnClickListener {
                    FragmentHolderActivity.startFragmentInActivity(
                        mContext,
                        GameCenterFragment.newInstance("0", (item.param?.genre_id ?: 0).toString())
                    )
                }
            } else {
                tvMore.visibility = View.GONE
            }
        }
    }

    class VHolder(view: View?) : AbsHolder(view) {
        val bd = if (view == null) {
            null
        } else {
            LdItemYxBinding.bind(view)
        }
    }
}
