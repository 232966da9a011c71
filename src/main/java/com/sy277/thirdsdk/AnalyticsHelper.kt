/*
 * Keeps a list of analytics objects and forwards each call to all of them in registration order.
 * registerAnalytics pre-initialises an object before adding it, doInit initialises all of them,
 * and login, register, pay and kill become events or kill calls.
 */
package com.sy277.thirdsdk

import android.app.Application

/**
 * Hands the app's events (start, login, register, pay) to the registered analytics. An event sent
 * before registration is dropped.
 */
object AnalyticsHelper {
    private val analytics = ArrayList<UmengAnalytics>()
    private var oaidCallback: OaidCallback? = null

    fun interface OaidCallback {
        fun onOaid(oaid: String)
    }

    @JvmStatic
    fun defaultRegisterAnalytics(app: Application) {
        // This only empties the list; nothing is added here.
        analytics.clear()
    }

    @JvmStatic
    fun registerAnalytics(a: UmengAnalytics, tgid: String) {
        a.preInit(tgid)
        analytics.add(a)
    }

    fun setOaidCallback(cb: OaidCallback) {
        oaidCallback = cb
    }

    fun doInit(tgid: String) = analytics.forEach { it.init(tgid) }

    fun login(uid: String) = analytics.forEach { it.onEvent("login", uid) }

    fun register(username: String) = analytics.forEach { it.onEvent("register", username) }

    fun payOrder(amount: Int) = analytics.forEach { it.onEvent("pay", amount.toString()) }

    fun appKill() = analytics.forEach { it.onKill() }
}
