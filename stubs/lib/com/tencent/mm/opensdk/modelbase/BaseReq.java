/**
 * Stand-in for the WeChat OpenSDK (see WXAPIFactory): the base of the requests sent to WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

/**
 * This is empty here. The SDK's BaseReq carries transaction and openId and declares getType and
 * checkArgs.
 */
public abstract class BaseReq {
}
