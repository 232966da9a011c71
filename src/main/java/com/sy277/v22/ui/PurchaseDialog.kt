/*
 * Builds three modal dialogs over an Activity: a pay-type tip, a reward notice and a Wednesday
 * quota panel. Each one inflates its own view binding into a CustomDialog, wires its click
 * listeners and is then shown with back and outside-touch cancelling turned off, so only its own
 * buttons close it. The Wednesday dialog hands its actions to a caller-supplied PDCallback. It
 * calls onClick only when the quota is positive and calls onRecharge after dismissing. It calls
 * onInit during setup, passing a callback that zeroes the label and closes the dialog. An optional
 * slider image sends taps to purchase, browser or coupon screens by page_type, each requiring
 * login through the fragment.
 */
package com.sy277.v22.ui

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.pay.RechargeSlider
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.app.databinding.DialogRechargeRecommendPaytypeBinding
import com.sy277.app.databinding.DialogRechargeRewardBinding
import com.sy277.app.databinding.DialogRechargeWednesdayInfoBinding
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.core.view.plus.PlusPurchaseFragment
import com.sy277.jp.JPPlusActivity
import com.sy277.v22.PayDataHelper

class PurchaseDialog {

    fun showRecommendPayTypeTips(c: Activity) {
        val binding = DialogRechargeRecommendPaytypeBinding.inflate(LayoutInflater.from(c))
        // Width is a fixed 270pt converted to pixels, and height follows the content.
        val dialog = CustomDialog(c, binding.root, AdaptScreenUtils.pt2Px(270f), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        binding.btnClose.setOnClickListener {
            dialog.dismiss()
        }
        // With both cancel paths off, btnClose is the only way to close this dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    fun showRecommendReward(c: Activity, isCoin: Boolean) {
        val binding = DialogRechargeRewardBinding.inflate(LayoutInflater.from(c))
        val dialog = CustomDialog(
            c,
            binding.root,
            AdaptScreenUtils.pt2Px(260f),
            AdaptScreenUtils.pt2Px(230f),
            Gravity.CENTER
        )
        binding.iBtnClose.setOnClickListener { dialog.dismiss() }
        // isCoin chooses the path and reward texts, and t3 is shown only in the non-coin case.
        if (isCoin) {
            binding.tvPath.text = BaseApp.getS(R.string.dlg_recharge_reward_path1)
            binding.t2.text = BaseApp.getS(R.string.dlg_recharge_reward1)
            binding.t3.visibility = View.GONE
        } else {
            binding.tvPath.text = BaseApp.getS(R.string.dlg_recharge_reward_path2)
            binding.t2.text = BaseApp.getS(R.string.dlg_recharge_reward2)
            binding.t3.visibility = View.VISIBLE
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    fun showWednesdayActiveInfo(fragment: RechargeFragment?, c: Activity, amount: Float, slider: RechargeSlider?, callBack: PDCallback) {
        val binding = DialogRechargeWednesdayInfoBinding.inflate(LayoutInflater.from(c))
        // A negative amount is clamped, for example -3.5 becomes 0f, so the label never shows a
        // negative value and btnGet reports insufficient quota.
        val wednesdayAmount = if (amount >= 0) amount else 0f
        val dialog = CustomDialog(c, binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        binding.iBtnClose.setOnClickListener { dialog.dismiss() }
        PayDataHelper.getInstance().setRecommendText(c, binding.llText)
        val quotaLabel = BaseApp.getS(R.string.wednesday_info_4)
        // The Float is appended directly, so an amount of 12 shows as the label followed by
        // "12.0".
        binding.t4.text = quotaLabel + wednesdayAmount
        binding.btnGet.setOnClickListener {
            // Only a quota above zero reaches onClick. This button never dismisses the dialog;
            // dismissal comes from the onInit callback's onSuccess.
            if (wednesdayAmount > 0) {
                callBack.onClick()
            } else {
                ToastUtils.showShort("可取额度不足")
            }
        }
        binding.btnRecharge.setOnClickListener {
            dialog.dismiss()
            callBack.onRecharge()
        }
        // onInit runs before show(). The caller keeps this callback, and calling its onSuccess
        // resets the quota text to zero, closes the dialog and shows a toast.
        callBack.onInit(object : OnBaseCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                binding.t4.text = "$quotaLabel 0"
                dialog.dismiss()
                ToastUtils.showShort("领取成功")
            }
        })
        if (slider != null) {
            binding.iv.visibility = View.VISIBLE
            // A null pic is passed as an empty string.
            GlideLoadHelper.load(c, slider.pic ?: "", binding.iv, 2)
            binding.iv.setOnClickListener {
                // Empty or non-digit ids become 0, for example "12a" gives 0 and "42" gives 42.
                // toIntOrNull also turns an overlong digit string into 0.
                val goodsId = if (TextUtils.isEmpty(slider.goods_id) || !TextUtils.isDigitsOnly(slider.goods_id)) 0 else slider.goods_id?.toIntOrNull() ?: 0
                val jumpTarget = if (TextUtils.isEmpty(slider.jump_target) || !TextUtils.isDigitsOnly(slider.jump_target)) 0 else slider.jump_target?.toIntOrNull() ?: 0
                // Any other page_type does nothing, and the dialog stays open.
                when (slider.page_type) {
                    "vip_center" -> {
                        // With a null fragment, checkLogin yields null and the tap is ignored. The
                        // dialog is dismissed only after a navigation has happened.
                        if (fragment?.checkLogin() == true) {
                            // A true result from setGoodsId opens the purchase fragment; false
                            // falls back to JPPlusActivity.
                            if (PlusDialogHelper.setGoodsId(jumpTarget, goodsId)) {
                                fragment.startFragment(PlusPurchaseFragment())
                            } else {
                                JPPlusActivity.jump(c)
                            }
                            dialog.dismiss()
                        }
                    }
                    "vip_day" -> {
                        if (fragment?.checkLogin() == true) {
                            val userInfo = UserInfoModel.getInstance().userInfo
                            // Uses the raw jump_target string, not the parsed number, or a fixed
                            // default, then appends token and uid as parameters starting with '&'.
                            BrowserActivity.newInstance(
                                fragment.activity, "${slider.jump_target
                                    ?: "https://mobile.example/#/member_day_active"}&token=${userInfo.token}&uid=${userInfo.uid}"
                            )
                            dialog.dismiss()
                        }
                    }
                    "coupon" -> {
                        if (fragment?.checkLogin() == true) {
                            // The slider is stored statically before the fragment is created,
                            // because BuyCouponFragment receives it only through setBean.
                            BuyCouponFragment.setBean(slider)
                            fragment.startFragment(BuyCouponFragment())
                            dialog.dismiss()
                        }
                    }
                }
            }
        } else {
            binding.iv.visibility = View.GONE
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    interface PDCallback {
        fun onClick()//主界面-前往领取
        fun onRecharge()//主界面-前往充值
        /**
         * Called once per showWednesdayActiveInfo call, before the dialog appears.
         */
        fun onInit(vo: OnBaseCallback<BaseVo>)
    }

}
