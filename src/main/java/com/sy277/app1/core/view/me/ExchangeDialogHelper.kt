/*
 * Each public method picks a success or failure title and fills a message from a string resource
 * with the reward description. The private show method then opens an AlertDialog with an OK button
 * that only closes it.
 */
package com.sy277.app1.core.view.me

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.sy277.app.R
import com.sy277.app1.model.exchange.ExchangeVo

/** The answers of a gift-code exchange on the "me" page. */
class ExchangeDialogHelper {

    /**
     * A failure carries no description, so its message is fixed.
     */
    fun showExchangeFailed(activity: Activity) =
        show(activity, R.string.duihuanshibai, activity.getString(R.string.duihuanmawuxiao))

    fun showExchangeIntegralSucceed(activity: Activity, desc: String) =
        show(activity, R.string.duihuanchenggong, activity.getString(R.string.jifenyidaozhang, desc))

    fun showExchangePlusSucceed(activity: Activity, desc: String) =
        show(activity, R.string.duihuanchenggong, activity.getString(R.string.plusyikaitong, desc))

    fun showExchangeCouponSucceed(activity: Activity, desc: String) =
        show(activity, R.string.duihuanchenggong, activity.getString(R.string.daijinquanyifafang, desc))

    /** A code with several rewards: one line each. */
    fun showExchangeDuo(activity: Activity, list: List<ExchangeVo.DataBean>) =
        show(activity, R.string.duihuanchenggong, list.joinToString("\n") { it.desc ?: "" })

    /**
     * The dialog is built on the given activity, so that activity must still be showing.
     */
    private fun show(activity: Activity, title: Int, message: String) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(R.string.base_ok, null).show()
    }
}
