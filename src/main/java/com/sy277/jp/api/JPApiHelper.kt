package com.sy277.jp.api

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.lorvinix.http.HttpDns
import com.sy277.app.BaseApp
import com.sy277.app.config.URL
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.network.encrypt.AESEncrypt
import com.sy277.app.model.UserInfoModel
import com.sy277.app.network.utils.ChannelUtils
import java.io.IOException
import java.util.TreeMap
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The client of the card-payment pages' api calls.
 */
object JPApiHelper {
    /**
     * Set by initApi. Using it before that throws UninitializedPropertyAccessException.
     */
    lateinit var client: OkHttpClient

    /** Numbers in untyped data keep their text, as the repositories read them. */
    val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create()

    fun initApi() {
        client = OkHttpClient.Builder().dns(HttpDns()).build()
    }

    /**
     * Posts the api of map (its "api" entry) as the repositories do, blocking; the answer read
     * with its data as T, or null when the call fails.
     */
    /** The params every call carries: tgid, and uid + token of the logged-in user. */
    fun newMap(): MutableMap<String, String> {
        // A TreeMap keeps the keys sorted, so the same params always serialize in the same order.
        val map = TreeMap<String, String>()
        map["tgid"] = ChannelUtils.getTgid()
        val model = UserInfoModel.getInstance()
        // A guest sends only tgid.
        if (model.isLogined) {
            map["uid"] = model.userInfo.uid.toString()
            map["token"] = model.userInfo.token
        }
        return map
    }

    /**
     * reified keeps T for the TypeToken; a plain generic would lose it to erasure. Returns null
     * when post returns null.
     */
    inline fun <reified T> apiCall(map: Map<String, String>): BaseResponseVo<T>? =
        post(map)?.let { gson.fromJson(it, object : TypeToken<BaseResponseVo<T>>() {}.type) }

    fun post(map: Map<String, String>): String? {
        val app = BaseApp.instance()
        // The whole map is sent as AES-encrypted JSON under data, with app.aesToken alongside it.
        val body = FormBody.Builder()
            .add("data", AESEncrypt.getInstance().encrypt(gson.toJson(map), app.aesKey))
            .add("token", app.aesToken)
            .build()
        // api is also sent as a query parameter, and it stays inside the encrypted map as well.
        val url = URL.getHttpUrl().toHttpUrl().newBuilder().addQueryParameter("api", map["api"]).build()
        return try {
            // execute blocks, so call this off the main thread. use closes the response.
            client.newCall(Request.Builder().url(url).post(body).build()).execute().use {
                // A status outside 2xx or a missing body gives null, the same as a network
                // failure.
                if (it.isSuccessful) it.body?.string() else null
            }
        } catch (e: IOException) {
            null
        }
    }
}

/**
 * A null answer counts as not OK.
 */
fun isOk(vo: BaseVo?): Boolean = vo?.isStateOK == true
