/*
 * Binds GameWelfareVo into a row: the benefit text parsed as HTML, and a coupon line shown only
 * for a positive amount.
 */
package com.sy277.app.core.view.game.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.game.detail.GameWelfareVo;

/**
 * The welfare row of a game: what playing it brings, and the coupons it gives, if any.
 */
public class GameWelfareItemHolder extends AbsItemHolder<GameWelfareVo, GameWelfareItemHolder.ViewHolder> {

    public GameWelfareItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder {
        private final TextView mTvContent = findViewById(R.id.tv_welfare_content);
        private final TextView mTvCoupon = findViewById(R.id.tv_welfare_coupon);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_detail_welfare;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GameWelfareVo data) {
        // A null benefit is swapped for an empty string before Html.fromHtml, leaving the text
        // blank.
        holder.mTvContent.setText(Html.fromHtml(data.getBenefit_content() == null ? "" : data.getBenefit_content()));
        // Zero or less hides the line, and the else branch resets reused rows; 10, for example,
        // shows the song_daijinquan text formatted with 10.
        if (data.getCoupon_amount() > 0) {
            holder.mTvCoupon.setVisibility(View.VISIBLE);
            holder.mTvCoupon.setText(mContext.getString(R.string.song_daijinquan, data.getCoupon_amount()));
        } else {
            holder.mTvCoupon.setVisibility(View.GONE);
        }
    }
}
