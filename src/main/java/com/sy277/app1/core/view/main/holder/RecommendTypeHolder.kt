/*
 * Binds a titled genre card that pages through a game list six at a time. onBindViewHolder splits
 * item.list into pages and turns each one into a two-row view with bindPage, which fills up to six
 * slots through bindUI. The views go to MyPagerAdapter on the ViewPager. A change button steps to
 * the next page and wraps, and a more button opens GameCenterFragment for the genre. Game taps are
 * forwarded to mainPage or discountPage, which initView reads from the view's tag; if neither is
 * set, taps do nothing.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.classification.GameCenterFragment
import com.sy277.app.databinding.PagerRecommendTypeBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.core.view.main.NewMainGamePageFragment
import com.sy277.app1.model.main.recommend.RecommendTypeGame
import com.sy277.v21.ui.NewDiscountFragment

/**
 * 分类游戏分页展示
 */
class RecommendTypeHolder(c: Context?) :
    AbsItemHolder<RecommendTypeGame, RecommendTypeHolder.VHolder>(
        c
    ) {

    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_genre_yx
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    var mainPage: NewMainGamePageFragment? = null
    var discountPage: NewDiscountFragment? = null

    override fun initView(view: View?) {
        super.initView(view)
        // The owning fragment is read from the tag; at most one of mainPage and discountPage is
        // set, and clicks go to whichever is non-null.
        when (val f = tags.get(R.id.tag_fragment)) {
            is NewMainGamePageFragment -> mainPage = f
            is NewDiscountFragment -> discountPage = f
        }
    }

    /**
     * Cleared at the start of each bind; this same list object is what map stores for a layout
     * position.
     */
    private val pages: MutableList<List<GameInfoVo>> = ArrayList()
    /**
     * Holds the number of pages from the latest bind, not the pager's current page.
     */
    var page = 0
    override fun onBindViewHolder(holder: VHolder, item: RecommendTypeGame) {
        holder.tvTitle?.text = item.title
        pages.clear()
        page = 0

        val list = item.list
        val count = list.size
        // The page count rounds up: 14 games give 14 / 6 = 2, and the remainder of 2 adds one, so
        // 3 pages. 0 games give 0 pages and hide the change button.
        page = count / 6
        if (count % 6 > 0) {
            page += 1
        }

        //swipe
        if (page > 1) {
            holder.tvChange?.visibility = View.VISIBLE
            holder.tvChange?.setOnClickListener {
                var nextPosition = holder.vp?.currentItem ?: 0
                // When the pager reaches its last page it wraps back to the first page.
                if (nextPosition >= (holder.vp?.adapter?.count ?: 0) - 1) {
                    // With 3 pages the last index is 2, so from page 2 this -1 plus one lands on
                    // page 0; a pager without an adapter also ends up at 0.
                    nextPosition = -1
                }
                holder.vp?.currentItem = nextPosition + 1
            }
        } else {
            holder.tvChange?.visibility = View.GONE
        }

        //swipe
        val viewsInViewPager = ArrayList<View>()
        for (i in 0 until page) {
            // The last page of a multi-page list is always the final six games, so it can repeat
            // part of the previous page. For 14 games, page 0 is 0..5, page 1 is 6..11 and page 2
            // is 8..13. A single page takes 0 until count, which may be fewer than six.
            val pageGames = if (i == page - 1) {
                if (i > 0)
                    list.subList(count - 6, count)
                else
                    list.subList(i * 6, count)
            } else {
                list.subList(i * 6, (i + 1) * 6)
            }
            viewsInViewPager.add(bindPage(pageGames))
        }
        // map lives in the companion object, so every instance shares it. Only the first bind at a
        // layout position stores an entry, and that entry is the pages list itself, not a copy.
        if (!map.containsKey(holder.layoutPosition)) {
            map[holder.layoutPosition] = pages
        }
        // A fresh adapter is set and the pager is reset to page 0 on every bind, so a recycled
        // holder does not keep the previous item's page.
        val vpAdapter = MyPagerAdapter(viewsInViewPager, 1f, true)
        holder.vp?.adapter = vpAdapter
        holder.vp?.currentItem = 0


        //more
        if (item.param != null && item.param?.genre_id != null && item.param?.genre_id!! > 0) {
            holder.tvMore?.visibility = View.VISIBLE
            holder.tvMore?.setOnClickListener {
                FragmentHolderActivity.startFragmentInActivity(
                    mContext,
                    GameCenterFragment.newInstance(
                        "0",
                        (item.param?.genre_id ?: 0).toString()
                    )
                )
            }
        } else {
            holder.tvMore?.visibility = View.GONE
        }
    }

    private fun bindPage(games: List<GameInfoVo>): View {
        val binding = PagerRecommendTypeBinding.inflate(LayoutInflater.from(mContext))
        // Both rows start hidden: tr1 is shown once there is a first game and tr2 once there is a
        // fourth, so an empty list returns a page with no visible rows.
        binding.tr1.visibility = View.GONE
        binding.tr2.visibility = View.GONE

        val count: Int = games.size
        if (games.isEmpty()) {
            return binding.root
        }
        if (count > 0) {
            binding.tr1.visibility = View.VISIBLE
            bindUI(
                binding.rl1,
                binding.tv1,
                binding.iv1,
                binding.rb1,
                games[0]
            )
        } else {
            binding.rl1.visibility = View.GONE
        }
        if (count > 1) {
            bindUI(
                binding.rl2,
                binding.tv2,
                binding.iv2,
                binding.rb2,
                games[1]
            )
        } else {
            binding.rl2.visibility = View.GONE
        }
        if (count > 2) {
            bindUI(
                binding.rl3,
                binding.tv3,
                binding.iv3,
                binding.rb3,
                games[2]
            )
        } else {
            binding.rl3.visibility = View.GONE
        }
        if (count > 3) {
            binding.tr2.visibility = View.VISIBLE
            bindUI(
                binding.rl4,
                binding.tv4,
                binding.iv4,
                binding.rb4,
                games[3]
            )
        } else {
            binding.rl4.visibility = View.GONE
        }
        if (count > 4) {
            bindUI(
                binding.rl5,
                binding.tv5,
                binding.iv5,
                binding.rb5,
                games[4]
            )
        } else {
            binding.rl5.visibility = View.GONE
        }
        if (count > 5) {
            bindUI(
                binding.rl6,
                binding.tv6,
                binding.iv6,
                binding.rb6,
                games[5]
            )
        } else {
            binding.rl6.visibility = View.GONE
        }

        return binding.root
    }

    private fun bindUI(
        rl: RelativeLayout?,
        tv: TextView?,
        iv: ImageView?,
        rb: QMUIRoundButton?,
        game: GameInfoVo?
    ) {
        // A null game hides the slot; otherwise the slot is shown, and its click carries this
        // game's gameid and game_type to whichever fragment is set.
        if (game == null) {
            rl?.visibility = View.GONE
        } else {
            rl?.visibility = View.VISIBLE
            rl?.setOnClickListener {
                mainPage?.goGameDetail(game.gameid, game.game_type)
                discountPage?.goGameDetail(game.gameid, game.game_type)
            }
            tv?.text = game.gamename ?: ""
            GlideUtils.loadNormalImage(mContext, game.gameicon, iv)
            // The coupon badge appears only when has_coupon is 1; any other value hides it.
            if (game.has_coupon == 1) {
                rb?.visibility = View.VISIBLE
            } else {
                rb?.visibility = View.GONE
            }
        }
    }

    inner class VHolder(view: View?) :
        AbsHolder(view) {
        /**
         * Views are looked up once per holder; each is null if the view is null or lacks that id,
         * which is why every use in the bind goes through a safe call.
         */
        val vp = view?.findViewById<ViewPager>(R.id.vp)
        val tvChange = view?.findViewById<TextView>(R.id.tvChange)
        val tvMore = view?.findViewById<TextView>(R.id.tvMore)
        val tvTitle = view?.findViewById<TextView>(R.id.tvTitle)

    }

    companion object {
        private val map: HashMap<Int, List<List<GameInfoVo>>> = HashMap()
    }
}
