/*
 * Renders a search bar row from a GameSearchVo and opens GameSearchFragment in
 * FragmentHolderActivity when tapped. The ViewHolder binds the layout once, so each bind only sets
 * the text and the listener.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.game.GameSearchVo;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.game.GameSearchFragment;
import com.sy277.app.databinding.ItemGameSearchBarBinding;

/**
 * The search bar of a game list, showing the server's hint; a tap opens the search page.
 */
public class GameSearchItemHolder extends AbsItemHolder<GameSearchVo, GameSearchItemHolder.ViewHolder> {

    public GameSearchItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_search_bar;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GameSearchVo data) {
        // A null or empty hint from the data falls back to the app's own string resource.
        holder.bd.tvSearch.setText(TextUtils.isEmpty(data.getGameSearch()) ? getS(R.string.sousuoyouxi) : data.getGameSearch());
        // The whole row, not just the text, starts the search page, using the holder's context.
        holder.bd.getRoot().setOnClickListener(v ->
                FragmentHolderActivity.startFragmentInActivity(mContext, new GameSearchFragment()));
    }

    public static class ViewHolder extends AbsHolder {
        final ItemGameSearchBarBinding bd;

        public ViewHolder(View itemView) {
            super(itemView);
            bd = ItemGameSearchBarBinding.bind(itemView);
        }
    }
}
