/*
 * Binds one TradeGoodInfoVo into a fixed-width card used inside the horizontal goods lists of
 * JYHeaderHolder and JYItemHolder. It loads the picture with a placeholder, fills in the name,
 * title, price and date, and opens TransactionGoodDetailFragment on tap. VHolder binds the layout
 * only when a view exists, so otherwise bd is null and nothing is bound.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.transaction.TradeGoodInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.transaction.TransactionGoodDetailFragment
import com.sy277.app.databinding.RecommendItemJyDetailBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.parseTime

class JYItemDetailHolder(c: Context) : AbsItemHolder<TradeGoodInfoVo, JYItemDetailHolder.VHolder>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_jy_detail
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, item: TradeGoodInfoVo) {
        holder.bd?.apply {
            // The card width is the screen width divided by 2.4, so on a 1080 px screen each card
            // is 450 px and about two and a half cards fit in view.
            root.layoutParams = LinearLayout.LayoutParams((ScreenUtils.getScreenWidth() / 2.4).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            GlideUtils.loadRoundImage(mContext, item.goods_pic, iv, R.mipmap.img_placeholder_v_1)
            tvName.text = item.gamename
            tvDes.text = item.goods_title
            tvCount.text = item.goods_price
            tvTime.text =
                item.show_time.times(1000L).parseTime("yyyy-MM-dd")
            clRoot.setOnClickListener {
                FragmentHolderActivity.startFragmentInActivity(mContext, TransactionGoodDetailFragment.newInstance(item.gid, item.gameid, item.goods_pic))
            }
        }
    }

    class VHolder(view: View?) : AbsHolder(view) {
        val bd = if (view == null) {
            null
        } else {
            RecommendItemJyDetailBinding.bind(view)
        }
    }
}
