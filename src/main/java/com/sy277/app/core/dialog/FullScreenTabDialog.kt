/*
 * Full-screen benefits menu with shortcuts to the transfer, coupon, rebate, trade and task-center
 * screens, plus a sign-in button whose image shows whether the user signed in today. Each shortcut
 * calls doTurn with check=true and then dismisses, so a logged-out user is sent to login instead.
 * On creation it also asks TaskViewRepository for sign data through a SignDataListener that holds
 * the binding. It separately picks the sign image from MMKV by comparing a per-user last-sign
 * timestamp with the start of today in UTC+8, and falls back to a TODAY_SIGNED flag.
 */
package com.sy277.app.core.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Window
import android.view.WindowManager
import com.sy277.app.R
import com.sy277.app.config.MmkvKeys
import com.sy277.app.core.data.repository.community.task.TaskViewRepository
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.community.task.NewTaskCenterFragment
import com.sy277.app.core.view.coupon.CouponFragment
import com.sy277.app.core.view.login.LoginActivity
import com.sy277.app.core.view.rebate.RebateMainFragment
import com.sy277.app.core.view.transaction.TransactionMainFragment
import com.sy277.app.core.view.transfer.TransferMainFragment
import com.sy277.app.databinding.DialogFuliFullscreenBinding
import com.sy277.app.model.UserInfoModel
import com.tencent.mmkv.MMKV
import me.yokeyword.fragmentation.SupportFragment
import java.util.TimeZone

class FullScreenTabDialog(context: Context) :
    Dialog(context, R.style.FullScreenDialogBottomWhite) {
    var mContext = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.apply {
            val binding = DialogFuliFullscreenBinding.inflate(layoutInflater, null, false)
            val main = binding.root

            TaskViewRepository().getSignData(SignDataListener(binding))

            // requestFeature must come before setContentView, or the window throws.
            requestFeature(Window.FEATURE_NO_TITLE)
            setContentView(main)
            // Make the window transparent
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Set the dialog size to fullscreen
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )

            binding.apply {
                iBtnClose.setOnClickListener { dismiss() }

                tvTransGame.setOnClickListener {
                    doTurn(TransferMainFragment(), true)
                    dismiss()
                }

                tvCoupon.setOnClickListener {
                    doTurn(CouponFragment(), true)
                    dismiss()
                }

                tvReply.setOnClickListener {
                    doTurn(RebateMainFragment(), true)
                    dismiss()
                }

                tvDeal.setOnClickListener {
                    doTurn(TransactionMainFragment(),true)
                    dismiss()
                }

                iBtnSign.setOnClickListener {
                    doTurn(NewTaskCenterFragment(), true)
                    dismiss()
                }

                //if signed
                if (UserInfoModel.getInstance().isLogined) {
                    val userInfo = UserInfoModel.getInstance().userInfo
                    // If userInfo is null, the uid falls back to 0, so the lookup key ends in "0".
                    val userid = userInfo?.uid ?: 0
                    // The key is SIGNLASTDATE followed by the uid, so each user has their own
                    // timestamp. A missing entry yields 0, which is below any todayStart and so
                    // goes to the flag check.
                    val lastDate =
                        MMKV.defaultMMKV().decodeLong("${MmkvKeys.SIGNLASTDATE}$userid", 0L)
                    // "CTT" is a Java short ID for UTC+8, so rawOffset is 28,800,000 ms.
                    val timeZone = TimeZone.getTimeZone("CTT")
                    val timeZoneOffset = timeZone.rawOffset
                    // Floors the UTC+8 clock to the start of its day, as if it were UTC. For
                    // example, 01:00 UTC+8 (17:00 UTC the day before) becomes 00:00 of that day.
                    val shiftedDayStart = (System.currentTimeMillis() + timeZoneOffset) / DateUtils.DAY_IN_MILLIS * DateUtils.DAY_IN_MILLIS
                    // Subtracting the offset moves that 00:00 back to 16:00 UTC the day before,
                    // which is 00:00 UTC+8 today.
                    val todayStart = shiftedDayStart - timeZoneOffset

                    // The comparison is in epoch milliseconds. A sign at 09:00 UTC+8 today is at
                    // or after todayStart and shows the signed image. A sign at 23:59 yesterday
                    // falls through to the flag.
                    if (lastDate >= todayStart) {
                        iBtnSign.setImageResource(R.mipmap.ic_dlg_signed)
                    } else {
                        //true:已签到
                        val signed = MMKV.defaultMMKV().decodeBool(MmkvKeys.TODAY_SIGNED, false)
                        // Unlike lastDate, this flag is not keyed by user id.
                        if(signed){
                            iBtnSign.setImageResource(R.mipmap.ic_dlg_signed)
                        }else{
                            iBtnSign.setImageResource(R.mipmap.ic_dlg_go_sign)
                        }
                    }
                } else {
                    // A logged-out user always sees the go-sign image, whatever is stored.
                    iBtnSign.setImageResource(R.mipmap.ic_dlg_go_sign)
                }
            }
        }
    }

    /**
     * Returns true when a user is logged in. Otherwise it starts LoginActivity from mContext and
     * returns false.
     */
    private fun checkLogin(): Boolean {
        if (UserInfoModel.getInstance().isLogined) {
            return true
        } else {
            mContext.startActivity(Intent(mContext, LoginActivity::class.java))
            return false
        }
    }

    /**
     * With check=false the fragment opens unconditionally. Every caller here passes true, so a
     * failed login check drops the fragment, which was already created.
     */
    private fun doTurn(fragment: SupportFragment, check: Boolean = false) {
        if(check){
            if(checkLogin()){
                FragmentHolderActivity.startFragmentInActivity(mContext, fragment)
            }
        }else{
            FragmentHolderActivity.startFragmentInActivity(mContext, fragment)
        }
    }
}
