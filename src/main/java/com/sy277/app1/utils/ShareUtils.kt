package com.sy277.app1.utils

import android.content.Context
import android.content.Intent
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.share.InviteDataVo

/**
 * Shares text through the system share sheet; with a page, it shares the page's invite data and
 * tells the page when the sheet went out.
 */
class ShareUtils(private val page: BaseFragment<*>? = null) {

    fun share(c: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // FLAG_ACTIVITY_NEW_TASK lets c be a context that is not an Activity.
        c.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun showShareInviteFriend(vo: InviteDataVo.DataBean) {
        // With no page, or a page without an activity, nothing is shared and onShareSuccess is not
        // called.
        val c = page?.activity ?: return
        // Null parts are skipped, so a missing title leaves no blank first line.
        share(c, listOfNotNull(vo.title, vo.description, vo.url).joinToString("\n"))
        // Runs as soon as the chooser starts, not when a target has taken the text.
        page.onShareSuccess()
    }
}
