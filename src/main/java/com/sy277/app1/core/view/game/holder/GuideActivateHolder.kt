/*
 * Shows a GuideA code string in item_guide_activate with a copy button. The binding is created in
 * VHolder and is null when no view was given, in which case onBindViewHolder binds nothing.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.tool.ToastT
import com.sy277.app.databinding.ItemGuideActivateBinding
import com.sy277.app.utils.CommonUtils
import com.sy277.app1.model.game.GuideA

class GuideActivateHolder(c: Context) :
    AbsItemHolder<GuideA, GuideActivateHolder.VHolder>(c) {

    override fun onBindViewHolder(
        holder: VHolder,
        item: GuideA
    ) {
        val b = holder.b
        if (b != null) {
            // A null code shows as empty text, but the copy button still passes item.code as it
            // is.
            b.tv.text = item.code ?: ""
            b.btnCopy.setOnClickListener {
                CommonUtils.copyString(mContext, item.code)
                // The success toast follows the copy call without checking its result.
                ToastT.success(getS(R.string.fuzhichenggong))
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_guide_activate
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        val b: ItemGuideActivateBinding? = itemView?.let { ItemGuideActivateBinding.bind(it) }
    }
}
