package com.sy277.v24

import com.blankj.utilcode.util.PermissionUtils

object PermissionHelper {

    fun checkP(p: String): Boolean = PermissionUtils.isGranted(p)

    /**
     * onGrant runs only when the permission is granted; otherwise onDeni runs.
     */
    fun check(
        p: String, onGrant: () -> Unit,
        onDeni: () -> Unit = {},
    ) {
        PermissionUtils.permission(p)
            .callback { allGranted, _, deniedForever, _ ->
                if (allGranted) {
                    onGrant.invoke()
                } else {
                    // On a permanent denial the system prompt no longer appears, so app settings
                    // open before onDeni runs.
                    if (deniedForever.contains(p)) {
                        PermissionUtils.launchAppDetailsSettings()
                    }
                    onDeni.invoke()
                }
            }.request()

    }

}
