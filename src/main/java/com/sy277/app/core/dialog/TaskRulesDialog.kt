/*
 * Subclasses pass only a title and a rules string resource. onCreate inflates the layout, pins the
 * window to the bottom at full width and fills in both texts.
 */
package com.sy277.app.core.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.sy277.app.R
import com.sy277.app.databinding.DialogTaskRulesBinding

/**
 * A dialog at the bottom of the screen with a task's title and rules, closed by its button.
 */
open class TaskRulesDialog(context: Context?, private val titleRes: Int, private val rulesRes: Int) :
    Dialog(context!!, R.style.FullScreenDialogBottomWhite) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogTaskRulesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The window is full width, as tall as its content, at the bottom; if the window is null,
        // the style's layout stays.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        binding.tvTitle.setText(titleRes)
        binding.tvRules.setText(rulesRes)
        binding.btnClose.setOnClickListener { dismiss() }
    }
}
