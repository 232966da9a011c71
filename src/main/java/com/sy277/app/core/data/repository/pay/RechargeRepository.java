/*
 * Sends the recharge apis: the store data, an order, the activity's coin return, a platform-coin
 * top-up, and a refresh of the current user. payDo chooses the answer type by pay channel.
 * refreshUserData saves a good answer as the logged-in user through UserInfoModel without telling
 * any caller.
 */
package com.sy277.app.core.data.repository.pay;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.pay.PayCNVo;
import com.sy277.app.core.data.model.pay.PayUrlVo;
import com.sy277.app.core.data.model.pay.StoreDataVo;
import com.sy277.app.core.data.model.user.PayInfoVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.inner.OnPayCallback;
import com.sy277.app.model.UserInfoModel;
import com.sy277.v22.PayDataHelper;

import java.util.TreeMap;

public class RechargeRepository extends BaseRepository {
    //充值页数据: 各币种金额, 支付方式, 汇率
    public void getPayData(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "recharge_store");

        post(treeMap, StoreDataVo.class, onNetWorkListener);
    }

    //下单: 支付宝、微信的订单给SDK的串(或微信H5地址), 其他渠道给支付页地址
    public void payDo(String wx, String ali, int payType, int paytypeCodeId, String amount, String mCurrency, OnPayCallback callback) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "recharge_order");
        treeMap.put("wx_pay_type", wx);
        treeMap.put("ali_pay_type", ali);
        treeMap.put("paytype", String.valueOf(payType));
        treeMap.put("paytype_child_id", String.valueOf(paytypeCodeId));
        treeMap.put("amount", amount);
        treeMap.put("currency_code", mCurrency);

        // Alipay and WeChat orders are read into PayCNVo for the SDK string. Every other payType
        // is read into PayUrlVo for a page address.
        boolean sdk = payType == PayDataHelper.PT_ALIPAY || payType == PayDataHelper.PT_WECHAT;
        Class<? extends BaseVo> type = sdk ? PayCNVo.class : PayUrlVo.class;
        post(treeMap, type, callback);
    }

    //领取充值活动返还的平台币
    public void getPaymentDaysPtb(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "payment_days_ptb");

        post(treeMap, BaseVo.class, onNetWorkListener);
    }

    //平台币充值下单, paytype 3 支付宝, 5 微信
    public void doRecharge(String paytype, String amount, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "top_up");
        // paytype is sent as the text it arrives in, for example "3", with no conversion.
        treeMap.put("paytype", paytype);
        treeMap.put("amount", amount);

        post(treeMap, PayInfoVo.class, onNetWorkListener);
    }

    //刷新当前用户(余额), 成功后保存
    public void refreshUserData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // No uid or token is added here, unlike the login's user lookup. The request therefore
        // depends on the common parameters of a user already saved as logged in.
        treeMap.put("api", "getuserinfo");

        post(treeMap, UserInfoVo.class, new OnBaseCallback<UserInfoVo>() {
            @Override
            public void onSuccess(UserInfoVo data) {
                // The saved user is replaced only on a parsed, good answer with data. A failure
                // keeps the user as it was.
                if (data != null && data.isStateOK() && data.getData() != null) {
                    UserInfoModel.getInstance().login(data.getData());
                }
            }
        });
    }
}
