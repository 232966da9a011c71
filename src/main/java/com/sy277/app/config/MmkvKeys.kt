/*
 * Collects, as compile-time constants, the string keys under which the app stores its flags and
 * settings, such as sign-in, pop-up, permission, download, browser and game-detail state. Only the
 * string value is what gets stored, so renaming a constant is harmless, but changing its value
 * loses whatever was saved under the old key.
 */
package com.sy277.app.config

object MmkvKeys {
    //显示七天签到日期
    const val SIGNLASTDATE = "SIGN_LAST_DATE"

    //显示七天签到
    const val TODAY_SIGNED = "TODAY_SIGNED"

    //新版本更新提示
    const val NEW_VERSION_UPDATE = "NEW_VERSION_UPDATE"

    //我知道了-今日不再弹窗
    const val APP_POP_LASTTIME_S = "APP_POP_LASTTIME_S"

    //弹窗图片的下标 控制弹窗图片按顺序
    const val POP_INDEX = "pop_index"

    //消息提示
    const val MESSAGE_TIMES = "MESSAGE_TIMES"

    // 是否显示对话框
    const val DIALOG_USER_PRIVACY_POLICY: String = "DIALOG_USER_PRIVACY_POLICY"

    //是否第一次进入app 隐私政策
    const val APP_FIRST_USER_PRIVACY_POLICY = "APP_FIRST_USER_PRIVACY_POLICY"

    //存储权限
    const val IS_STORAGE_SHOWED_KEFU = "IS_STORAGE_SHOWED_KEFU"

    //存储权限相机
    const val IS_STORAGE_SHOWED_CAMERA = "IS_STORAGE_SHOWED_CAMERA"

    const val IS_STORAGE_SHOWED_LOGIN = "IS_STORAGE_SHOWED_LOGIN"

    const val SHOW_OLD_USER_BACK = "SHOW_OLD_USER_BACK"


    /**
     * 是否中国ip
     */
    const val IS_CHINA_IP = "IS_CHINA_IP"

    /**
     * A separate key from IS_CHINA_IP, so both forms can be stored without overwriting each other.
     */
    const val IS_CHINA_IP_INT = "IS_CHINA_IP_INT"

    /**
     * Unlike the other keys, this value ends with an underscore, so it reads as a prefix to be
     * joined with a suffix rather than as a complete key.
     */
    const val COLOR_BANNER = "COLOR_BANNER_"


    /**
     * 商店包
     */
    const val IS_STORE_APP = "IS_STORE_APP"
    const val STORE_FAILED_SHOW_TIME = "STORE_FAILED_SHOW_TIME"

    const val DOWNLOAD_MODE_INIT = "DOWNLOAD_MODE_INIT"
    const val DOWNLOAD_ON_5G = "DOWNLOAD_ON_5G"
    const val DOWNLOAD_DIALOG_METHOD = "DOWNLOAD_DIALOG_METHOD"
    const val DOWNLOAD_DIALOG_SHOW = "DOWNLOAD_DIALOG_SHOW"
    const val IS_VIDEO_OPEN = "IS_VIDEO_OPEN"
    const val LANGUAGE = "LANGUAGE"
    const val NEW_USER_COME_BACK = "NEW_USER_COME_BACK"

    /**
     * The stored key is lowercase and differs from the constant name, so search for this string,
     * not the name, when tracing saved data.
     */
    const val DOWNLOAD_NEED_LOGIN = "unlogin_download_open"
    const val NOT_SHOW_NEW_USER_DIALOG = "NOT_SHOW_NEW_USER_DIALOG"
    /**
     * 是否强制用户实名认证
     */
    const val NEED_FORCE_CERTIFICATE_BY_MOBILE: String = "NEED_FORCE_CERTIFICATE_BY_MOBILE"

    /**
     * 是否第一次显示 手机端强制实名认证
     */
    const val HAS_FORCE_CERTIFICATE_BY_MOBILE: String = "HAS_FORCE_CERTIFICATE_BY_MOBILE"


    const val BROWSER_GAME_ID = "BROWSER_GAME_ID"   // H5游戏ID
    const val BROWSER_GAME_NAME = "BROWSER_GAME_NAME"  // H5游戏名称
    const val BROWSER_IS_H5_GAME = "BROWSER_IS_H5_GAME" // 是否H5链接
    const val BROWSER_URL = "BROWSER_URL" // 网址
    const val BROWSER_NO_PIC = "BROWSER_NO_PIC" // 是否无图模式
    const val BROWSER_GASH = "BROWSER_GASH" // 网址跳转地址
    const val BROWSER_STORE = "BROWSER_STORE"   // 常用网址

    const val GAME_DETAIL_BOOK = "GAME_DETAIL_BOOK"   // 预约游戏
    const val GAME_DETAIL_BOOK_STATUS = "GAME_DETAIL_BOOK_STATUS"   // 预约游戏状态

    const val GAME_DETAIL_TAB_INDEX: String = "GAME_DETAIL_TAB_INDEX"
    const val LAST_PAY_COMPLETE_TIME: String = "LAST_PAY_COMPLETE_TIME"

    const val NEW_GAME_BOOK_CLICK = "NEW_GAME_BOOK_CLICK"
}
