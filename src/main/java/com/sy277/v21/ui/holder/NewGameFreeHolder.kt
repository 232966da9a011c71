/*
 * Binds one row of a new-game list: the game's images and text, a paged strip of coupons, a button
 * that either claims every coupon or opens the game's details, and a download button whose label
 * follows the download's progress. onBindViewHolder splits the game's coupon list into pages of
 * two and gives them to a ViewPager2 adapter. It then restores that game's last page from
 * lastIndex, a map shared by every row this holder object binds. Each VHolder keeps the page
 * callback it registered, and that callback is removed before the next bind adds a new one. Coupon
 * claims reach the host fragment only when it is a NewGameListFragment, and downloads go through
 * OneKeyDownloadHelper with a listener from getDownloadListener.
 */
package com.sy277.v21.ui.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.lzy.okgo.model.Progress
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.databinding.ItemNewGameFreeBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.app1.model.main.recommend.LimitDiscountContainerDataGameVo
import com.sy277.v21.ui.NewGameListFragment
import com.sy277.v21.ui.adapter.NewGameFreeCouponPagerAdapter
import com.sy277.v24.HolderDL
import com.sy277.v24.OneKeyDownloadHelper
import java.io.File

class NewGameFreeHolder(c: Context) :
    AbsItemHolder<LimitDiscountContainerDataGameVo, NewGameFreeHolder.VHolder>(c) {

    override fun getLayoutResId(): Int {
        return R.layout.item_new_game_free
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    class VHolder(v: View?) : AbsHolder(v) {
        /**
         * With no view the binding is null, so holder.vb?.apply skips the whole bind body.
         */
        var vb: ItemNewGameFreeBinding? = if (null == v) null else ItemNewGameFreeBinding.bind(v)

        /** The page callback of the game this row last showed. */
        var pageCallback: ViewPager2.OnPageChangeCallback? = null
    }

    override fun onBindViewHolder(
        holder: VHolder,
        item: LimitDiscountContainerDataGameVo
    ) {
        holder.vb?.apply {
            GlideUtils.loadRoundImage(mContext, item.gameicon, icon)
            GlideUtils.loadNormalImage(mContext, item.pic ?: "", ivPic)
            tvTitle.text = item.gamename ?: ""
            tvGenre.text = item.genre_str ?: ""
            tvOnline.text = (item.online_time ?: "") + "上线"
            tvSong.text = "¥${item.coupon_amount ?: 0}"

            // The adapter hands back the tapped coupon, and this passes it on with the row's
            // layout position at tap time; under any other host fragment the tap does nothing.
            val couponAdapter = NewGameFreeCouponPagerAdapter { coupon: CouponInfoVo ->
                if (_mFragment is NewGameListFragment) {
                    (_mFragment as NewGameListFragment).getCoupon(coupon, holder.layoutPosition)
                }
            }

            // Both values are captured by the click listeners below, so they keep the state from
            // this bind until the row is bound again.
            var canGetAll = false
            var pageCount = 0
            val couponVoList: List<CouponInfoVo> = item.coupon_list ?: ArrayList()
            // A recycled row would otherwise keep its old callback, which would go on writing page
            // positions under the previous game's id.
            holder.pageCallback?.let { vp.unregisterOnPageChangeCallback(it) }
            if (couponVoList.isNotEmpty()) {
                couponVoList.forEach {
                    // One coupon with status 1 is enough to offer the claim-all action.
                    if (it.status == 1) {
                        canGetAll = true
                    }
                }

                // two coupons per page; an odd last coupon gets a page of its own
                pageCount = couponVoList.size / 2 + if (couponVoList.size % 2 == 1) 1 else 0
                var page: Pair<CouponInfoVo?, CouponInfoVo?>
                val list = ArrayList<Pair<CouponInfoVo?, CouponInfoVo?>>()
                (0 until pageCount).forEach {
                    // Example: 5 coupons give pageCount 3, so the pages are (0,1), (2,3) and
                    // (4,null); with 4 coupons the last page is (2,3).
                    page = if (pageCount - 1 == it && (couponVoList.size % 2 == 1)) {
                        Pair(couponVoList[it * 2], null)
                    } else {
                        Pair(couponVoList[it * 2], couponVoList[it * 2 + 1])
                    }
                    list.add(page)
                }

                couponAdapter.setData(list)
                vp.adapter = couponAdapter
                // Restores the page this game's row was last scrolled to.
                vp.currentItem = lastIndex[item.gameid] ?: 0
                // onPageScrolled also fires mid-drag, so lastIndex always holds the position
                // reported last; games with a null id share one entry.
                holder.pageCallback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        lastIndex[item.gameid] = position
                    }
                }.also { vp.registerOnPageChangeCallback(it) }
            } else {
                // No coupons: an empty pager, and canGetAll stays false.
                vp.adapter = couponAdapter
            }
            tvGetAndDownload.text = if (canGetAll) "一键全部领取" else "已全部领取,去下载"

            // With no coupons, currentItem is 0 and pageCount is 0, so both arrows only show their
            // toast.
            ivLeft.setOnClickListener {
                if (vp.currentItem > 0) {
                    vp.currentItem = vp.currentItem - 1
                } else {
                    ToastUtils.showShort("已经是第一页了")
                }
            }
            ivRight.setOnClickListener {
                // Example: with pageCount 3 and currentItem 2, the check fails and the last-page
                // toast is shown.
                if (vp.currentItem < pageCount - 1) {
                    vp.currentItem = vp.currentItem + 1
                } else {
                    ToastUtils.showShort("已经是最后一页了")
                }
            }
            // The branch uses the canGetAll captured at bind, so after a claim the action and
            // label change only when the row is bound again.
            tvGetAndDownload.setOnClickListener {
                if (canGetAll) {
                    if (_mFragment is NewGameListFragment) {
                        (_mFragment as NewGameListFragment).getAllCoupon(
                            item, holder.layoutPosition
                        )
                    }
                } else {
                    // A game id or game type that is null or not numeric is passed as 0.
                    FragmentHolderActivity.startFragmentInActivity(
                        mContext,
                        NewGameDetailInfoFragment.newInstance(
                            item.gameid?.toIntOrNull() ?: 0,
                            item.game_type?.toIntOrNull() ?: 0,
                        )
                    )
                }
            }

            // -1 stands for an id that is null or not numeric, and it also becomes the listener's
            // tag.
            val downloadListener = getDownloadListener(item.gameid?.toIntOrNull() ?: -1, tvDownload)
            val gameInfo: GameInfoVo = item.toGameInfo()
            // The same listener is used to restore the label and to start the download, so both
            // update this row's tvDownload.
            OneKeyDownloadHelper.resumeState(tvDownload, gameInfo, downloadListener)
            tvDownload.setOnClickListener {
                OneKeyDownloadHelper.clickDownload(mContext, gameInfo, downloadListener)
            }

            ivPic.setOnClickListener {
                FragmentHolderActivity.startFragmentInActivity(
                    mContext, NewGameDetailInfoFragment.newInstance(
                        item.gameid?.toIntOrNull() ?: 0,
                        item.game_type?.toIntOrNull() ?: 0,
                    )
                )
            }
            vAction.setOnClickListener {
                FragmentHolderActivity.startFragmentInActivity(
                    mContext, NewGameDetailInfoFragment.newInstance(
                        item.gameid?.toIntOrNull() ?: 0,
                        item.game_type?.toIntOrNull() ?: 0,
                    )
                )
            }
        }
    }


    /**
     * Page positions keyed by game id, so that each game's coupon page survives row recycling.
     */
    private val lastIndex = HashMap<String?, Int>()


    /**
     * An existing listener for this game is rebound to the current TextView, so progress shows on
     * whichever row now displays the game; only when none exists is a new one built.
     */
    private fun getDownloadListener(gameId: Int, tv: TextView): HolderDL {
        var downloadListener: HolderDL? = OneKeyDownloadHelper.getDL(gameId)
        if (null != downloadListener) {
            downloadListener.bindText(tv)
        } else {
            downloadListener = object : HolderDL(gameId.toString() + "", tv) {
                override fun onStart(progress: Progress) {
                    freshText("0.0%")
                }

                override fun onProgress(progress: Progress) {
                    var totalSize: Long = progress.totalSize
                    // A total size of zero or less is treated as 1, so the division below can
                    // never divide by zero.
                    if (totalSize <= 0) {
                        totalSize = 1
                    }
                    var percent = progress.currentSize * 100.0 / totalSize
                    // Example: 512 of 2048 bytes shows "25.0%"; a result above 100 is shown as
                    // 0.0%.
                    if (percent > 100.0) {
                        percent = 0.0
                    }
                    freshText(String.format("%.1f", percent) + "%")
                }

                override fun onFinish(file: File, progress: Progress) {
                    // The label is set to open or install depending on checkInstalled, and install
                    // is then called either way.
                    if (OneKeyDownloadHelper.checkInstalled(gameId, null)) {
                        freshText("打开")
                    } else {
                        freshText("安装")
                    }

                    OneKeyDownloadHelper.install(file, progress)
                }

                override fun onError(progress: Progress) {
                }

                override fun onRemove(progress: Progress) {
                }
            }
        }
        return downloadListener
    }
}
