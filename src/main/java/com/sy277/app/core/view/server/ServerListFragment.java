/*
 * Loads server pages from ServerViewModel into one list shown by ServerListHolder. The page field
 * drives the paging: refresh and state refresh reset it to 1, and load-more increases it before
 * each request.
 */
package com.sy277.app.core.view.server;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.game.ServerListVo;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.view.server.holder.ServerListHolder;
import com.sy277.app.core.vm.server.ServerViewModel;

/**
 * 游戏开服页: the game servers opening from now on, soonest first, page by page.
 */
public class ServerListFragment extends BaseListFragment<ServerViewModel> {
    /**
     * One-based page number of the next request.
     */
    private int page = 1;

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter carries this fragment under R.id.tag_fragment for the holders that read it.
        return new BaseRecyclerAdapter.Builder<Object>()
                .bind(ServerListVo.DataBean.class, new ServerListHolder(_mActivity))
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
        initActionBackBarAndTitle(R.string.kaifubiao);
        getServers();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        getServers();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        page++;
        getServers();
    }

    @Override
    protected void onStateRefresh() {
        super.onStateRefresh();
        page = 1;
        getServers();
    }

    private void getServers() {
        // The page number is captured at request time, so the decision to clear the list belongs
        // to this request even if page changes while it runs.
        int requested = page;
        mViewModel.getServerList(0, "", page, getPageCount(), new OnNetWorkListener<ServerListVo>() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(ServerListVo data) {
                if (data == null || !data.isStateOK() || data.getData() == null) {
                    showError();
                    return;
                }
                // Only a first-page answer replaces the list; later pages append to it.
                if (requested == 1) clearData();
                addAllData(data.getData());
                // Emptiness is judged on the whole list after adding, so an empty later page keeps
                // the rows already shown.
                if (mDelegateAdapter.getItemCount() == 0) {
                    showEmptyData();
                } else {
                    showSuccess();
                }
                // A page shorter than the page size ends paging; with a size of 20, an answer of
                // 12 turns load-more off.
                setListNoMore(data.getData().size() < getPageCount());
            }

            @Override
            public void onFailure(String msg) {
                showError();
            }

            @Override
            public void onAfter() {
                // Runs after success or failure and stops both the refresh and load-more
                // indicators.
                refreshAndLoadMoreComplete();
            }
        });
    }
}
