/*
 * Holds store and recharge settings that Gson reads from JSON: recommended payment entries,
 * per-currency lists of integer amounts, integer show flags for some payment channels, a sort
 * list, a rate object, recharge recommendations and sliders, a bank card list and ads. Each
 * currency has its own list keyed by a lowercase code, and nothing here ties them together.
 */
package com.sy277.app.core.data.model.pay

import com.google.gson.annotations.SerializedName

data class StoreDataBean(
    @SerializedName("pay_recommend_arr")
    var payRecommendArr: MutableList<PayRecommendArr>? = mutableListOf(),
    @SerializedName("cny")
    var cny: MutableList<Int>? = mutableListOf(),
    @SerializedName("default_amount_index")
    var default_amount_index: Int? = 1,
    @SerializedName("coupon_intro")
    var couponIntro: String? = "",
    @SerializedName("credit")
    var credit: MutableList<Int>? = mutableListOf(),
    @SerializedName("hkd")
    var hkd: MutableList<Int>? = mutableListOf(),
    @SerializedName("idr")
    var idr: MutableList<Int>? = mutableListOf(),
    @SerializedName("mol_show")
    var molShow: Int? = 0,
    @SerializedName("myr")
    var myr: MutableList<Int>? = mutableListOf(),
    @SerializedName("p99pay_show")
    var p99payShow: Int? = 0,
    @SerializedName("pay_sort")
    var paySort: MutableList<Int>? = mutableListOf(),
    @SerializedName("paypal_show")
    var paypalShow: Int? = 0,
    @SerializedName("wx_pay_type")
    var wx_pay_type: String? = "",
    @SerializedName("ali_pay_type")
    var ali_pay_type: String? = "",
    @SerializedName("rate_arr")
    var rateArr: RateBean? = RateBean(),
    @SerializedName("sgd")
    var sgd: MutableList<Int>? = mutableListOf(),
    @SerializedName("thb")
    var thb: MutableList<Int>? = mutableListOf(),
    @SerializedName("twd")
    var twd: MutableList<Int>? = mutableListOf(),
    @SerializedName("usd")
    var usd: MutableList<Int>? = mutableListOf(),
    @SerializedName("vnd")
    var vnd: MutableList<Int>? = mutableListOf(),
    @SerializedName("php")
    var php: MutableList<Int>? = mutableListOf(),
    @SerializedName("buk")
    var buk: MutableList<Int>? = mutableListOf(),
    @SerializedName("khr")
    var khr: MutableList<Int>? = mutableListOf(),
    @SerializedName("lak")
    var lak: MutableList<Int>? = mutableListOf(),
    @SerializedName("bnd")
    var bnd: MutableList<Int>? = mutableListOf(),
    @SerializedName("brl")
    var brl: MutableList<Int>? = mutableListOf(),
    @SerializedName("recommend_ex")
    var recommend_ex: MutableList<RechargeRecommend>? = mutableListOf(),
    @SerializedName("slider_ex")
    var slider_ex: MutableList<RechargeSlider>? = mutableListOf(),
    @SerializedName("payment_days_ptb_mount")
    var payment_days_ptb_mount: Float? = -1f,
    var recommend_text: String? = null,
    var bank_list: MutableList<BankCard>? = null,
    var ad_list: MutableList<RechargeAD>? = null,
)
