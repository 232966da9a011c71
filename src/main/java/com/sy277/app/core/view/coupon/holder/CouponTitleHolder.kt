/*
 * Binds a section header in the coupon list, where item.type chooses the title text and whether an
 * action link appears beside it. Types 2, 4 and 5 show the same action label and send a logged-in
 * user to JPPlusActivity. Type 3 opens CommunityIntegralMallFragment. Any of those sends a
 * logged-out user to LoginFragment instead. Type 1 hides the action, and a type outside 1 to 5
 * sets neither view.
 */
package com.sy277.app.core.view.coupon.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.coupon.CouponTitleVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.community.integral.CommunityIntegralMallFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.databinding.ItemCouponTitleBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.jp.JPPlusActivity

class CouponTitleHolder(c: Context): AbsItemHolder<CouponTitleVo,CouponTitleHolder.VHolder>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.item_coupon_title
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, item: CouponTitleVo) {
        holder.vb?.run {
            // Every branch that makes tvAction visible also sets its own listener, so a recycled
            // header never keeps the destination of its previous type while visible.
            when(item.type){
                1 -> {      //限时抢券
                    tvTitle.text= getS(R.string.xianshiqiangquan)
                    // GONE also removes the view from layout, so the title takes the freed space
                    // and the hidden link cannot be tapped.
                    tvAction.visibility = View.GONE
                }
                2 -> {      //会员特惠
                    tvTitle.text = getS(R.string.huiyuantehui)
                    tvAction.visibility = View.VISIBLE
                    tvAction.text = getS(R.string.action_vip)
                    tvAction.setOnClickListener {
                        // Login state is read at tap time, not bind time, so a user who logs in
                        // after the header was bound reaches the member screen on the next tap
                        // without a rebind.
                        if (UserInfoModel.getInstance().isLogined) {
                            JPPlusActivity.jump(mContext)
                        } else {
                            // Login is hosted in FragmentHolderActivity, the same container the
                            // integral branch uses for its mall.
                            FragmentHolderActivity.startFragmentInActivity(mContext, LoginFragment())
                        }
                    }
                }
                3 -> {      //积分兑换
                    tvTitle.text = getS(R.string.jifenduihuan)
                    tvAction.visibility = View.VISIBLE
                    tvAction.text = getS(R.string.action_integral)
                    tvAction.setOnClickListener {
                        // Same check at tap time as type 2; only the logged-in destination
                        // differs.
                        if (UserInfoModel.getInstance().isLogined) {
                            FragmentHolderActivity.startFragmentInActivity(mContext, CommunityIntegralMallFragment())
                        } else {
                            FragmentHolderActivity.startFragmentInActivity(mContext, LoginFragment())
                        }
                    }
                }
                4 -> {      //周周领
                    tvTitle.text = getS(R.string.zhouzhouling)
                    tvAction.visibility=View.VISIBLE
                    // Reuses the label of type 2, and the listener below opens the same screen.
                    tvAction.text=getS(R.string.action_vip)
                    tvAction.setOnClickListener {
                        if (UserInfoModel.getInstance().isLogined) {
                            JPPlusActivity.jump(mContext)
                        } else {
                            FragmentHolderActivity.startFragmentInActivity(mContext, LoginFragment())
                        }
                    }
                }
                5 -> {      //月月领
                    tvTitle.text = getS(R.string.yueyueling)
                    tvAction.visibility=View.VISIBLE
                    // Identical to type 4 apart from the title.
                    tvAction.text=getS(R.string.action_vip)
                    tvAction.setOnClickListener {
                        if (UserInfoModel.getInstance().isLogined) {
                            JPPlusActivity.jump(mContext)
                        } else {
                            FragmentHolderActivity.startFragmentInActivity(mContext, LoginFragment())
                        }
                    }
                }
            }
        }
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        var vb: ItemCouponTitleBinding? = if (itemView == null) null else ItemCouponTitleBinding.bind(itemView)
    }
}
