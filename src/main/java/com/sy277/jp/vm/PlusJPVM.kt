/*
 * Loads and holds the state of a VIP centre screen: page data, a daily reward bean and a
 * coupon-claimed flag, each exposed as a MutableStateFlow for observers. Each request runs inside
 * the inherited launch. Most requests go through JPApiHelper.apiCall with an "api" key in a map
 * from newMap. The daily endpoints are posted directly with OkGo, carrying the user's uid and
 * token, and their JSON is parsed with Gson. plusData also copies the payment order, rates and
 * default level, price and duration into PlusDialogHelper's shared fields. getPlusDayReward
 * decides from pd, so getPlusDay must have filled it first.
 */
package com.sy277.jp.vm

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.model.plus.PlusDayBean
import com.sy277.app1.model.plus.PlusDayDataVo
import com.sy277.app1.model.plus.PlusPageDataVo
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.api.isOk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PlusJPVM : BaseJPVM() {
    val data: MutableStateFlow<PlusPageDataVo?> = MutableStateFlow(null)
    val pd: MutableStateFlow<PlusDayBean?> = MutableStateFlow(null)
    /**
     * Seeded from the page data's get_ptb and set to true again after a successful getCoupon call.
     */
    var isGetCoupon: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun plusData() {
        launch {
            val map = newMap()
            map["api"] = "user_vip_center_v2"
            val rr = JPApiHelper.apiCall<PlusPageDataVo>(map)
            rr?.data?.let {
                data.value = it
                // Only the value 1 gives true; null or any other number gives false.
                isGetCoupon.value = it.get_ptb == 1
                PlusDialogHelper.pay_sort = it.pay_sort ?: ArrayList()
                PlusDialogHelper.setPayRate(it.rate_arr)
                // The fifth card supplies the dialog's default level, price and duration
                PlusDialogHelper.type = it.amount_arr?.get(4)?.vip_level ?: 0
                PlusDialogHelper.rmb = it.amount_arr?.get(4)?.total ?: 0
                // If amount_arr or its entry is null, the level and price fall back to 0 and the
                // duration to 7.
                PlusDialogHelper.day = it.amount_arr?.get(4)?.expiry_time ?: 7
            }
        }
    }

    fun plusRecord() {
        launch {
            val map = newMap()
            map["api"] = "user_vip_record"
            // The records are typed as List<Any> and passed to showRecord as they are.
            val rr = JPApiHelper.apiCall<List<Any>>(map)
            rr?.data?.let {
                // An empty list is still non-null and goes to showRecord; the toast covers only a
                // null response or null data.
                viewModelScope.launch(Dispatchers.Main) {
                    showRecord(it)
                }
            } ?: ToastUtils.showLong(BaseApp.getS(R.string.plus_no_record_tips))
        }
    }

    fun getCoupon(type: Int) {
        launch {
            val map = newMap()
            map["api"] = "get_vip_ptb"
            map["typeid"] = type.toString()
            val rr = JPApiHelper.apiCall<Any>(map)
            // The flag changes only when isOk accepts the response; a rejected or null result
            // leaves it unchanged and shows nothing.
            rr?.takeIf { isOk(it) }?.let { isGetCoupon.value = true }
        }
    }

    fun getPlusDay() {
        launch {
            // For a logged-out user nothing is posted and pd keeps whatever it held.
            if (UserInfoModel.getInstance().isLogined) {
                val uid = UserInfoModel.getInstance().userInfo.uid
                val token: String = UserInfoModel.getInstance().userInfo.token
                val url = "https://mob.sample-host.example/index.php/VipActivity/init"

                val builder = OkGo.post<String>(url)
                val stringCallback: StringCallback = object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val result = response?.body()?.toString() ?: ""
                        val dayData: PlusDayDataVo =
                            Gson().fromJson<PlusDayDataVo>(
                                result, object : TypeToken<PlusDayDataVo>() {}.type
                            )
                        // pd is replaced only when the state is OK and data is non-null; otherwise
                        // the previous value stays.
                        if (dayData.isStateOK) {
                            dayData.data?.let { pd.value = it }
                        }
                    }
                }
                // uid is turned into a String because the params map holds String values.
                builder.params(mutableMapOf("uid" to uid.toString(), "token" to token))
                    .execute(stringCallback)
            }
        }
    }

    fun getPlusDayReward() {
        launch {
            if (UserInfoModel.getInstance().isLogined) {
                // A null pd, such as before getPlusDay has delivered, also fails this check and
                // shows the not-today tip. Because the day check runs first, a non-VIP user on a
                // non-reward day sees the not-today tip.
                if(pd.value?.vip_day!=1){
                    viewModelScope.launch(Dispatchers.Main) {
                        notTodayTips()
                    }
                    return@launch
                }
                if(pd.value?.is_vip!=1){
                    viewModelScope.launch(Dispatchers.Main) {
                        notVipTips()
                    }
                    return@launch
                }
                val uid = UserInfoModel.getInstance().userInfo.uid
                val token: String = UserInfoModel.getInstance().userInfo.token
                val url = "https://mob.sample-host.example/index.php/VipActivity/getPtb"

                val builder = OkGo.post<String>(url)
                val stringCallback: StringCallback = object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val result = response?.body()?.toString() ?: ""
                        val bean: BaseVo =
                            Gson().fromJson<BaseVo>(result, BaseVo::class.java)
                        // On failure, the whole parsed bean goes to rewardFailTips.
                        if (bean.isStateOK) {
                            viewModelScope.launch(Dispatchers.Main) {
                                rewardSuccessTips()
                            }
                            // After a successful claim a copy of the held bean with total "0.00"
                            // replaces it (a new object, so the flow emits) and the claimed amount
                            // is no longer shown as available.
                            pd.value = pd.value?.run { PlusDayBean(vip_day, is_vip, "0.00", amount_arr) }
                        }else{
                            viewModelScope.launch(Dispatchers.Main) {
                                rewardFailTips(bean)
                            }
                        }
                    }
                }
                builder.params(mutableMapOf("uid" to uid.toString(), "token" to token))
                    .execute(stringCallback)
            }
        }
    }
}
