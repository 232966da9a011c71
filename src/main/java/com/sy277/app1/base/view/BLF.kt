/*
 * Supplies R.layout.blf as the layout and binds the inflated view into mBinding when onLayout
 * runs.
 */
package com.sy277.app1.base.view

import android.view.View
import com.sy277.app.R
import com.sy277.app.databinding.BlfBinding

abstract class BLF : BMF() {

    lateinit var mBinding: BlfBinding

    override val layout: Int = R.layout.blf

    override fun onLayout(view: View) {
        mBinding = BlfBinding.bind(view)
    }

}
