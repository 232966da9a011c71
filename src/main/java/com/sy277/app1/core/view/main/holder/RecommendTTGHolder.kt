/*
 * Binds a titled card whose ViewPager pages through a game list three at a time. onBindViewHolder
 * sets the title and rounded background, then pads the list to a multiple of three. It inflates
 * one page view per group of three and fills each page's three slots with icon, name, genre,
 * action label and a click that opens the game detail screen. All page views are built up front
 * into pageList, and the anonymous PagerAdapter only adds and removes those same views, so nothing
 * is inflated while swiping.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameDetailInfoFragment
import com.sy277.app.databinding.RecommendItemCpgBinding
import com.sy277.app.databinding.RecommendTtPageBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.model.main.recommend.CPG
import com.sy277.app1.model.main.recommend.TablePlaqueVo

/**
 * 游戏列表-分页轮播
 */
class RecommendTTGHolder(c: Context?) :
    AbsItemHolder<CPG, RecommendTTGHolder.VHolder>(
        c
    ) {

    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_cpg
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, item: CPG) {
        // bd is null when the holder was created without a view, and the whole bind is then
        // skipped.
        val binding = holder.bd ?: return
        binding.tvTitle.text = item.data.title
        GlideUtils.loadRoundImage(
            mContext,
            item.data.background,
            binding.ivBg,
            R.mipmap.img_placeholder_v_2, 10
        )

        // A null game list leaves the card with its title and background but no pager adapter; an
        // empty list does the same through the check below.
        val list = item.data.game_items ?: return
        var count = list.size
        if (count <= 0) return
        // pageCount rounds up: 7 games give 7 / 3 = 2, and the remainder of 1 adds one more, so 3
        // pages.
        var pageCount = count / 3
        val rest = count % 3
        if (rest > 0) {
            pageCount += 1
            // 用列表开头的游戏补齐最后一页
            val newList = List(3 - rest) { list[it % count] }
            // addAll writes the padding into the item's own game_items list, so a later bind of
            // the same item finds a multiple of three and pads nothing. With 7 games, rest is 1,
            // list[0] and list[1] are appended, and count becomes 9.
            list.addAll(newList)
            count = list.size
        }

        val pageList: ArrayList<View> = ArrayList()
        for (position in 0 until pageCount) {
            // Each page gets its own freshly inflated layout with no parent; the adapter attaches
            // it to the pager later.
            val pageBind =
                RecommendTtPageBinding.inflate(LayoutInflater.from(mContext))
            pageList.add(pageBind.root)
            // Every page but the last takes exactly three entries; the last takes whatever remains
            // up to count.
            val pageGames = if (position < pageCount - 1) {
                list.subList(position * 3, (position + 1) * 3)
            } else {
                list.subList(position * 3, count)
            }
            if (pageGames.size > 2) {
                val game = pageGames[2]
                pageBind.g3.visibility = View.VISIBLE
                GlideUtils.loadRoundImage(mContext, game.gameicon, pageBind.iv3)
                pageBind.tvName3.text = game.gamename
                pageBind.tvType3.text = game.genre_str
                // Type "3" labels the action with R.string.kaishi, and every other type, including
                // null, uses R.string.xiazai; slots 2 and 1 follow the same rule.
                if (game.game_type == "3") {
                    pageBind.tvAction3.text = getS(R.string.kaishi)
                } else {
                    pageBind.tvAction3.text = getS(R.string.xiazai)
                }

                // The listener captures this slot's game; a null gameid or game_type is sent as 0,
                // and a non-numeric string makes toInt throw when tapped.
                pageBind.v3.setOnClickListener {
                    FragmentHolderActivity.startFragmentInActivity(
                        mContext,
                        GameDetailInfoFragment.newInstance(
                            (game.gameid ?: "0").toInt(),
                            (game.game_type ?: "0").toInt()
                        )
                    )
                }
            } else {
                // INVISIBLE, unlike GONE, keeps the slot's space in the layout.
                pageBind.g3.visibility = View.INVISIBLE
            }

            if (pageGames.size > 1) {
                val game = pageGames[1]
                pageBind.g2.visibility = View.VISIBLE
                GlideUtils.loadRoundImage(mContext, game.gameicon, pageBind.iv2)
                pageBind.tvName2.text = game.gamename
                pageBind.tvType2.text = game.genre_str
                if (game.game_type == "3") {
                    pageBind.tvAction2.text = getS(R.string.kaishi)
                } else {
                    pageBind.tvAction2.text = getS(R.string.xiazai)
                }
                pageBind.v2.setOnClickListener {
                    FragmentHolderActivity.startFragmentInActivity(
                        mContext,
                        GameDetailInfoFragment.newInstance(
                            (game.gameid ?: "0").toInt(),
                            (game.game_type ?: "0").toInt()
                        )
                    )
                }
            } else {
                pageBind.g2.visibility = View.INVISIBLE
            }

            if (pageGames.size > 0) {
                val game = pageGames[0]
                pageBind.g1.visibility = View.VISIBLE
                GlideUtils.loadRoundImage(mContext, game.gameicon, pageBind.iv1)
                pageBind.tvName1.text = game.gamename
                pageBind.tvType1.text = game.genre_str
                if (game.game_type == "3") {
                    pageBind.tvAction1.text = getS(R.string.kaishi)
                } else {
                    pageBind.tvAction1.text = getS(R.string.xiazai)
                }
                pageBind.v1.setOnClickListener {
                    FragmentHolderActivity.startFragmentInActivity(
                        mContext,
                        GameDetailInfoFragment.newInstance(
                            (game.gameid ?: "0").toInt(),
                            (game.game_type ?: "0").toInt()
                        )
                    )
                }
            } else {
                pageBind.g1.visibility = View.INVISIBLE
            }
        }
        // A new adapter is assigned on every bind, replacing the pages of whatever item this
        // holder showed before.
        binding.vp.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return pageCount
            }

            override fun getItemPosition(obj: Any): Int {
                // POSITION_NONE tells the ViewPager that no existing item is still valid, so on a
                // data-set change it destroys and re-instantiates every page.
                return POSITION_NONE
            }

            override fun isViewFromObject(view: View, o: Any): Boolean {
                return view == o
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // instantiateItem and destroyItem look pages up by position in pageList, so
                // pageCount must equal pageList.size; the loop above adds exactly one view per
                // page.
                val view = pageList[position]
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
                // 移除当前 item view 视图
                val view = pageList[position]
                container.removeView(view)

            }
        }
    }


    class VHolder(view: View?) :
        AbsHolder(view) {
        /**
         * Bound once when the holder is created; null if no view was given.
         */
        val bd = view?.let { RecommendItemCpgBinding.bind(it) }
    }
}
