package com.sy277.app.core.dialog

import com.sy277.app.R
import com.sy277.app.config.MmkvKeys
import com.sy277.app.core.data.model.community.task.TaskSignInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.databinding.DialogFuliFullscreenBinding
import com.tencent.mmkv.MMKV

/**
 * Shows on the welfare dialog's sign button whether the user signed in today, as the server
 * says, and keeps that for the next time the dialog opens.
 */
class SignDataListener(private val binding: DialogFuliFullscreenBinding) : OnBaseCallback<TaskSignInfoVo>() {
    override fun onSuccess(data: TaskSignInfoVo?) {
        // A null or failed answer leaves both the button and the stored flag as they were.
        if (data?.isStateOK != true) return
        // Only the entry marked as today counts. Without one, nothing changes.
        val today = data.data?.sign_list?.firstOrNull { it.isToday } ?: return
        // is_sign 1 means signed. Any other value counts as not signed.
        val signed = today.is_sign == 1
        MMKV.defaultMMKV().encode(MmkvKeys.TODAY_SIGNED, signed)
        binding.iBtnSign.setImageResource(if (signed) R.mipmap.ic_dlg_signed else R.mipmap.ic_dlg_go_sign)
    }
}
