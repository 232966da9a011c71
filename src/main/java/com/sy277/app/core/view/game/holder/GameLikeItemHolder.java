/*
 * Binds a "you may like" block: a four-column grid of games, each showing a rounded icon, a name
 * and an optional label chip. Tapping an item reads the GameInfoVo it is tagged with and asks
 * _mFragment to open that game's detail by its id and type.
 */
package com.sy277.app.core.view.game.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.adapter.abs.AbsAdapter;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.detail.GameLikeListVo;
import com.sy277.app.glide.GlideUtils;

import java.util.List;

public class GameLikeItemHolder extends AbsItemHolder<GameLikeListVo, GameLikeItemHolder.ViewHolder> {
    public GameLikeItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder {
        //猜你喜欢
        private LinearLayout mLlGameLikeList = findViewById(R.id.ll_game_like_list);
        private RecyclerView mRecyclerViewYoulike = findViewById(R.id.recyclerView_youlike);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_detail_like;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GameLikeListVo data) {
        //猜你喜欢
        holder.mRecyclerViewYoulike.setLayoutManager(new GridLayoutManager(mContext, 4));
        if (data != null && data.getLike_game_list() != null && !data.getLike_game_list().isEmpty()) {
            LikeListAdapter adapter = new LikeListAdapter(mContext, data.getLike_game_list());
            // The click callback's tag must be a GameInfoVo; any other tag, or a null _mFragment,
            // makes the tap do nothing.
            adapter.setOnItemClickListener((view, position, tag) -> {
                if (tag == null) return;
                if (tag instanceof GameInfoVo) {
                    GameInfoVo vo = (GameInfoVo) tag;
                    if (_mFragment != null) _mFragment.goGameDetail(vo.getGameid(), vo.getGame_type());
                }
            });
            holder.mRecyclerViewYoulike.setAdapter(adapter);
        }
    }

    /**
     * Adapter for the grid cells; each cell is bound from one GameInfoVo of the list given to the
     * constructor.
     */
    class LikeListAdapter extends AbsAdapter<GameInfoVo> {

        public LikeListAdapter(Context context, List<GameInfoVo> datas) {
            super(context, datas);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_game_list_like;
        }

        @Override
        public AbsViewHolder createViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        class ViewHolder extends AbsViewHolder {
            //游戏icon
            private ImageView mGameIconIV = findViewById(R.id.gameIconIV);
            //游戏名称
            private TextView mTvGameName = findViewById(R.id.tv_game_name);
            //游戏类型
            private TextView mTvGameTag = findViewById(R.id.tv_game_tag);

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder _holder, GameInfoVo vo, int position) {
            ViewHolder holder = (ViewHolder) _holder;
            GlideUtils.loadRoundImage(mContext,
                    vo.getGameicon(),
                    holder.mGameIconIV
            );
            //游戏名称
            holder.mTvGameName.setText(vo.getGamename());
            //游戏介绍 cornerRadius--圆角  color--背景颜色  background--最终需要的那种背景图
            GradientDrawable  myGrad  = new  GradientDrawable();
            // A fresh rounded light-grey drawable is built on each bind, with an 18 px corner
            // radius, since setCornerRadius takes pixels.
            myGrad.setCornerRadius(18);
            myGrad.setColor(Color.parseColor("#F6F6F6"));
            holder.mTvGameTag.setBackground(myGrad);
            // A null or empty label hides the chip; otherwise it is made visible again, which
            // matters because a recycled view may have been hidden by an earlier bind.
            if (TextUtils.isEmpty(vo.getBottom_label())){
                holder.mTvGameTag.setVisibility(View.GONE);
            }else {
                holder.mTvGameTag.setVisibility(View.VISIBLE);
                holder.mTvGameTag.setText(vo.getBottom_label());
            }
            // Every bound cell is made focusable, even in touch mode, and requests focus, so a
            // later-bound cell may take focus from one bound earlier.
            holder.itemView.setFocusable(true);
            holder.itemView.setFocusableInTouchMode(true);
            holder.itemView.requestFocus();
        }
    }
}
