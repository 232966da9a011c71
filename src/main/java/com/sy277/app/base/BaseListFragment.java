package com.sy277.app.base;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvinix.base.AbsViewModel;
import com.sy277.app.R;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ToastT;

import java.util.List;
import java.util.function.Function;
import java.util.function.IntConsumer;

/**
 * A page holding one pull-to-refresh, load-more list. Subclasses give the adapter and layout
 * manager; each addData/addAllData/clearData shows at once. The refresh and load-more gestures
 * reach onRefresh and onLoadMore.
 */
public abstract class BaseListFragment<T extends AbsViewModel> extends BaseFragment<T>
        implements XRecyclerView.LoadingListener {

    protected XRecyclerView mRecyclerView;
    protected BaseRecyclerAdapter mDelegateAdapter;

    protected abstract BaseRecyclerAdapter createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public int getContentResId() {
        return R.id.fl_list_container;
    }

    /** Rows per requested page. */
    protected int getPageCount() {
        // One number for both the page size asked for and the last-page test in pageCallback.
        return 12;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(createLayoutManager());
        mDelegateAdapter = createAdapter();
        mRecyclerView.setAdapter(mDelegateAdapter);
        mRecyclerView.setLoadingListener(this);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /** Reloads the list from the top, as a pull would. */
    public void setRefresh() {
        // mRecyclerView is null until initView, so this may run before then; onRefresh still runs.
        if (mRecyclerView != null) mRecyclerView.scrollToPosition(0);
        onRefresh();
    }

    /** Scrolls the list back to its first row. */
    public void listBackTop() {
        if (mRecyclerView != null) mRecyclerView.scrollToPosition(0);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        // Only after initView, where mRecyclerView is set.
        mRecyclerView.setPullRefreshEnabled(enabled);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mRecyclerView.setLoadingMoreEnabled(enabled);
    }

    /** Whether the list has no more pages (the footer says so and load-more stops). */
    public void setListNoMore(boolean noMore) {
        mRecyclerView.setNoMore(noMore);
    }

    /** Ends the refresh and load-more indicators. */
    public void refreshAndLoadMoreComplete() {
        // Does nothing before initView, so a late or early callback cannot throw here.
        if (mRecyclerView == null) return;
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        mDelegateAdapter.setOnItemClickListener(listener);
    }

    /** Adds a row and shows it. */
    @SuppressWarnings("unchecked")
    public void addData(Object data) {
        // Null rows are dropped here, though the adapter would show one as an empty row.
        if (data == null) return;
        mDelegateAdapter.addData(data);
        notifyData();
    }

    public void addDataWithNotifyData(Object data) {
        addData(data);
    }

    /** Adds the rows and shows them. */
    @SuppressWarnings("unchecked")
    public void addAllData(List<?> data) {
        // No notifyData here: the adapter's addAllData notifies by itself, even for a null list.
        mDelegateAdapter.addAllData(data);
    }

    /** Removes every row. */
    public void clearData() {
        mDelegateAdapter.clear();
        notifyData();
    }

    /**
     * The answer to the request of one page of a paged list: page 1 replaces the rows; a page
     * shorter than getPageCount() is the last (with the empty row when nothing is listed), and
     * next gets -1; a refused request shows the server's message.
     */
    protected <V extends BaseVo> OnBaseCallback<V> pageCallback(int page, Function<V, List<?>> rows, IntConsumer next) {
        return new OnBaseCallback<V>() {
            @Override
            public void onAfter() {
                showSuccess();
                refreshAndLoadMoreComplete();
            }

            @Override
            public void onSuccess(V data) {
                // A null answer leaves the rows and the no-more state as they were.
                if (data == null) return;
                // A refused answer keeps the old rows and does not end load-more.
                if (!data.isStateOK()) {
                    ToastT.error(_mActivity, data.getMsg());
                    return;
                }
                List<?> items = rows.apply(data);
                // Cleared only after a good answer, so a failed page 1 keeps the old rows on
                // screen.
                if (page == 1) clearData();
                if (items != null) addAllData(items);
                // A full page means more may follow. With 12 per page, 12 rows returns here; 5
                // rows is the last page.
                if (items != null && items.size() >= getPageCount()) return;
                // Checked after clearing and adding, so the empty row shows only when page 1
                // brought nothing.
                if (page == 1 && mDelegateAdapter.getItemCount() == 0) addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                setListNoMore(true);
                next.accept(-1);
            }
        };
    }

    /** Redraws the rows (the methods above already do after each change). */
    public void notifyData() {
        mDelegateAdapter.notifyDataSetChanged();
    }
}
