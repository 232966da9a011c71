package com.sy277.app.core.view.transaction.holder;

import android.content.Context;
import android.view.View;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.transaction.TradeGoodInfoVo;
import com.sy277.app.databinding.ItemTradeGoodBinding;
import com.sy277.app.glide.GlideUtils;

/**
 * A good on sale: picture, title, game and price; the list's item click opens it.
 */
public class TradeItemHolder extends AbsItemHolder<TradeGoodInfoVo, TradeItemHolder.ViewHolder> {

    public TradeItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_trade_good;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TradeGoodInfoVo data) {
        GlideUtils.loadRoundImage(mContext, data.getGoods_pic(), holder.vb.ivPic, R.mipmap.ic_placeholder);
        holder.vb.tvTitle.setText(data.getGoods_title());
        holder.vb.tvGameName.setText(data.getGamename());
        holder.vb.tvPrice.setText(mContext.getString(R.string.jiage_yuan, data.getGoods_price()));
    }

    public static class ViewHolder extends AbsHolder {
        final ItemTradeGoodBinding vb;

        public ViewHolder(View itemView) {
            super(itemView);
            vb = ItemTradeGoodBinding.bind(itemView);
        }
    }
}
