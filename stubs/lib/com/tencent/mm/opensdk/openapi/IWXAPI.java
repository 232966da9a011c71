/**
 * Stand-in for the WeChat OpenSDK (see WXAPIFactory): the app's handle on WeChat.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Only three of the SDK's methods are here. Its IWXAPI also has isWXAppInstalled, openWXApp,
 * sendResp and unregisterApp, among others.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from the intent it came in and hands it to handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
