/*
 * Opens a LoginFragment inside FragmentHolderActivity; ClickDownloadGuard calls it on the main
 * dispatcher.
 */
package com.sy277.v24

import android.content.Context
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment

internal suspend fun startLoginFragment(context: Context) {
    FragmentHolderActivity.startFragmentInActivity(context, LoginFragment())
}
