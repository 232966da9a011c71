/*
 * Shows a dialog that cannot be cancelled, saying the agreement and privacy policy must be
 * accepted, with two in-text links and exit and agree buttons. initView runs from the init block,
 * wires the buttons and builds the link text from the app name using span offsets worked out by
 * hand. Every choice goes through ExitOrUseListener: the buttons call onAction, the links call
 * onClick, and exit then kills the process.
 */
package com.sy277.v23

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Process
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.sy277.app.R
import com.sy277.app.databinding.DlgPrivacyExitCanBinding
import com.sy277.v22.CustomLinkMovementMethod

class CanExitPrivacyDialog(context: Context, listener: ExitOrUseListener) : Dialog(context, false, null as android.content.DialogInterface.OnCancelListener?) {
    private val ctx: Context = context
    private val listener: ExitOrUseListener = listener

    /**
     * onAction receives false from the exit button and true from agree; onClick receives false for
     * the user-agreement link and true for the privacy-policy link.
     */
    interface ExitOrUseListener {
        fun onAction(isGoOnUse: Boolean)

        /**
         * @param isPrivacy 是否是隐私政策
         */
        fun onClick(isPrivacy: Boolean)
    }

    /**
     * This runs after ctx and listener are assigned above, so initView can use both.
     */
    init {
        initView()
    }

    private fun initView() {
        val binding = DlgPrivacyExitCanBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.tvExit.setOnClickListener {
            listener.onAction(false)
            // The listener is called before the process is killed, so its onAction(false) work
            // must finish synchronously.
            Process.killProcess(Process.myPid())
        }
        binding.tvAgree.setOnClickListener {
            // dismiss comes first, so the listener sees the dialog already closed.
            dismiss()
            listener.onAction(true)
        }
        val appName: String = ctx.getString(R.string.app_name) ?: "本"
        val appNameLength = appName.length
        val agree1 = "您需要同意用户协议与隐私政策后才能使用" + appName + "软件App。"
        binding.tv1.text = agree1
        // Without this movement method the ClickableSpans below would not receive taps.
        binding.tv3.movementMethod = CustomLinkMovementMethod.getInstance()
        val agree3 = "您可以通过阅读完整的 《" + appName + "软件用户协议》 、《" + appName + "软件隐私政策》 来了解详细信息。"
        val spannableStringBuilder = SpannableStringBuilder(agree3)
        // The offsets assume a 10-character prefix and the app name's length L. The range 10 to
        // L+20 covers the space, 《, the name, 软件用户协议》 and one trailing space; for L=4 it is 10 to
        // 24. Any change to agree3's wording means recomputing all four ranges.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#278dff")),
            10,
            appNameLength + 20,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // This range starts at the 《 at L+21 and ends at 2L+30, past 软件隐私政策》 and one space; for
        // L=4 it is 25 to 38.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#278dff")),
            appNameLength + 21,
            appNameLength * 2 + 30,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // It uses the same range as the first colour span, so the coloured text is the tappable
        // area.
        spannableStringBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener.onClick(false)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Removes the underline and keeps the span colour.
                    ds.isUnderlineText = false
                }
            },
            10,
            appNameLength + 20,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener.onClick(true)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },
            appNameLength + 21,
            appNameLength * 2 + 30,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tv3.text = spannableStringBuilder
    }
}
