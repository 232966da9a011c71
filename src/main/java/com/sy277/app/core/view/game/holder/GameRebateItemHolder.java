/*
 * Binds the two HTML rebate texts of GameRebateVo to two TextViews through one helper. The helper
 * parses the markup and hides a view whose text is null or empty.
 */
package com.sy277.app.core.view.game.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.game.detail.GameRebateVo;

/**
 * The rebate row of a game: its usual rebate and a limited-time one; an empty part is hidden.
 */
public class GameRebateItemHolder extends AbsItemHolder<GameRebateVo, GameRebateItemHolder.ViewHolder> {

    public GameRebateItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder {
        private final TextView mTvRebate = findViewById(R.id.tv_rebate_content);
        private final TextView mTvFlash = findViewById(R.id.tv_rebate_flash_content);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_detail_rebate;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GameRebateVo data) {
        show(holder.mTvRebate, data.getRebate_content());
        show(holder.mTvFlash, data.getRebate_flash_content());
    }

    /**
     * Html.fromHtml is reached only for non-empty text; a null or empty value blanks the view and
     * hides it, so a reused row keeps nothing from before.
     */
    private void show(TextView tv, String html) {
        tv.setVisibility(TextUtils.isEmpty(html) ? View.GONE : View.VISIBLE);
        tv.setText(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html));
    }
}
