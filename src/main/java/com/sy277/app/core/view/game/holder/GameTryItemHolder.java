/*
 * Shows one try-play entry as two plain texts, its title and its reward, copied from the data bean
 * on each bind with no other logic.
 */
package com.sy277.app.core.view.game.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.tryplay.TryGameItemVo;

/**
 * The try-play task of a game: what to reach and what it earns.
 */
public class GameTryItemHolder extends AbsItemHolder<TryGameItemVo.DataBean, GameTryItemHolder.ViewHolder> {

    public GameTryItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder {
        /**
         * Both views are found once when the holder is created and reused on every bind.
         */
        private final TextView mTvTitle = findViewById(R.id.tv_try_title);
        private final TextView mTvReward = findViewById(R.id.tv_try_reward);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_detail_try;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TryGameItemVo.DataBean data) {
        holder.mTvTitle.setText(data.getTitle());
        holder.mTvReward.setText(data.getReward());
    }
}
