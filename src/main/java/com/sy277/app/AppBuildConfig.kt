/*
 * Holds process-wide settings as mutable fields with default values. MasterApp overwrites several
 * of them at startup in the main process, and because every field is a var, any code can reassign
 * them later.
 */
package com.sy277.app

object AppBuildConfig {
     var APPLICATION_ID: String = "com.game277.btgame"
     var ByteDanceAppId = "BYTEDANCE_APP_ID_PLACEHOLDER"
     var ByteDanceAppName = "277youxi"
     var IS_PACKAGE_VIVO = false

     var IS_REMOVE_P99 = false

     var adControl = 0
     var QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER"
     var WX_APP_ID = "WX_APP_ID_PLACEHOLDER"
     var APP_UPDATE_ID = "1"
     var CHANNEL_ID = "ea0000001"
     var EMAIL = "support@mail.example"
     var DEBUG = false
     var IS_PACKAGE_STORE = false

     var ucState = -1
     var IS_GLOBAL_EDITION = false

     var adPurchaseControl = 1
}
