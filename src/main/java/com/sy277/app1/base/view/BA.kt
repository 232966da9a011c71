package com.sy277.app1.base.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sy277.app.databinding.BaBinding
import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.SupportFragment

class BA : SupportActivity() {

    /**
     * The root fragment is copied from the companion when the instance is built, so launch must
     * run before the activity is created; otherwise the lateinit read throws.
     */
    private val mRoot: SupportFragment

    companion object {
        private lateinit var root: SupportFragment

        /**
         * Each call replaces the stored fragment, so the last caller before creation wins.
         */
        fun launch(a: Activity, f: SupportFragment) {
            root = f
            a.startActivity(Intent(a, BA::class.java))
        }
    }

    init {
        mRoot = root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mB = BaBinding.inflate(layoutInflater).also { setContentView(it.root) }
        loadRootFragment(mB.fragmentContainer.id, mRoot)
    }

}
