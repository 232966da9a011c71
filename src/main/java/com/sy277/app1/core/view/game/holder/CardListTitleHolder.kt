/*
 * Draws the two-tab header above the card list, with the count for each tab and a shortcut to the
 * user's cards. Selection lives in the companion, so every instance shares one isNormal flag,
 * along with the normal and purchase counts shown in the labels. A tab tap only flips the flag and
 * posts a BooleanEvent on the default EventBus. This header repaints only when it is bound again.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.tool.ScreenUtil
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.welfare.GameWelfareFragment
import com.sy277.app.databinding.ItemDetailCardTitleBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.game.BooleanEvent
import com.sy277.app1.model.game.GameCardTitleVo

import org.greenrobot.eventbus.EventBus

class CardListTitleHolder(c: Context) : AbsItemHolder<GameCardTitleVo, CardListTitleHolder.VHolder>(c) {

    var density = 0f
    companion object {
        /**
         * Reset to true by each new instance in init, so creating a holder always returns the
         * selection to the first tab.
         */
        var isNormal = true

        var normal: Int = 0
        var purchase:Int=0
    }
    init {
        isNormal = true
        density = ScreenUtil.getScreenDensity(c)
    }

    override fun onBindViewHolder(holder: VHolder, item: GameCardTitleVo) {
        holder.bd?.let { bd ->
            bd.tvNormal.isEnabled = !isNormal
            // The selected tab is disabled, so tapping it again fires no click; for example,
            // isNormal true disables tvNormal and leaves tvPurchase enabled.
            bd.tvPurchase.isEnabled = isNormal

            // Two separate drawables are built, so the tabs never share one mutable background.
            val selectedBg = getGradientDrawable(true)
            val unselectedBg = getGradientDrawable(false)
            bd.tvNormal.background = if (isNormal) selectedBg else unselectedBg
            bd.tvPurchase.background = if (isNormal) unselectedBg else selectedBg
            bd.tvNormal.setTextColor(if (isNormal) Color.WHITE else Color.parseColor("#288dff"))
            bd.tvPurchase.setTextColor(if (isNormal) Color.parseColor("#288dff") else Color.WHITE)

            bd.tvNormal.text = "${getS(R.string.putonglibao)}(${normal})"
            bd.tvPurchase.text = "${getS(R.string.chongzhilibao)}(${purchase})"

            bd.tvNormal.setOnClickListener {
                isNormal = true
                EventBus.getDefault().post(BooleanEvent(isNormal))
            }
            bd.tvPurchase.setOnClickListener {
                isNormal = false
                EventBus.getDefault().post(BooleanEvent(isNormal))
            }

            // Logged-in users go to GameWelfareFragment with argument 1, others to LoginFragment.
            bd.tvMyCard.setOnClickListener {
                if (UserInfoModel.getInstance().isLogined) {
                    val gameWelfareFragment = GameWelfareFragment.newInstance(1)
                    FragmentHolderActivity.startFragmentInActivity(mContext, gameWelfareFragment)
                } else {
                    FragmentHolderActivity.startFragmentInActivity(mContext, LoginFragment())
                }
            }
        }
    }

    /**
     * Corner radius is 24dp, for example 48px at density 2; the 1dp stroke is truncated to whole
     * pixels, so density 1.5 gives 1px.
     */
    private fun getGradientDrawable(isSelect: Boolean): GradientDrawable {
        val blue = Color.parseColor("#288dff")
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = 12 * 2 * density
        gradientDrawable.setColor(if (isSelect) blue else Color.WHITE)
        gradientDrawable.setStroke((1 * density).toInt(), blue)
        return gradientDrawable
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_detail_card_title
    }

    override fun createViewHolder(view: View): VHolder {
        return VHolder(view)
    }

    class VHolder(view: View?) : AbsHolder(view) {
        val bd = if (null == view) null else ItemDetailCardTitleBinding.bind(view)
    }
}
