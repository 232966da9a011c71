/*
 * Holds contact fields that Gson parses, each mapped by @SerializedName to a snake_case JSON key.
 */
package com.sy277.app.core.data.model.kefu

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists; keys missing from the JSON
 * keep empty strings, while an explicit JSON null still yields null.
 */
data class KefuInfo(
    @SerializedName("kefu_email")
    var kefuEmail: String? = "",
    @SerializedName("kefu_facebook")
    var kefuFacebook: String? = "",
    @SerializedName("kefu_messenger")
    var kefuMessenger: String? = "",
    @SerializedName("kefu_qqgroup")
    var kefuQqgroup: String? = "",
    @SerializedName("line_messenger")
    var line_messenger: String? = "",
    @SerializedName("wx_code")
    var wx_code: String? = "",
    @SerializedName("wx_name")
    var wx_name: String? = "",
    @SerializedName("kefu_qq")
    var kefuQQ: String? = ""
)
