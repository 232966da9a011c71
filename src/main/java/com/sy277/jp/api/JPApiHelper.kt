package com.sy277.jp.api

import com.lorvinix.http.HttpDns
import okhttp3.OkHttpClient

/**
 * The client of the card-payment pages' api calls.
 */
object JPApiHelper {
    lateinit var client: OkHttpClient

    fun initApi() {
        client = OkHttpClient.Builder().dns(HttpDns()).build()
    }
}
