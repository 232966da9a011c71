/*
 * Shows a full-screen dialog that lists new-user coupons in a vertical RecyclerView through
 * NewUserAdapter, with a claim button and a "don't show again" checkbox. The claim button calls
 * the nullable DlgCb's doIt and then dismisses. Close, back and outside touch dismiss without
 * calling it. The checkbox writes its state to the default MMKV store under a fixed key on each
 * change, so the choice persists across launches. Nothing in this class reads that key back.
 */
package com.sy277.app.core.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.sy277.app.R
import com.sy277.app.core.data.model.user.NewUserCouponVo
import com.sy277.app.databinding.DialogNewUserCouponFullscreenBinding
import com.tencent.mmkv.MMKV

class FullScreenNewUserCouponDialog(
    context: Context,
    list: List<NewUserCouponVo.ListDataBean>,
    onDismissListener: DlgCb?
) : Dialog(context) {
    var mContext = context
    var mListener = onDismissListener
    var mList = list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            val binding = DialogNewUserCouponFullscreenBinding.inflate(layoutInflater, null, false)
            setContentView(binding.root)
            // Make the window transparent
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Set the dialog size to fullscreen
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // The adapter binds its rows from mList, which is passed in as given.
            val adapter =
                NewUserAdapter(
                    R.layout.item_layout_dlg_new_user_gift,
                    mList
                )

            binding.apply {
                iBtnClose.setOnClickListener { dismiss() }
                xRlv.layoutManager = LinearLayoutManager(mContext)
                xRlv.adapter = adapter

                ivBtnGet.setOnClickListener {
                    // The callback runs while the dialog is still showing. A null listener skips
                    // it, but the dialog still dismisses.
                    mListener?.doIt()
                    dismiss()
                }

                // The key is written only when the box is toggled. If the user never touches it,
                // any stored value stays as it was.
                cbNoShow.setOnCheckedChangeListener { _, isChecked ->
                    MMKV.defaultMMKV().encode("NOT_SHOW_NEW_USER_DIALOG", isChecked)
                }
            }
        }
    }
}
