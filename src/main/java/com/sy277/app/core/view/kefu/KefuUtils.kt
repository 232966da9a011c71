/*
 * Connects the app to the QKCustomService customer-service plugin. init launches the plugin once
 * with a profile of the current user. toKefu checks camera and storage permission, and then
 * toKefuPage opens the service screen with either that profile or a forgotten-password placeholder
 * profile. Each profile gets its uid from getUUID, which reuses the id kept in MMKV under
 * "277sy_uuid_id" or creates and stores one through randomStr.
 */
package com.sy277.app.core.view.kefu

import android.app.Activity
import android.text.TextUtils

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.PermissionUtils
import com.qk.plugin.customservice.CustomServiceBean
import com.qk.plugin.customservice.QKCustomService
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.model.UserInfoModel
import com.sy277.app.network.encrypt.RandomUtil
import com.sy277.app.network.utils.ChannelUtils
import com.tencent.mmkv.MMKV

object KefuUtils {
    /**
     * Set after the first launch attempt with a non-null activity, even when that attempt throws,
     * so the plugin is launched at most once per process. A null activity leaves it false, so a
     * later call can still launch.
     */
    private var isInit = false
    fun init(activity: Activity?) {
        if (isInit) return
        if (activity != null) {
            try {
                val bean = getCustomBean()
                QKCustomService.getInstance().launch(activity, bean)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                isInit = true
            }
        }
    }

