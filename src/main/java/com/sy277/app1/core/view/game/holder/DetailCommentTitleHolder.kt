/*
 * Binds the comment-section header, writing item.count directly followed by the tiaopinglun string
 * into tvCommentCount.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.ItemDetailCommentTitleBinding
import com.sy277.app1.model.game.DetailCommentTitleVo

class DetailCommentTitleHolder(c: Context) : AbsItemHolder<DetailCommentTitleVo, DetailCommentTitleHolder.VHolder>(c) {

    override fun onBindViewHolder(holder: VHolder, item: DetailCommentTitleVo) {
         holder.bd?.let { bd->
            bd.tvCommentCount.text = "${item.count}${getS(R.string.tiaopinglun)}"
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_detail_comment_title
    }

    override fun createViewHolder(view: View): VHolder {
        return VHolder(view)
    }

    /**
     * bd is null when no view is given, and the bind then does nothing; otherwise the binding
     * wraps the given view.
     */
    class VHolder(view: View?) : AbsHolder(view) {
        val bd:ItemDetailCommentTitleBinding ?= if (null == view) null else ItemDetailCommentTitleBinding.bind(view)
    }
}
