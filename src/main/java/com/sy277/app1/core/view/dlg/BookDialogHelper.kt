package com.sy277.app1.core.view.dlg

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameAppointmentListVo

/**
 * The game booking dialogs: asking before a booking is cancelled, and telling of a booking made
 * with the coupon it gave.
 */
class BookDialogHelper {

    /**
     * onCancel runs only on the cancel button. Keeping the booking or dismissing the dialog does
     * nothing.
     */
    fun showUnBookCheckDialog(c: Context, onCancel: () -> Unit) {
        AlertDialog.Builder(c)
            .setMessage(R.string.book_cancel_ask)
            .setNegativeButton(R.string.book_keep, null)
            .setPositiveButton(R.string.book_cancel) { _, _ -> onCancel() }
            .show()
    }

    fun showBookNewOkayDialog(c: Context, item: GameAppointmentListVo.DataBean, couponTitle: String) {
        // A null game name is formatted as empty.
        val msg = c.getString(R.string.book_ok, item.gamename ?: "")
        // An empty couponTitle leaves out the coupon line.
        AlertDialog.Builder(c)
            .setTitle(R.string.book_ok_title)
            .setMessage(if (couponTitle.isEmpty()) msg else msg + "\n" + c.getString(R.string.book_ok_coupon, couponTitle))
            .setPositiveButton(R.string.book_ok_button, null)
            .show()
    }
}
