package com.sy277.jp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import com.sy277.jp.page.PlusScreen
import com.sy277.jp.vm.PlusJPVM

/**
 * PLUS membership (PlusScreen); its data is loaded again each time the page comes back.
 * activity is the open instance (null when none), for the pages it opens.
 */
class JPPlusActivity : JPBaseActivity() {
    private val vm: PlusJPVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContent, so pages opened from PlusScreen can reach this instance right
        // away.
        activity = this
        // Lets the Compose content draw under the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { PlusScreen(vm) { finish() } }
    }

    override fun onResume() {
        super.onResume()
        // Set again on resume, so the instance in front holds the field even after another one
        // replaced it.
        activity = this
        // Plan data and the member day are reloaded on every return, for example after a purchase.
        vm.plusData()
        vm.getPlusDay()
    }

    override fun onDestroy() {
        // Cleared only while it is still this instance, so a newer page's reference survives when
        // an older one is destroyed.
        if (activity == this) activity = null
        super.onDestroy()
    }

    companion object {
        var activity: JPPlusActivity? = null

        fun jump(context: Context) {
            val intent = Intent(context, JPPlusActivity::class.java)
            // A context that is not an Activity needs NEW_TASK to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
