package com.sy277.app1.core.view.dlg

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.sy277.app.R

/**
 * The dialogs after claiming a coupon; "look" runs the given action (the pages open the user's
 * coupons).
 */
class CouponDialogHelper {

    fun showSuccessDialog(activity: Activity, look: () -> Unit) {
        show(activity, R.string.lingquchenggong, look)
    }

    fun showHasGetDialog(activity: Activity, look: () -> Unit) {
        show(activity, R.string.yijinglingguo, look)
    }

    /**
     * look runs only on the positive button. The other button and dismissing just close. message
     * is a string resource id.
     */
    private fun show(activity: Activity, message: Int, look: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.quchakan) { _, _ -> look() }
            .setNegativeButton(R.string.zhidaole, null)
            .show()
    }
}
