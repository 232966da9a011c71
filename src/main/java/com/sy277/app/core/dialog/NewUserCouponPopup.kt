/*
 * show checks two local gates, the stored "don't show again" flag and the login state, before
 * making any request. It then fetches the coupon list and opens the list dialog. That dialog's
 * button runs claim through the same repository instance. claim either shows the claimed total or
 * toasts an error.
 */
package com.sy277.app.core.dialog

import android.app.Activity
import android.content.DialogInterface
import com.sy277.app.R
import com.sy277.app.config.MmkvKeys
import com.sy277.app.core.data.model.user.NewUserCouponVo
import com.sy277.app.core.data.repository.coupon.CouponRepository
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.model.UserInfoModel
import com.tencent.mmkv.MMKV

/**
 * The home page's start pop-ups: a logged-in user who has not had the new-user coupons is offered
 * them (unless "don't show again" was ticked); claiming them shows their total.
 */
object NewUserCouponPopup {
    @JvmStatic
    fun show(activity: Activity) {
        if (MMKV.defaultMMKV().decodeBool(MmkvKeys.NOT_SHOW_NEW_USER_DIALOG, false)) return
        if (!UserInfoModel.getInstance().isLogined) return
        val repository = CouponRepository()
        repository.getNewUserCouponList(object : OnBaseCallback<NewUserCouponVo>() {
            override fun onSuccess(data: NewUserCouponVo?) {
                val list = data?.data?.list
                // The request may finish after the activity has begun closing, so no dialog is
                // built then; a failed answer or an empty list is also dropped.
                if (data == null || !data.isStateOK || list.isNullOrEmpty() || activity.isFinishing) return
                FullScreenNewUserCouponDialog(activity, list, object : DlgCb {
                    override fun doIt() {
                        claim(activity, repository)
                    }
                }).show()
            }
        })
    }

    private fun claim(activity: Activity, repository: CouponRepository) {
        repository.getNewUserCoupon(object : OnBaseCallback<NewUserCouponVo>() {
            override fun onSuccess(data: NewUserCouponVo?) {
                if (activity.isFinishing) return
                if (data != null && data.isStateOK) {
                    // A missing amount is shown as 0, and the dismiss listener does nothing.
                    FullScreenCouponDialog(activity, data.data?.amount ?: 0, DialogInterface.OnDismissListener { }).show()
                } else {
                    // Falls back to a local failure text when the answer or its msg is null.
                    ToastT.error(activity, data?.msg ?: activity.getString(R.string.lingqushibai))
                }
            }
        })
    }
}
