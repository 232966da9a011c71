/*
 * Sets up the app's shared networking and download stack. An OkHttp client is built with HttpDns,
 * 60-second read, write and connect timeouts, an in-memory cookie jar, the platform hostname check
 * and a host-rewriting interceptor. That client is handed to OkGo with caching off and three
 * retries. The apk download folder is then prepared under the external cache dir, and saved
 * download records are restored into OkDownload.
 */
package com.lorvinix.http

import android.app.Application
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.cookie.CookieJarImpl
import com.lzy.okgo.cookie.store.MemoryCookieStore
import com.lzy.okgo.db.DownloadManager
import com.lzy.okserver.OkDownload
import com.sy277.app.network.domain.HostHelper
import java.io.File
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

object OKDM {
    fun init(app: Application) {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder().dns(HttpDns())
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS)
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS)
        builder.cookieJar(CookieJarImpl(MemoryCookieStore()))
        builder.hostnameVerifier(SafeHostnameVerifier())
        // With the sy277.api.url setting, OkGo's calls go to its scheme, host and port.
        builder.addInterceptor { chain ->
            val api = HostHelper.apiUrlOverride()?.toHttpUrlOrNull()
            val u = chain.request().url
            chain.proceed(if (api == null) chain.request() else chain.request().newBuilder()
                .url(u.newBuilder().scheme(api.scheme).host(api.host).port(api.port).build()).build())
        }
        OkGo.getInstance().init(app)
            .setOkHttpClient(builder.build())
            .setCacheMode(CacheMode.NO_CACHE)
            .setCacheTime(-1L)
            .setRetryCount(3)
        // When external storage is unavailable, this stays empty: no folder is created and the
        // empty string is what gets passed to setFolder.
        var targetFolder: String = app.externalCacheDir?.absolutePath ?: ""
        if (targetFolder.isNotEmpty()) {
            targetFolder += "/apks/"
            val folderFile = File(targetFolder)
            if (!folderFile.exists()) {
                // mkdir only creates the final apks level, inside the cache directory returned
                // above.
                folderFile.mkdir()
            }
        }
        OkDownload.getInstance().setFolder(targetFolder)
        OkDownload.getInstance().threadPool.setCorePoolSize(3)
        // Re-registers every task record held by DownloadManager with OkDownload.
        OkDownload.restore(DownloadManager.getInstance().all)
    }

    /**
     * Delegates to the platform default verifier, so hostnames are checked exactly as
     * HttpsURLConnection does by default.
     */
    private class SafeHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String, session: SSLSession): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }
}
