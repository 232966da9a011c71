package com.sy277.thirdsdk

import android.util.Log

/**
 * Stand-in for the Umeng analytics service, which is not rebuilt here: it only logs what it is
 * given.
 */
class UmengAnalytics {
    /**
     * tgid and event values go into the log as given.
     */
    fun preInit(tgid: String) = Log.i("UmengAnalytics", "preInit $tgid")

    fun init(tgid: String) = Log.i("UmengAnalytics", "init $tgid")

    fun onEvent(name: String, value: String) = Log.i("UmengAnalytics", "$name $value")

    fun onKill() = Log.i("UmengAnalytics", "kill")
}
