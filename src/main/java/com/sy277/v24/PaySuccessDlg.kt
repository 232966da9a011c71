/*
 * Shows a full-screen dialog after a payment in one of two modes picked by the type value: a
 * coupon panel whose button may claim the coupon and start a game download, or an image banner
 * that opens a browser page. The constructor only copies its arguments into fields, and onCreate
 * later reads them to fill the layout. show() first decides whether the dialog should appear at
 * all, then closes it by itself five seconds later.
 */
package com.sy277.v24

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.blankj.utilcode.util.AppUtils
import com.sy277.app.BaseApp
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app.databinding.DlgPayCompleteBinding
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app1.model.main.recommend.CouponInfoVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PaySuccessDlg(
    context: Activity,
    adType: Int,
    gameid: Int,
    pkgName: String?,
    coupon: CouponInfoVo?,
    url: String?,
    pic: String?,
    vo: GameInfoVo?
) : Dialog(context) {
    var mContext: Activity
    var type: Int = 0//1优惠券，2广告
    var gid: Int = 0
    var packageName: String?=null
    var coupon: CouponInfoVo? = null
    var url: String?=null
    var pic: String?=null
    var gameInfo: GameInfoVo?=null
    init {
        this.mContext=context
        this.type=adType
        this.gid=gameid
        this.packageName=pkgName
        this.coupon=coupon
        this.url=url
        this.pic=pic
        this.gameInfo=vo
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.let { dlgWindow ->
            dlgWindow.requestFeature(Window.FEATURE_NO_TITLE)
            val binding = DlgPayCompleteBinding.inflate(dlgWindow.layoutInflater, null, false)
            dlgWindow.setContentView(binding.root)
            // Groups g1 and g2 hold the coupon and banner views; each mode makes its own group
            // visible and hides the other.
            if (type == 1) {//yhj
                binding.g1.visibility = View.VISIBLE
                binding.g2.visibility = View.GONE
                binding.tvCouponLimit.text = coupon?.range ?: ""
                // A missing coupon or amount shows 1.
                binding.tvAmount.text = (coupon?.amount ?: 1).toString()
                binding.ivGet.setOnClickListener {
                    dismiss()
                    // The claim request is sent only when status equals 1; any other status, or a
                    // null coupon, goes straight to the download check.
                    if (coupon?.status?.takeIf { it == 1 } != null) {
                        coupon?.coupon_id?.let {
                            GameViewModel(BaseApp.instance()).getCoupon(
                                it, null
                            )
                        }
                    }
                    // The download starts only if the package is not installed and a url exists;
                    // dismiss() has already run, so the dialog closes first.
                    if (!AppUtils.isAppInstalled(packageName)) {
                        url?.let { OneKeyDownloadHelper.clickDownload(it, gid, packageName, gameInfo) }
                    }
                }
            } else if (type == 2) {//广告
                binding.g1.visibility = View.GONE
                binding.g2.visibility = View.VISIBLE
                GlideLoadHelper.load(dlgWindow.context, pic ?: "", binding.ivAD)
                binding.ivAD.setOnClickListener {
                    dismiss()
                    if (!TextUtils.isEmpty(url)) {
                        BrowserActivity.newInstance(mContext, url)
                    }
                }
            }
            binding.ivClose1.setOnClickListener { dismiss() }
            binding.ivClose2.setOnClickListener { dismiss() }
            // A transparent window background with match-parent size means only the inflated
            // layout is drawn, across the whole screen.
            dlgWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dlgWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun show() {
        // Coupon mode is skipped when the package is already installed and the coupon status is
        // 10.
        if (type == 1 && AppUtils.isAppInstalled(packageName) && coupon?.status == 10) {
            return
        }
        if (type == 2) {
            // Banner mode needs a url, because tapping the image opens it in a browser page.
            if (url.isNullOrEmpty() ) return
        }
        // Any type other than 1 or 2 never shows.
        if (type != 1 && type != 2) {
            return
        }
        super.show()
        // close automatically after 5 seconds, on the main thread, unless the screen is gone
        GlobalScope.launch (Dispatchers.Main){
            delay(5000)
            // Dismisses only if the dialog is still open, the activity is not destroyed and the
            // coroutine is still active.
            if (isShowing && !mContext.isDestroyed){
                if (isActive){
                    dismiss()
                }
            }
        }
    }
}
