/*
 * Binds each video page of the feed. Click handlers set through the set…CB methods are kept in
 * nullable fields and called with the item and the adapter position read at click time. The
 * companion holds the danmaku switch and the coupon list, so they are shared by every page and
 * every adapter; each bind turns the coupon list into one row per coupon.
 */
package com.sy277.v21.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.core.data.model.coupon.CouponListVo
import com.sy277.app.databinding.ItemVideoBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.v21.data.VideoItemBean

/**
 * The pages of the video tab: the player, the danmaku switch, the game with its favourite count,
 * the comment and share buttons, and the coupons that every page offers.
 */
class VideoAdapter : RecyclerView.Adapter<VideoAdapter.VH>() {

    private var items: MutableList<VideoItemBean> = ArrayList()
    /**
     * Returns the held list itself, so callers edit the feed through it.
     */
    val data: MutableList<VideoItemBean> get() = items

    private var shareCB: (() -> Unit)? = null
    private var likeCB: ((VideoItemBean, Int) -> Unit)? = null
    private var commentCB: ((VideoItemBean, Int) -> Unit)? = null
    private var couponCB: ((CouponListVo.DataBean, Int) -> Unit)? = null

    fun setData(list: MutableList<VideoItemBean>) {
        // Swaps the held list without a notify call, so the caller triggers the redraw.
        items = list
    }

    fun setShareCB(cb: () -> Unit) {
        shareCB = cb
    }

    fun setLikeCB(cb: (VideoItemBean, Int) -> Unit) {
        likeCB = cb
    }

    fun setCommentCB(cb: (VideoItemBean, Int) -> Unit) {
        commentCB = cb
    }

    fun setCouponCB(cb: (CouponListVo.DataBean, Int) -> Unit) {
        couponCB = cb
    }

    class VH(val b: ItemVideoBinding) : RecyclerView.ViewHolder(b.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        val b = holder.b
        val c = b.root.context
        b.player.setUp(item.video_url, item.title)
        GlideUtils.loadNormalImage(c, item.video_pic, b.player.posterImageView)
        GlideUtils.loadRoundImage(c, item.gameicon, b.ivGame)
        b.tvName.text = item.gamename
        b.tvTitle.text = item.title
        b.tvLike.text = (item.favorite_count ?: 0).toString()
        // Shown as selected only when is_favorite() is 1. A tap on a liked video does nothing, so
        // this page never unlikes.
        b.tvLike.isSelected = item.is_favorite() == 1
        b.tvLike.setOnClickListener {
            if (item.is_favorite() != 1) likeCB?.invoke(item, holder.bindingAdapterPosition)
        }
        b.tvComment.text = item.comment_list.size.toString()
        b.tvComment.setOnClickListener { commentCB?.invoke(item, holder.bindingAdapterPosition) }
        b.tvShare.setOnClickListener { shareCB?.invoke() }
        // The icon follows the shared flag at bind time, but the danmaku view only starts when the
        // switch is turned on.
        b.ivDanMuSwitch.setImageResource(if (isDMOpen) R.mipmap.video_danmu_open else R.mipmap.video_danmu_close)
        b.ivDanMuSwitch.setOnClickListener {
            isDMOpen = !isDMOpen
            b.ivDanMuSwitch.setImageResource(if (isDMOpen) R.mipmap.video_danmu_open else R.mipmap.video_danmu_close)
            // Turning the danmaku on restarts it from the current comment texts, with null ones as
            // empty. Turning it off only pauses it.
            if (isDMOpen) b.dmView.setData(item.comment_list.map { it.content ?: "" }) else b.dmView.pause()
        }
        // Cleared first because a recycled page still holds the previous video's coupon rows.
        b.llCoupon.removeAllViews()
        couponList.forEach { coupon ->
            val tv = LayoutInflater.from(c).inflate(R.layout.item_video_coupon, b.llCoupon, false) as TextView
            // Status 1 gets the claim label with the amount filled in, and any other status gets
            // the claimed label. The tap reaches couponCB either way.
            tv.text = c.getString(
                if (coupon.status == 1) R.string.video_coupon_get else R.string.video_coupon_got,
                coupon.amount
            )
            tv.setOnClickListener { couponCB?.invoke(coupon, holder.bindingAdapterPosition) }
            b.llCoupon.addView(tv)
        }
    }

    companion object {
        /** Whether the danmaku show, on every page. */
        var isDMOpen = true
        private var couponList: List<CouponListVo.DataBean> = ArrayList()

        fun setCouponList(list: List<CouponListVo.DataBean>) {
            couponList = list
        }
    }
}
