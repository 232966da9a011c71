/*
 * Supplies the end-of-list row for an item-holder list: it inflates item_game_no_more and wraps it
 * in a plain AbsHolder. Binding sets nothing, so every NoMoreDataVo looks the same.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.view.View;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.nodata.NoMoreDataVo;

/**
 * The end-of-list row.
 */
public class GameNoMoreItemHolder extends AbsItemHolder<NoMoreDataVo, AbsHolder> {

    public GameNoMoreItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_no_more;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    @Override
    protected void onBindViewHolder(AbsHolder holder, NoMoreDataVo data) {
    }
}
