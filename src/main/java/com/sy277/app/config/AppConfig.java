/*
 * Holds app-wide settings: a fixed cooperation link, three agreement page URLs looked up from
 * string resources through BaseApp's context when the class is first initialized, plus a mutable
 * timestamp and two non-Wi-Fi permission flags.
 */
package com.sy277.app.config;

import com.sy277.app.BaseApp;
import com.sy277.app.R;

/**
 * desc   : 游戏相关信息
 */
public class AppConfig {
    /*商务合作申请*/
    public final static String APP_BUSINESS_COOPERATION = "https://mobile.gamehub.example/index.php/Gf/cooperate";
    /*注册协议*/
    public final static String APP_REGISTRATION_PROTOCOL = BaseApp.getContext().getResources().getString(R.string.url_register_agreement_page);
    /*隐私政策*/
    public final static String APP_PRIVACY_PROTOCOL = BaseApp.getContext().getResources().getString(R.string.url_privacy_agreement_page);
    /*服务协议*/
    public final static String APP_SERVER_PROTOCOL = BaseApp.getContext().getResources().getString(R.string.url_server_policy_page);

    /**
     * Mutable shared static that starts at zero.
     */
    public static long TIME_STAMP = 0;

    /**
     * Both non-Wi-Fi flags start false and are plain statics.
     */
    public static boolean IS_ALLOW_NON_WIFI_PLAY_VIDEO = false;
    public static boolean IS_ALLOW_NON_WIFI_DOWNLOAD_GAME = false;
}
