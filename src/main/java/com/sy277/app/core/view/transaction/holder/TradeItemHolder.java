/*
 * Binds one traded game account into item_trade_good for the app's multi-type list adapter.
 * createViewHolder wraps the inflated view, and onBindViewHolder fills in the round picture,
 * title, price and on-sale time from a TradeGoodInfoVo.
 */
package com.sy277.app.core.view.transaction.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.transaction.TradeGoodInfoVo;
import com.sy277.app.glide.GlideUtils;
import com.sy277.app.utils.BTUtils;

/**
 * A game account for sale: picture, title, price and when it went on sale.
 */
public class TradeItemHolder extends AbsItemHolder<TradeGoodInfoVo, TradeItemHolder.ViewHolder> {

    public TradeItemHolder(Context context) {
        super(context);
    }

    /**
     * The fields look up their views in initializers. Java runs these only after super(itemView)
     * returns, so the views are found inside that item view.
     */
    public class ViewHolder extends AbsHolder {
        private final ImageView mIvPic = findViewById(R.id.iv_goods_pic);
        private final TextView mTvTitle = findViewById(R.id.tv_goods_title);
        private final TextView mTvPrice = findViewById(R.id.tv_goods_price);
        private final TextView mTvTime = findViewById(R.id.tv_goods_time);

        public ViewHolder(View itemView) {
            super(itemView);
        }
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
        GlideUtils.loadRoundImage(mContext, data.getGoods_pic(), holder.mIvPic);
        holder.mTvTitle.setText(data.getGoods_title());
        // The raw price is the format argument of yuan_price, so the currency mark and layout come
        // from the string resource.
        holder.mTvPrice.setText(mContext.getString(R.string.yuan_price, data.getGoods_price()));
        // show_time is in seconds and the formatter takes milliseconds, so a value of 60 becomes
        // 60000 before it is formatted as year-month-day hour:minute.
        holder.mTvTime.setText(BTUtils.INSTANCE.formatTimeStamp(data.getShow_time() * 1000, "yyyy-MM-dd HH:mm"));
    }
}
