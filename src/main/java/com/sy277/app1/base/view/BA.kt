package com.sy277.app1.base.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sy277.app.databinding.BaBinding
import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.SupportFragment

class BA : SupportActivity() {

    /**
     * The root fragment is copied from the companion when the instance is built. It is null when
     * launch never ran in this process, as when the system restores the activity after killing
     * the process; the restored state then brings the page back.
     */
    private val mRoot: SupportFragment?

    companion object {
        private var root: SupportFragment? = null

        /**
         * Each call replaces the stored fragment, so the last caller before creation wins.
         */
        fun launch(activity: Activity, fragment: SupportFragment) {
            root = fragment
            activity.startActivity(Intent(activity, BA::class.java))
        }
    }

    init {
        mRoot = root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mB = BaBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // A saved state brings the root page back itself, so it is loaded only on a first start.
        if (savedInstanceState == null) mRoot?.let { loadRootFragment(mB.fragmentContainer.id, it) }
    }

}
