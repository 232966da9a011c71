/*
 * Pages through the goods from TransactionViewModel into one adapter that holds two row types. The
 * adapter carries a JYVo strip built from the first page's leading goods, and then the goods
 * themselves. page is the next page to ask for, and -1 means the end was reached. Refresh, state
 * refresh and a RESULT_OK from the detail page all restart at page 1.
 */
package com.sy277.app.core.view.transaction;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.transaction.TradeGoodInfoListVo;
import com.sy277.app.core.data.model.transaction.TradeGoodInfoVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.view.transaction.holder.TradeItemHolder;
import com.sy277.app.core.vm.transaction.TransactionViewModel;
import com.sy277.app1.core.view.main.holder.JYHeaderHolder;
import com.sy277.app1.model.main.recommend.JYVo;

/**
 * Account trading: the goods on sale, newest first, a page at a time, the newest three also in a
 * strip above the list (JYHeaderHolder); a good opens its detail.
 */
public class TransactionMainFragment extends BaseListFragment<TransactionViewModel> {
    /**
     * One-based page of the last request; -1 marks that no more pages exist.
     */
    private int page = 1;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // One adapter serves both row types: JYHeaderHolder draws the strip and TradeItemHolder
        // draws each good.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(TradeGoodInfoVo.class, new TradeItemHolder(_mActivity))
                .bind(JYVo.class, new JYHeaderHolder(_mActivity))
                .build();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        initActionBackBarAndTitle(R.string.jiaoyi);
        setOnItemClickListener((view, position, data) -> {
            // Taps on the strip row are ignored here; only good rows open a detail.
            if (!(data instanceof TradeGoodInfoVo)) return;
            TradeGoodInfoVo good = (TradeGoodInfoVo) data;
            // Request code 0 is never checked; onFragmentResult reacts to any RESULT_OK.
            startForResult(TransactionGoodDetailFragment.newInstance(good.getGid(), good.getGameid(), good.getGoods_pic()), 0);
        });
        // The first load goes through onRefresh, so page, the no-more flag and the list all start
        // from a clean state.
        onRefresh();
    }

    @Override
    protected void onStateRefresh() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting the flag lets load-more work again after an earlier end of list.
        page = 1;
        setListNoMore(false);
        getGoods();
    }

    @Override
    public void onLoadMore() {
        // After the end is reached, load-more requests stop until the next refresh.
        if (page < 0) return;
        page++;
        getGoods();
    }

    /** A bought good leaves the list. */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The detail page returns RESULT_OK after a purchase, and the list reloads from page 1.
        if (resultCode == RESULT_OK) onRefresh();
    }

    private void getGoods() {
        if (mViewModel == null) return;
        mViewModel.getTradeGoodList(null, page, getPageCount(), new OnBaseCallback<TradeGoodInfoListVo>() {
            @Override
            public void onAfter() {
                refreshAndLoadMoreComplete();
            }

            @Override
            public void onFailure(String msg) {
                // Only a failed first page shows the error state; a failed later page keeps the
                // rows already shown.
                if (page == 1) showError();
            }

            @Override
            public void onSuccess(TradeGoodInfoListVo data) {
                if (data == null || !data.isStateOK()) {
                    if (page == 1) showError();
                    return;
                }
                showSuccess();
                if (page == 1) {
                    clearData();
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        // The strip holds the first up to three goods of the first page; with two
                        // goods, subList(0, 2) takes both. It is added before the goods, so it is
                        // the top row.
                        addData(new JYVo(data.getData().subList(0, Math.min(3, data.getData().size()))));
                    }
                }
                // The goods in the strip are added to the list as well, so they appear in both
                // places.
                if (data.getData() != null) addAllData(data.getData());
                notifyData();
                // A missing or short page ends paging. With a page size of 10, an answer of 7 sets
                // page to -1 and turns load-more off.
                if (data.getData() == null || data.getData().size() < getPageCount()) {
                    page = -1;
                    setListNoMore(true);
                }
            }
        });
    }
}
