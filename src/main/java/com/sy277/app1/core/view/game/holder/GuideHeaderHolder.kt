/*
 * Binds a GuideHeaderVo as a row of three rounded images. Tapping an image passes that image's
 * list entry to the hosting BaseFragment's appJumpAction. Only the first three entries of
 * item.list are used, and any extra entries are ignored. ViewHolder holds the nullable binding
 * created from the inflated view.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.ItemGuideHeaderBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.model.game.GuideHeaderVo

class GuideHeaderHolder(c: Context) :
    AbsItemHolder<GuideHeaderVo, GuideHeaderHolder.ViewHolder>(c) {

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: GuideHeaderVo
    ) {
        // Needs at least three entries: a null list counts as size 0, so a null list and lists of
        // one or two entries skip all binding and leave the views untouched.
        if ((item.list?.size ?: 0) > 2) {
            val b = holder.b
            // A null entry among the first three returns before any listener or image is set, so
            // the row is never half bound.
            val vo1 = item.list?.get(0) ?: return
            val vo2 = item.list?.get(1) ?: return
            val vo3 = item.list?.get(2) ?: return
            b?.apply {
                iv1.setOnClickListener {
                    // The fragment check runs at click time, not bind time; if the host is not a
                    // BaseFragment, the tap does nothing.
                    if (_mFragment != null && _mFragment is BaseFragment<*>) {
                        (_mFragment as BaseFragment<*>).appJumpAction(vo1)
                    }
                }
                iv2.setOnClickListener {
                    if (_mFragment != null && _mFragment is BaseFragment<*>) {
                        (_mFragment as BaseFragment<*>).appJumpAction(vo2)
                    }
                }
                iv3.setOnClickListener {
                    if (_mFragment != null && _mFragment is BaseFragment<*>) {
                        (_mFragment as BaseFragment<*>).appJumpAction(vo3)
                    }
                }
                // A null pic becomes an empty string, and all three images share the same
                // placeholder and the same final argument.
                GlideUtils.loadRoundImage(
                    mContext, vo1.pic ?: "", iv1, R.mipmap.img_placeholder_h, 10
                )
                GlideUtils.loadRoundImage(
                    mContext, vo2.pic ?: "", iv2, R.mipmap.img_placeholder_h, 10
                )
                GlideUtils.loadRoundImage(
                    mContext, vo3.pic ?: "", iv3, R.mipmap.img_placeholder_h, 10
                )
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_guide_header
    }

    override fun createViewHolder(view: View?): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View?) : AbsHolder(itemView) {
        val b = itemView?.let { ItemGuideHeaderBinding.bind(it) }
    }
}
