/*
 * Fills one row of a game's server-opening list from a ServerListVo.DataBean. ViewHolder creates
 * the item binding once per row view, and onBindViewHolder writes the name, genre line, start time
 * with server name and icon into it. It also hides the top divider for the first two positions.
 * Taps on vAction go to the game detail page through _mFragment, and nothing happens while it is
 * null.
 */
package com.sy277.app.core.view.server.holder;

import android.content.Context;
import android.view.View;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.game.ServerListVo;
import com.sy277.app.core.tool.ScreenUtil;
import com.sy277.app.databinding.ItemGameinfoServerNewBinding;
import com.sy277.app.glide.GlideUtils;
import com.sy277.app.utils.TimeUtils;

/**
 * 游戏开服页-游戏
 */
public class ServerListHolder extends AbsItemHolder<ServerListVo.DataBean, ServerListHolder.ViewHolder> {

    public class ViewHolder extends AbsHolder {

        ItemGameinfoServerNewBinding vb;

        public ViewHolder(View itemView) {
            super(itemView);
            vb = ItemGameinfoServerNewBinding.bind(itemView);
        }
    }

    public ServerListHolder(Context context) {
        super(context);
    }

    protected int gameNameMaxWidth = 194;

    private float density = ScreenUtil.getScreenDensity(mContext);

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, ServerListVo.DataBean data) {
        ItemGameinfoServerNewBinding vb = viewHolder.vb;

        int position = viewHolder.getLayoutPosition();

        vb.tvGameName.setText(data.getGamename());
        // Game type 3 shows only the genre, and every other type adds a tab and the client size in
        // MB, so genre "RPG" with size 512 reads "RPG\t512M".
        if (data.getGame_type() != 3) {
            vb.tvGenre.setText(data.getGenre_str() + "\t" + data.getClient_size() + "M");
        } else {
            vb.tvGenre.setText(data.getGenre_str());
        }

        //虚线显示
        if (position < 2) {
            vb.vTop.setVisibility(View.GONE);
        } else {
            vb.vTop.setVisibility(View.VISIBLE);
        }
        // The start time arrives in seconds and is multiplied by 1000L as a long to get
        // milliseconds for formatting, so large values do not overflow int.
        long begintime = data.getBegintime() * 1000L;
        vb.tvTime.setText(TimeUtils.formatTimeStamp(begintime, "MM-dd\tHH:mm") + "\t" + data.getServername());

        GlideUtils.loadRoundImage(mContext, data.getGameicon(), vb.icon);
        // The listener is set again on every bind, so a recycled row opens the game it currently
        // shows.
        vb.vAction.setOnClickListener(v -> goGameDetail(data.getGameid(), data.getGame_type()));
    }

    private void goGameDetail(int gameId, int gameType) {
        if (_mFragment != null)
            _mFragment.goGameDetail(gameId, gameType);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_gameinfo_server_new;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }
}
