/*
 * Splash screen that gives BaseSplashActivity its layout, splash views, image and audit flags, and
 * names MainActivity as the audit target class. The two flags are plain fields that start false
 * and live only as long as this activity instance; the base class writes and reads them through
 * the setter and getter pairs.
 */
package com.sy277.apk.master

import android.view.View
import android.widget.ImageView
import com.sy277.app.base.BaseSplashActivity
import com.sy277.app.core.view.main.MainActivity

class SplashActivity:BaseSplashActivity(){
    private var audit =false
    private var debugAudit = false

    override fun setAudit(audit: Boolean) {
        this.audit = audit
    }

    override fun getAudit(): Boolean {
        return audit
    }

    override fun setDebugAudit(debugAudit: Boolean) {
        this.debugAudit = debugAudit
    }

    override fun getDebugAudit(): Boolean {
        return debugAudit
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun getFlSplash(): View {
        return findViewById(R.id.fl_splash)
    }

    /**
     * Returns only the resource id, not the view, so the lookup is left to the base class.
     */
    override fun getCountDownTextId(): Int {
        return R.id.tv_count_down
    }

    override fun getSplashImage(): ImageView? {
         return findViewById(R.id.iv_splash)
    }

    override fun getImageResId(): Int {
        return R.mipmap.img_splash
    }

    override fun getAuditClass(): Class<MainActivity> {
        return MainActivity::class.java
    }
}
