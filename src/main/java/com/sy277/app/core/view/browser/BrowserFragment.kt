/*
 * Shows a web page or H5 game inside a fragment, with launch parameters read from MMKV keys that
 * the caller writes before opening it. onViewCreated binds the layout, then doInitOnCreate reads
 * and deletes those keys and picks between cached HTML ("gash" mode) and a URL, leaving at once
 * when neither is given. initViews may append login credentials, and initWebView configures the
 * WebView, registers the JavaScript bridge and starts the load. MyWebViewClient adds a Referer
 * header for the payment host and hands non-http schemes to the system, while GameWebChromeClient
 * drives the progress bar and toolbar title. Back handling differs between H5 games and ordinary
 * pages.
 */
package com.sy277.app.core.view.browser

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sy277.app.R
import com.sy277.app.config.URL
import com.sy277.app.databinding.FragmentBrowserBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.app.utils.cache.ACache
import com.tencent.mmkv.MMKV
import me.yokeyword.fragmentation.SupportFragment

class BrowserFragment : SupportFragment() {

    /**
     * Assigned in onViewCreated; any method reading vb before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vb: FragmentBrowserBinding

    lateinit var url: String
    lateinit var gash: String
    private lateinit var gameName: String
    private lateinit var gameId: String
    private var jsInterface: NewJavaScriptInterface? = null
    private var isH5 = false
    var isStoreUrl = false
    var isNoPic = false//标记H5是否禁止加载图片
    var isGash = false

    private val referer = "https://pay.example"//h5 带上referer头部
    var mRootView: View? = null
    /**
     * Inflated by onCreateView, so a different layout must be set before the view is created and
     * must still bind to FragmentBrowserBinding.
     */
    var mLayoutResId = R.layout.fragment_browser
    /**
     * True only when the first load targets the payment host; a later custom-scheme redirect then
     * finishes the whole activity instead of popping this fragment after a delay.
     */
    private var canClose = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb = FragmentBrowserBinding.bind(view)
        // Any exception during setup is printed and swallowed, leaving a partly set-up page rather
        // than a crash.
        try {
            doInitOnCreate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent and not attached; the fragment framework attaches the returned
        // view.
        return inflater.inflate(mLayoutResId, null, false).also {
            mRootView = it
        }
    }

    fun doInitOnCreate() {
        url = MMKV.defaultMMKV().decodeString("BROWSER_URL", "")
        isH5 = MMKV.defaultMMKV().decodeBool("BROWSER_IS_H5_GAME", false)
        isNoPic = MMKV.defaultMMKV().decodeBool("BROWSER_NO_PIC", false)
        gameName = MMKV.defaultMMKV().decodeString("BROWSER_GAME_NAME", "")
        gameId = MMKV.defaultMMKV().decodeString("BROWSER_GAME_ID", "")
        gash = MMKV.defaultMMKV().decodeString("BROWSER_GASH", "")
        isStoreUrl = MMKV.defaultMMKV().decodeBool("BROWSER_STORE", false)
        // Deleting right after reading makes the parameters one-shot, so a later BrowserFragment
        // opened without fresh values sees the defaults and, with an empty URL, pops.
        MMKV.defaultMMKV().removeValuesForKeys(
            arrayOf(
                "BROWSER_URL",
                "BROWSER_IS_H5_GAME",
                "BROWSER_GAME_NAME",
                "BROWSER_GAME_ID",
                "BROWSER_STORE",
                "BROWSER_GASH",
                "BROWSER_NO_PIC",
            )
        )

        // Only gash mode may run with an empty URL, because it loads cached HTML; for example gash
        // "" with url "" pops and returns before initViews runs.
        if (gash == "gash") {
            isGash = true
        } else {
            if (TextUtils.isEmpty(url)) {
                pop()
                return
            }
        }

        // initViews must come first, because setH5FullScreen hands the game id to jsInterface,
        // which initWebView creates; in the other order the safe call skips it.
        initViews()
        setH5FullScreen()

    }

    private fun setH5FullScreen() {
        if (isH5) {
            vb.llToolbar.visibility = View.GONE
            jsInterface?.gameid = gameId
        }
    }

    override fun onStop() {
        super.onStop()
    }

    private fun initViews() {
        // The session goes only to the app's own api host, never to another site's page.
        if (!isStoreUrl && UserInfoModel.getInstance().isLogined && Uri.parse(url).host == Uri.parse(URL.REQUEST_URL).host) {
            val user = UserInfoModel.getInstance().userInfo
            val username = user?.username ?: ""
            val token = user?.token ?: ""
            if (url.contains("?")) {
                url = url + "&username=" + username + "&token=" + token
            } else {
                url = url + "?username=" + username + "&token=" + token
            }
        }

        if (isH5) {
            // Only an initial title; onReceivedTitle replaces it once the page reports its own.
            setTitle(gameName)
        }
        initWebView()
        vb.tvClosePage.setOnClickListener { pop() }
        vb.icActionbarBack.setOnClickListener { actionBack() }
    }

