package com.sy277.app1.core.view.dlg

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.sy277.app.R
import com.sy277.app.config.MmkvKeys
import com.sy277.app1.model.main.OldUserBackVo
import com.tencent.mmkv.MMKV

/**
 * The returning-user dialogs: the gift of an old user back (claimed with "get"), the welcome of a
 * new user back (once: MainFragment checks NEW_USER_COME_BACK).
 */
class OldUserBackDlgHelper {

    /**
     * get runs only on the claim button. Closing the dialog claims nothing.
     */
    fun showDlg(activity: Activity, data: OldUserBackVo.DataBean, get: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(data.title)
            .setMessage(data.content)
            .setPositiveButton(R.string.lingqu) { _, _ -> get() }
            .setNegativeButton(R.string.guanbi, null)
            .show()
    }

    fun showNewDlg(activity: Activity, data: OldUserBackVo.DataBean) {
        // Marked as shown before the dialog opens, so it counts as seen even if it is dismissed at
        // once.
        MMKV.defaultMMKV().encode(MmkvKeys.NEW_USER_COME_BACK, true)
        AlertDialog.Builder(activity)
            .setTitle(data.title)
            .setMessage(data.content)
            .setPositiveButton(R.string.zhidaole, null)
            .show()
    }
}
