/*
 * Fills one recycler row with a game's activities by inflating a title-and-time line per entry
 * into a vertical container; tapping a line opens its url in BrowserActivity.
 */
package com.sy277.app.core.view.game.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.game.detail.GameActivityVo;
import com.sy277.app.core.view.browser.BrowserActivity;

/**
 * The activities row of a game: one line per activity; a tap opens its page.
 */
public class GameActivityItemHolder extends AbsItemHolder<GameActivityVo, GameActivityItemHolder.ViewHolder> {

    public GameActivityItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder {
        private final LinearLayout mLlList = findViewById(R.id.ll_activity_list);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_detail_activity;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GameActivityVo data) {
        // Lines from an earlier bind are removed first because the row view is reused; a null list
        // leaves the container empty.
        holder.mLlList.removeAllViews();
        if (data.getList() == null) return;
        for (GameActivityVo.DataBean bean : data.getList()) {
            // Inflated against the container without being attached, so it gets LinearLayout
            // params; addView attaches it below the earlier lines.
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_game_detail_activity_row, holder.mLlList, false);
            ((TextView) row.findViewById(R.id.tv_activity_title)).setText(bean.getTitle());
            ((TextView) row.findViewById(R.id.tv_activity_time)).setText(bean.getTime_text());
            row.setOnClickListener(v -> {
                // A line without a url does nothing when tapped.
                if (!TextUtils.isEmpty(bean.getUrl())) BrowserActivity.newInstance(mContext, bean.getUrl());
            });
            holder.mLlList.addView(row);
        }
    }
}
