/*
 * Shows the two sort choices of a game list and asks the owning page to re-sort when the user
 * picks the one not already in force. onBindViewHolder marks the current choice from the bound
 * TabGameInfoVo, and each tap goes through sort, which talks to the page only when it is a
 * MainGamePageFragment.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.view.View;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.mainpage.tabgame.TabGameInfoVo;
import com.sy277.app.core.view.main.MainGamePageFragment;
import com.sy277.app.databinding.ItemTabGameBinding;

/**
 * The sort row of a home game list: hot or newest games first.
 */
public class TabGameItemHolder extends AbsItemHolder<TabGameInfoVo, TabGameItemHolder.ViewHolder> {

    public TabGameItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_tab_game;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TabGameInfoVo data) {
        // Both selections come from the same isHot flag, so exactly one of the two labels is
        // selected at any time.
        holder.bd.tvHot.setSelected(data.isHot());
        holder.bd.tvNewest.setSelected(!data.isHot());
        holder.bd.tvHot.setOnClickListener(v -> sort(data, true));
        holder.bd.tvNewest.setOnClickListener(v -> sort(data, false));
    }

    private void sort(TabGameInfoVo data, boolean hot) {
        // A tap on the choice already in force does nothing, so the page does not reload for the
        // same order; any other host fragment is also ignored.
        if (data.isHot() != hot && _mFragment instanceof MainGamePageFragment) {
            ((MainGamePageFragment) _mFragment).switchGame(hot);
        }
    }

    public static class ViewHolder extends AbsHolder {
        final ItemTabGameBinding bd;

        public ViewHolder(View itemView) {
            super(itemView);
            // The binding is made once per view here and reused each time the holder is bound
            // again.
            bd = ItemTabGameBinding.bind(itemView);
        }
    }
}