    fun toKefu(activity: Activity, isFromLogin: Boolean) {
        // The service page opens on every path: when permission is already granted, after the
        // rationale, on grant and on denial.
        if (PermissionUtils.isGranted("CAMERA") && PermissionUtils.isGranted("STORAGE")) {
            toKefuPage(activity, isFromLogin)
        } else {
            PermissionUtils.permission("CAMERA", "STORAGE")
                .rationale { _, _ -> toKefuPage(activity, isFromLogin) }
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        toKefuPage(activity, isFromLogin)
                    }

                    override fun onDenied() {
                        toKefuPage(activity, isFromLogin)
                    }
                })
                .request()
        }
    }

    fun toKefuPage(activity: Activity, isFromLogin: Boolean) {
        // Login-screen callers get the placeholder profile, whose name and role fields hold the
        // forgotten-password text.
        if (isFromLogin) {
            QKCustomService.getInstance().showCustomService(activity, getForgetCustomBean())
        } else {
            QKCustomService.getInstance().showCustomService(activity, getCustomBean())
        }
    }


    private fun getForgetCustomBean(): CustomServiceBean {
        val bean = CustomServiceBean()
        bean.uid = getUUID()
        bean.username = BaseApp.getS(R.string.wangjimima)
        bean.roleBalance = BaseApp.getS(R.string.weizhi)
        bean.roleId = BaseApp.getS(R.string.wangjimima)
        bean.roleName = BaseApp.getS(R.string.wangjimima)
        bean.rolePartyName = BaseApp.getS(R.string.weizhi)
        bean.roleServerName = BaseApp.getS(R.string.weizhi)
        bean.iconUrl = ""
        bean.productCode = "80596130845709309217347339366875"
        bean.vipLevel = "1"
        return bean
    }

    /**
     * Builds the profile from the map entries "username", "gameid" and "gamename". Any key that is
     * absent yields null for that value.
     */
    private fun getForgetCustomBean(sdkParams: HashMap<String, String>): CustomServiceBean {
        val username = sdkParams["username"]
        val gameid = sdkParams["gameid"]
        val gamename = sdkParams["gamename"]
        val bean = CustomServiceBean()
        bean.uid = getUUID()
        bean.username = username
        bean.roleBalance = BaseApp.getS(R.string.wangjimima)
        bean.roleId = BaseApp.getS(R.string.youxiidmao) + gameid
        bean.roleName = BaseApp.getS(R.string.haiwanyouximao) + gamename
        bean.rolePartyName = BaseApp.getS(R.string.weizhi)
        bean.roleServerName = BaseApp.getS(R.string.weizhi)
        bean.iconUrl = ""
        bean.productCode = "80596130845709309217347339366875"
        bean.vipLevel = "1"
        return bean
    }

    private fun getCustomBean(): CustomServiceBean {
        val userInfo = UserInfoModel.getInstance().userInfo
        val bean = CustomServiceBean()
        // A logged-in user appears as their username with the recharge total in brackets; for
        // example, user "abc" with chongzhi 12.5 becomes "abc(12.5)". The same total is sent as
        // vipLevel, and the party and server names fall back to the channel's tgid.
        if (UserInfoModel.getInstance().isLogined) {
            bean.uid = getUUID()
            bean.roleBalance = userInfo?.pingtaibi ?: "0"
            bean.roleId = userInfo?.uid.toString() ?: ""
            bean.rolePartyName = userInfo?.tgid ?: ChannelUtils.getTgid()
            bean.roleServerName = userInfo?.tgid ?: ChannelUtils.getTgid()
            bean.iconUrl = userInfo?.user_icon ?: ""
            val chongzhi = userInfo?.chongzhi ?: 0f
            val uName = (userInfo?.username ?: BaseApp.getS(R.string.weizhiyonghuming)) +
                    "(" + chongzhi + ")"
            bean.username = uName
            bean.roleName = uName
            bean.vipLevel = chongzhi.toString()
        } else {
            bean.uid = getUUID()
            bean.username = BaseApp.getS(R.string.weidenglu)
            bean.roleBalance = BaseApp.getS(R.string.weizhi)
            bean.roleId = BaseApp.getS(R.string.weidenglu)
            bean.roleName = BaseApp.getS(R.string.weidenglu)
            bean.rolePartyName = BaseApp.getS(R.string.weizhi)
            bean.roleServerName = BaseApp.getS(R.string.weizhi)
            bean.iconUrl = ""
        }
        bean.productCode = "80596130845709309217347339366875"
        return bean
    }

    private fun getUUID(): String {
        // When the key is absent, a new id is made. randomStr also stores that id, so the next
        // call takes the else branch and returns the same value.
        return if (!MMKV.defaultMMKV().contains("277sy_uuid_id")) {
            randomStr()
        } else {
            // This random default is used only if the key disappears between the contains check
            // and the read.
            val encryptUserInfo = RandomUtil.getRandom(32)
            val uuid = MMKV.defaultMMKV().getString("277sy_uuid_id", encryptUserInfo) ?: encryptUserInfo
            // A stored id of "0", "1" or empty is treated as invalid and replaced
            when {
                uuid == "0" -> {
                    randomStr()
                }
                uuid == "1" -> {
                    randomStr()
                }
                else -> {
                    if (TextUtils.isEmpty(uuid)) {
                        randomStr()
                    } else {
                        uuid
                    }
                }
            }
        }
    }

    private fun randomStr(): String {
        // Seeds the hash with the current time in milliseconds, so calls made in different
        // milliseconds hash different input.
        val str = ("sy277" + System.currentTimeMillis())
        var md5 = EncryptUtils.encryptMD5ToString(str)
        // If the result is "0", "1" or empty (the same values getUUID rejects), it falls back from
        // MD5 to SHA-1 and then to RandomUtil.getRandom(32). The seed string, or the random value
        // in the last case, is kept under "277sy_uuid", and the id under "277sy_uuid_id".
        if (md5 == "0" || md5 == "1" || TextUtils.isEmpty(md5)) {
            md5 = EncryptUtils.encryptSHA1ToString(str)
            if (md5 == "0" || md5 == "1" || TextUtils.isEmpty(md5)) {
                md5 = RandomUtil.getRandom(32)
                MMKV.defaultMMKV().putString("277sy_uuid", md5)
            } else {
                MMKV.defaultMMKV().putString("277sy_uuid", str)
            }
        } else {
            MMKV.defaultMMKV().putString("277sy_uuid", str)
        }
        MMKV.defaultMMKV().putString("277sy_uuid_id", md5)
        return md5
    }
}
