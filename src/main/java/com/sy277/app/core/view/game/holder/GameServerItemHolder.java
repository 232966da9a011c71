/*
 * Binds a GameServerListVo to a horizontal inner recycler whose adapter renders each
 * ServerListBean with DetailServerHolder. Each bind shows either that list or the empty text,
 * never both.
 */
package com.sy277.app.core.view.game.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.detail.GameServerListVo;
import com.sy277.app1.core.view.game.holder.DetailServerHolder;

/**
 * The servers row of a game: a sideways list of its servers (DetailServerHolder each), or a word
 * that there are none.
 */
public class GameServerItemHolder extends AbsItemHolder<GameServerListVo, GameServerItemHolder.ViewHolder> {

    public GameServerItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder {
        private final RecyclerView mRecyclerView = findViewById(R.id.recycler_view_server);
        private final TextView mTvEmpty = findViewById(R.id.tv_server_empty);
        /**
         * Built once per row holder and kept across binds; each bind clears and refills it.
         */
        private final BaseRecyclerAdapter<Object> mAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.ServerListBean.class, new DetailServerHolder(mContext))
                .build();

        public ViewHolder(View itemView) {
            super(itemView);
            // Horizontal and not reversed, so servers run left to right.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_detail_server;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GameServerListVo data) {
        // A null or empty list shows the text and hides the list.
        boolean empty = data.getServerlist() == null || data.getServerlist().isEmpty();
        holder.mTvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        holder.mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        holder.mAdapter.clear();
        // The adapter is cleared even when the new list is empty, so a reused row can't show the
        // previous game's servers; the raw list, possibly null, is then passed to addAllData.
        holder.mAdapter.addAllData(data.getServerlist());
    }
}
