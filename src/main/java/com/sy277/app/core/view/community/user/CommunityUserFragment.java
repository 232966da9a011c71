/*
 * Pages through one user's played games, using the uid passed to newInstance. page is shared
 * between onRefresh, onLoadMore and the callback from pageCallback. That callback writes back the
 * page to use next, and a negative value stops load-more. The first load runs from initView
 * through onRefresh.
 */
package com.sy277.app.core.view.community.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.GameListVo;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.view.community.user.holder.GameFootPrintItemHolder;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.sy277.app.core.vm.game.GameViewModel;

/**
 * A user's home page: the games the user played lately (footprints), a page at a time.
 */
public class CommunityUserFragment extends BaseListFragment<GameViewModel> {
    /**
     * Next page to request. onRefresh resets it to 1, and a negative value means no further pages
     * will be asked for.
     */
    private int page = 1;

    public static CommunityUserFragment newInstance(int uid) {
        CommunityUserFragment fragment = new CommunityUserFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new GameFootPrintItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        initActionBackBarAndTitle(R.string.gerenzhuye);
        // The first page is loaded through the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getFootprints();
    }

    @Override
    public void onLoadMore() {
        // A negative page, set through pageCallback's write-back, turns further load-more calls
        // into no-ops until onRefresh resets it.
        if (page < 0) return;
        page++;
        getFootprints();
    }

    private void getFootprints() {
        if (mViewModel == null) return;
        // Without arguments the request is made for uid 0.
        int uid = getArguments() != null ? getArguments().getInt("uid") : 0;
        // Passes the page being requested, how to pull the game list out of the reply, and a
        // setter through which the callback replaces page with the next one to use.
        mViewModel.getFootprintList(uid, page, getPageCount(), pageCallback(page, GameListVo::getData, next -> page = next));
    }
}
