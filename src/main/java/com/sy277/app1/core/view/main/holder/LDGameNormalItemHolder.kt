/*
 * Binds one GameInfoVo into the ld_item_game layout: icon, name, genre and a discount label chosen
 * by showDiscount. A coupon button appears only when the holder sits in a NewDiscountFragment and
 * the game has at least one coupon. Tapping the row opens NewGameDetailInfoFragment inside
 * FragmentHolderActivity.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.View

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.databinding.LdItemGameBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.v21.ui.NewDiscountFragment

/**
 * A game of a section page: a tap opens its detail. On the discount page its first coupon can be
 * claimed (after logging in).
 */
class LDGameNormalItemHolder(c: Context) : AbsItemHolder<GameInfoVo, LDGameNormalItemHolder.VHolder>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.ld_item_game
    }

    override fun createViewHolder(view: View): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, item: GameInfoVo) {
        val bd = holder.bd
        GlideUtils.loadRoundImage(mContext, item.gameicon, bd.ivIcon, R.mipmap.img_placeholder_v_1)
        bd.tvName.text = item.gamename
        bd.tvGenre.text = item.genre_str
        // A showDiscount of 0 hides the label. A value of 2 uses flash_discount, and any other
        // value uses discount. For example, 2 with flash_discount "3.5" shows "3.5" followed by
        // the zhe string.
        if (item.showDiscount() == 0) {
            bd.tvDiscount.visibility = View.GONE
        } else {
            bd.tvDiscount.visibility = View.VISIBLE
            bd.tvDiscount.text = (if (item.showDiscount() == 2) item.flash_discount else item.discount) + getS(R.string.zhe)
        }
        // Under any other host fragment the cast gives null and the coupon stays hidden.
        val owner = _mFragment as? NewDiscountFragment
        val coupon = item.coupon_list?.firstOrNull()
        if (owner != null && coupon != null) {
            bd.tvCoupon.visibility = View.VISIBLE
            // Status 10 shows the claimed text; otherwise the amount is shown, with 0 when it is
            // null.
            bd.tvCoupon.text = if (coupon.status == 10) getS(R.string.yilingqu) else mContext.getString(R.string.ling_yuan_quan, coupon.amount ?: 0)
            bd.tvCoupon.setOnClickListener {
                // The owner checks login first; only a logged-in user reaches getCoupon.
                if (owner.checkLogin()) owner.getCoupon(coupon)
            }
        } else {
            bd.tvCoupon.visibility = View.GONE
        }
        bd.root.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(mContext, NewGameDetailInfoFragment.newInstance(item.gameid, item.game_type))
        }
    }

    class VHolder(view: View) : AbsHolder(view) {
        val bd = LdItemGameBinding.bind(view)
    }
}
