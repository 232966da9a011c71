/**
 * Stand-in for the WeChat OpenSDK (see WXAPIFactory): receives WeChat's answers.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    /**
     * There is no onReq here. The SDK's handler also has onReq(BaseReq) for requests that WeChat
     * sends to the app.
     */
    void onResp(BaseResp resp);
}