    private fun initWebView() {
        val wvBrowser = vb.webView
        wvBrowser.isDrawingCacheEnabled = true
        wvBrowser.webChromeClient = GameWebChromeClient()
        //配置webViewClient、downLoad等
        wvBrowser.webViewClient = MyWebViewClient()
        wvBrowser.setDownloadListener(MyWebViewDownLoadListener())
        //设置WebView
        wvBrowser.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        wvBrowser.settings.useWideViewPort = true
        wvBrowser.settings.loadWithOverviewMode = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load some http subresources instead of blocking all of them.
            wvBrowser.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        //设置WebSettings对象
        val wss = wvBrowser.settings
        wss.javaScriptEnabled = true // 设置与Js交互的权限
        wss.blockNetworkImage = isNoPic//true--禁止加载图片
        wss.allowContentAccess = true  // 设置允许访问内容数据
        wss.databaseEnabled = true  // 设置开启数据库存储
        wss.domStorageEnabled = true // 开启DomStorage缓存
        wss.setAppCacheEnabled(true)// 开启H5(APPCache)缓存功能
        wss.savePassword = false
        wss.saveFormData = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wss.safeBrowsingEnabled = false
        }

        //设置js交互
        jsInterface = NewJavaScriptInterface(this, _mActivity, vb.webView)
        // Registered before any load below, so scripts on the first page can already reach the
        // bridge.
        wvBrowser.addJavascriptInterface(jsInterface as Any, jsInterface?.getInterface() ?: "")

        // Branch order matters: gash mode wins even when a URL was also passed, and the Referer
        // header is sent only for the payment host.
        when {
            isGash -> {
                val aCache: ACache = ACache.get(_mActivity)
                val s = aCache.getAsString("gash")
                // A null base URL loads the cached HTML with no origin host.
                vb.webView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null)
            }
            url.contains("https://wx.tenpay.com") -> {
                canClose = true
                vb.webView.loadUrl(url, HashMap<String, String>().also {
                    it["Referer"] = referer
                })
            }
            else -> {
                vb.webView.loadUrl(url)
            }
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // H5 games are first told about the back press through backfatherpage(), then the
        // superclass result decides; other pages consume the event after stepping through history.
        return if (isH5) {
            if (vb.webView != null)
                vb.webView.loadUrl("javascript:backfatherpage()")
            super.onBackPressedSupport()
        } else {
            actionBack()
            true
        }
    }

    private fun actionBack() {
        if (vb.webView != null && vb.webView.canGoBack()) {
            // After the first step back, the close button appears so the user can leave without
            // unwinding the whole history.
            vb.tvClosePage.visibility = View.VISIBLE
            vb.webView.goBack()
        } else {
            pop()
        }
    }

    override fun onResume() {
        if (vb.webView != null) {
            vb.webView.onResume()
        }
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        if (vb.webView != null) {
            vb.webView.onPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (vb.webView != null) {
            // Releases the WebView's resources when the fragment is destroyed.
            vb.webView.destroy()
        }
    }

    private fun setTitle(title: String) {
        vb.icActionbarTitle.text = title
    }

    private inner class MyWebViewDownLoadListener : DownloadListener {
        override fun onDownloadStart(
            url: String, userAgent: String, contentDisposition: String, mimetype: String,
            contentLength: Long
        ) {
            // Downloads are handed to whatever app handles ACTION_VIEW for the URL, so the WebView
            // itself never downloads the file.
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
    }

    private inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, u: String?): Boolean {
            try {
                val url = u ?: ""
                // Loading by hand with the header and returning true replaces the WebView's own
                // navigation, which would not carry the custom Referer.
                if (url.contains("https://wx.tenpay.com")) {
                    view?.loadUrl(url, HashMap<String, String>().also {
                        it["Referer"] = referer
                    })
                    return true
                }
                if (!url.startsWith("http") && url.contains("://")) {
                    //处理非http的自定义协议url
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    val uri = Uri.parse(url)
                    intent.data = uri

                    startActivity(intent)

                    // Handler() uses the calling thread's looper, so pop runs on that thread 2000
                    // ms after the hand-off.
                    if (canClose) {
                        activity?.finish()
                    } else {
                        val handler = Handler()
                        handler.postDelayed({
                            pop()
                        }, 2000)
                    }
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return super.shouldOverrideUrlLoading(view, u)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // the default handling cancels the load on an invalid certificate
            super.onReceivedSslError(view, handler, error)
        }
    }

    private inner class GameWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (null != vb.progress) {
                // Values 0 to 99 show and advance the bar; exactly 100 hides it.
                if (newProgress < 100) {
                    vb.progress?.visibility = View.VISIBLE
                    vb.progress?.progress = newProgress
                }
                if (newProgress == 100) {
                    vb.progress?.visibility = View.GONE
                }
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // Each page title overwrites the toolbar, including the game name set in initViews.
            setTitle(title)
        }
    }
}
