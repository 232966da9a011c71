/*
 * Wraps PermissionUtils for one permission at a time: checkP reports whether it is granted now,
 * and check requests it and calls onGrant or onDeni.
 */
package com.sy277.v24

import com.blankj.utilcode.util.PermissionUtils

object PermissionHelper {

    fun checkP(permission: String): Boolean = PermissionUtils.isGranted(permission)

    fun check(
        permission: String, onGrant: () -> Unit,
        onDeni: () -> Unit = {},
    ) {
        PermissionUtils.permission(permission)
            .callback { allGranted, _, deniedForever, _ ->
                if (allGranted) {
                    onGrant.invoke()
                } else {
                    // A permanent denial first opens the app's settings page, and onDeni still
                    // runs after that.
                    if (deniedForever.contains(permission)) {
                        PermissionUtils.launchAppDetailsSettings()
                    }
                    onDeni.invoke()
                }
            }.request()

    }

}
