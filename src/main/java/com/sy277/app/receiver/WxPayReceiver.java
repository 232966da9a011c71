/*
 * Hands the broadcast intent to the WeChat API's handleIntent, whose callback turns the errCode
 * into one of three strings and posts it.
 */
package com.sy277.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.ui.eventbus.WxPayCallBack;
import com.sy277.app.utils.pay.WeChatPayInstance;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes WeChat's payment answer and posts it on EventBus as EventCenter WXPAY_EVENT_CODE with a
 * WxPayCallBack: SUCCESS, CANCEL or FAIL.
 */
public class WxPayReceiver extends BroadcastReceiver {
    /**
     * Event code that subscribers match to recognise payment results.
     */
    public static final int WXPAY_EVENT_CODE = 20080;

    @Override
    public void onReceive(Context context, Intent intent) {
        WeChatPayInstance.getInstance().getApi(context, null).handleIntent(intent, resp -> {
            String code;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                code = "SUCCESS";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                code = "CANCEL";
            } else {
                // Any code other than OK and user cancel counts as FAIL.
                code = "FAIL";
            }
            EventBus.getDefault().post(new EventCenter<>(WXPAY_EVENT_CODE, new WxPayCallBack(code)));
        });
    }
}
