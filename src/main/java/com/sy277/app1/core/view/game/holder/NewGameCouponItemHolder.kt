/*
 * Binds one game row in the new-game coupon list: round icon, name, genre, a label line, the
 * coupon count and the total coupon value. The owning NewGameCouponFragment is read from the
 * holder's tags in initView. That tag must be set under R.id.tag_fragment before initView runs, or
 * the cast fails.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.databinding.ItemNewCouponGameBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.core.view.game.NewGameCouponFragment

class NewGameCouponItemHolder(c: Context?) : AbsItemHolder<GameInfoVo, NewGameCouponItemHolder.VHolder>(c) {

    lateinit var mFragment: NewGameCouponFragment
    val density = ScreenUtils.getScreenDensity()

    override fun initView(view: View?) {
        super.initView(view)
        mFragment = tags[R.id.tag_fragment] as NewGameCouponFragment
    }

    override fun onBindViewHolder(holder: VHolder, item: GameInfoVo) {
        holder.bd?.let { bd ->
            item.let { vo ->
                GlideUtils.loadRoundImage(mContext, vo.gameicon, bd.icon)
                bd.tvName.text = vo.gamename
                // The first label wins. Only when it is empty does the online time take its place,
                // with 上线 appended. When both are empty, tvOnline is hidden and its text is set to
                // an empty string.
                var label = vo.first_label?.label_name?:""
                // Without a label, fall back to the online time
                if (label.isEmpty()) {
                    val online = vo.online_time ?: ""
                    if (online.isEmpty()) {
                        bd.tvOnline.visibility = View.GONE
                        label = online
                    } else {
                        bd.tvOnline.visibility = View.VISIBLE
                        label = online + "上线"
                    }
                } else {
                    bd.tvOnline.visibility = View.VISIBLE
                }
                bd.tvOnline.text = label
                bd.tvGenre.text = vo.genre_str
                // A null coupon_list counts as zero, so the text reads "0张".
                bd.tvAmount.text = "${vo.coupon_list?.size?:0}张"
                bd.tvCoupon.text = "价值${vo.coupon_amount}元"
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_new_coupon_game
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    class VHolder(view: View?) : AbsHolder(view) {
        val bd: ItemNewCouponGameBinding? = if (view == null) null else ItemNewCouponGameBinding.bind(view)
    }
}
