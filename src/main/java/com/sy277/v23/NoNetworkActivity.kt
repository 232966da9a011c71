/*
 * Shown when the network is unusable, this screen displays Wi-Fi and cellular status and any HTTP
 * proxy, and lets the user retry, open app settings or refresh. fresh fills the labels from
 * ConnectivityManager. doTestNetwork sends a test request and passes success to doJumpMain and
 * failure to toastError. Both switch to the main dispatcher before touching the UI.
 */
package com.sy277.v23

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.sy277.app.core.view.main.MainActivity
import com.sy277.app.databinding.NoNetworkBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NoNetworkActivity : AppCompatActivity() {
    /**
     * It is null until onCreate inflates it, so every access uses safe calls.
     */
    var vb: NoNetworkBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = NoNetworkBinding.inflate(
            layoutInflater
        )
        setContentView(vb?.root)
        // It runs at creation and again from btnFresh, so the labels show the state at the last
        // refresh.
        fresh()
        vb?.let {
            it.btnTry.setOnClickListener { doTestNetwork() }
            it.btnJump.setOnClickListener { PermissionUtils.launchAppDetailsSettings() }
            it.btnFresh.setOnClickListener { fresh() }
        }
    }

    private fun fresh() {
        val connManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 23 and later read the active network's capabilities, while older versions use
        // activeNetworkInfo's type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network: Network? = connManager.activeNetwork
            if (null != network) {
                val networkCapabilities = connManager.getNetworkCapabilities(network)
                if (null != networkCapabilities) {
                    // If both transports are reported, the cellular check runs last and wins. If
                    // neither is reported, or there is no active network, the labels keep their
                    // previous text.
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        vb?.tvWifiS?.text = "已连接"
                        vb?.tv4GS?.text = "未连接"
                    }
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        vb?.tvWifiS?.text = "未连接"
                        vb?.tv4GS?.text = "已连接"
                    }
                }
            }
        } else {
            val networkInfo = connManager.activeNetworkInfo
            if (null != networkInfo) {
                if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    vb?.tvWifiS?.text = "已连接"
                    vb?.tv4GS?.text = "未连接"
                }
                if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    vb?.tvWifiS?.text = "未连接"
                    vb?.tv4GS?.text = "已连接"
                }
            }
        }
        vb?.tvNetControlS?.text = "未知(部分手机有该选项,若网络连接正常,以及无代理,则可能是联网控制或流量溢出导致的禁止使用网络)"
        // Shows the JVM's http.proxyHost property, or 无代理 when it is unset.
        vb?.tvProxyS?.text = System.getProperty("http.proxyHost") ?: "无代理"
    }

    private fun doTestNetwork() {
        // GlobalScope ties this request to no lifecycle, so its callbacks may run after the
        // activity is gone.
        GlobalScope.launch(Dispatchers.IO) {
            OkGo.get<String>("https://www.baidu.com").execute(object : StringCallback() {
                // Any success counts as connectivity, whatever the body.
                override fun onSuccess(response: Response<String>?) {
                    doJumpMain()
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    toastError()
                }
            })
        }
    }

    fun toastError(){
        // The toast is posted to the main dispatcher, whatever thread the callback ran on.
        GlobalScope.launch(Dispatchers.Main){
            ToastUtils.showShort("网络被禁止使用,请查看对应系统设置")
        }
    }

    fun doJumpMain(){
        GlobalScope.launch(Dispatchers.Main){
            // finish comes before startActivity, and both run on the main thread.
            this@NoNetworkActivity.finish()
            startActivity(Intent(this@NoNetworkActivity,MainActivity::class.java))
        }
    }

    // The back key is swallowed so the user cannot leave this screen
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if(keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)
    }
}
