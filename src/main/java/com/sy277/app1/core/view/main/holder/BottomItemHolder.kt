/*
 * Shows the fixed item_bottom layout as the last row of a list; BottomVo carries no data, so
 * binding sets nothing.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.View

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app1.model.main.recommend.BottomVo

/**
 * The end of a list.
 */
class BottomItemHolder(c: Context?) : AbsItemHolder<BottomVo, AbsHolder>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.item_bottom
    }

    override fun createViewHolder(view: View): AbsHolder {
        return AbsHolder(view)
    }

    override fun onBindViewHolder(holder: AbsHolder, item: BottomVo) {
    }
}
