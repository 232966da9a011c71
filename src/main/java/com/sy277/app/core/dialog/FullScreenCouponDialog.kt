/*
 * Shows a full-screen dialog with a transparent background that displays a coupon amount and
 * passes its dismissal on to the listener the caller supplies. Back press, an outside touch and
 * the close button all end in dismiss, so the same listener fires each time.
 */
package com.sy277.app.core.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.sy277.app.databinding.DialogRealCouponFullscreenBinding

class FullScreenCouponDialog(
    context: Context,
    amount: Int,
    onDismissListener: DialogInterface.OnDismissListener
) : Dialog(context) {
    var mContext = context
    var mListener = onDismissListener
    var mAmount = amount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        window?.apply {
            // requestFeature has to run before setContentView. Calling it after content is added
            // throws.
            requestFeature(Window.FEATURE_NO_TITLE)
            val binding = DialogRealCouponFullscreenBinding.inflate(layoutInflater, null, false)
            setContentView(binding.root)
            // Make the window transparent
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Set the dialog size to fullscreen
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )

            setOnDismissListener(mListener)

            binding.apply {
                iBtnClose.setOnClickListener {
                    dismiss()
                }
                // Shown as a plain decimal integer with no unit. For example, 50 becomes "50".
                tvAmount.text = mAmount.toString()
            }
        }
    }
}
