/*
 * Pages the user's favourite games through GameViewModel and BaseListFragment, starting from page
 * 1 at initView. The adapter carries both the parent page and this fragment as tags, so an item
 * holder can reach setGameUnFavorite here. A successful removal restarts the list from the first
 * page.
 */
package com.sy277.app.core.view.user.welfare;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.GameListVo;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.sy277.app.core.view.user.welfare.holder.FavouriteGameItemHolder;
import com.sy277.app.core.vm.game.GameViewModel;

/**
 * The games the user favoured, a page at a time, as the favourites tab of its parent page
 * (GameWelfareFragment); a long press on one takes it out (FavouriteGameItemHolder).
 */
public class MyFavouriteGameListFragment extends BaseListFragment<GameViewModel> {
    /**
     * Next page to request. A negative value, which only the page callback's setter can store,
     * stops onLoadMore.
     */
    private int page = 1;

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new FavouriteGameItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, getParentFragment())
                .setTag(R.id.tag_sub_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getGames();
    }

    @Override
    public void onLoadMore() {
        if (page < 0) return;
        page++;
        getGames();
    }

    private void getGames() {
        if (mViewModel == null) return;
        // The callback receives the page requested, GameListVo::getData to pull the list out, and
        // a setter for the next page.
        mViewModel.getFavoriteGameList(page, getPageCount(), pageCallback(page, GameListVo::getData, next -> page = next));
    }

    /** Takes the game out of the favourites, then shows the list again. */
    public void setGameUnFavorite(int gameid) {
        if (mViewModel == null) return;
        mViewModel.setGameUnFavorite(gameid, new OnBaseCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo data) {
                // On failure the server's message is toasted. A null answer leaves the list as it
                // was, with no message.
                if (data != null && data.isStateOK()) {
                    onRefresh();
                } else if (data != null) {
                    ToastT.error(_mActivity, data.getMsg());
                }
            }
        });
    }
}
