package com.sy277.app.core.view.browser

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.sy277.app.core.data.model.h5pay.H5PayMessage
import org.greenrobot.eventbus.EventBus

/**
 * What the browser's pages may call (window.android): a pay page reports its payment's answer,
 * which closes the page and goes out on EventBus as an H5PayMessage. gameid is the H5 game shown.
 */
class NewJavaScriptInterface(
    private val fragment: BrowserFragment,
    private val activity: Activity,
    webView: WebView
) {
    var gameid: String? = null

    fun getInterface() = "android"

    /** status 1 paid, anything else not paid; msg the page's words. */
    @JavascriptInterface
    fun payResult(status: Int, msg: String?) {
        // Pages call into this object on a WebView background thread, so popping the fragment and
        // posting the result must run on the UI thread.
        activity.runOnUiThread {
            fragment.pop()
            EventBus.getDefault().post(H5PayMessage(status == 1, msg, 0))
        }
    }
}
