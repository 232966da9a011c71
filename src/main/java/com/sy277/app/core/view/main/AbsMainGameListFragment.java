/*
 * Abstract base for the main game list screens: it builds a vertical list whose adapter comes from
 * AdapterPool for the current game_type. First load, pull-to-refresh and state retry all go to the
 * subclass's getNetData, while load-more goes to getMoreNewData. It keeps two page counters, one
 * for the hot list and one for the new list, and isHot decides which one setPage, addPage and
 * getPage act on. The action image opens the game search screen, and event 20040 re-notifies the
 * current list data.
 */
package com.sy277.app.core.view.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinix.base.AbsViewModel;
import com.sy277.app.R;
import com.sy277.app.adapter.AdapterPool;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.tool.ScreenUtil;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.game.GameSearchFragment;

/*
 * 游戏 基础框架
 */
public abstract class AbsMainGameListFragment<T extends AbsViewModel> extends BaseListFragment<T> {
    /**
     * Both counters start at page 1. The page methods below only read or change the counter that
     * isHot selects.
     */
    protected int hotPage = 1;
    protected int newPage = 1;

    /**
     * Page size handed to the base list through getPageCount.
     */
    protected int pageCount = 20;

    protected boolean isHot = true;
    /**
     * Passed to the adapter pool when the adapter is built, so it has to be set before
     * createAdapter runs.
     */
    protected int game_type;

    private ImageView mIvListAction1;

    public static final String SP_MAIN_PAGER = "SP_MAIN_PAGER";
    public static final String MAX_GAME_ID = "MAX_GAME_ID";

    @Override
    public int getPageCount() {
        return pageCount;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return AdapterPool.newInstance()
                .getMainGameListAdapter(_mActivity, game_type)
                .setTag(R.id.tag_fragment, this)
                .setTag(R.id.tag_sub_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(_mActivity);
        return linearLayoutManager;
    }


    @Override
    public void initView(Bundle state) {
        super.initView(state);
        mIvListAction1 = findViewById(R.id.iv_list_action_1);
        mIvListAction1.setOnClickListener(v -> {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, new GameSearchFragment());
        });
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    private LinearLayoutManager linearLayoutManager;

    /**
     * Hides the image while the list is scrolled less than 58dp from its top, and shows it
     * otherwise. For example, at density 3 the threshold is 174 px: a first item with getTop() of
     * -100 keeps the image hidden, and one with getTop() of -200 shows it. When the first visible
     * position is past 1, the image is always shown. A null manager, or a first view that can't be
     * found, leaves visibility unchanged.
     */
    protected void actionSearchView(LinearLayoutManager linearLayoutManager, ImageView imageView) {
        if (linearLayoutManager == null)
            return;
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int top = (int) (58f * ScreenUtil.getScreenDensity(_mActivity));
        if (firstItemPosition <= 1) {
            View firstView = linearLayoutManager.findViewByPosition(firstItemPosition);
            if (firstView != null) {
                if (top > 0 - firstView.getTop()) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        getNetData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getNetData();
    }

    @Override
    protected void onStateRefresh() {
        super.onStateRefresh();
        getNetData();
    }

    protected abstract void getNetData();

    protected abstract void getMoreNewData();

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // A negative page counter acts as a stop mark, so no further page is requested while the
        // current list's counter is below zero.
        if (getPage() < 0) {
            return;
        }
        getMoreNewData();
    }

    /**
     * Only the counter of the list selected by isHot is written, so set isHot before resetting a
     * page.
     */
    public void setPage(int page) {
        if (isHot) {
            hotPage = page;
        } else {
            newPage = page;
        }
    }

    public void addPage() {
        if (isHot) {
            hotPage++;
        } else {
            newPage++;
        }
    }

    public int getPage() {
        return isHot ? hotPage : newPage;
    }

    @Override
    public void onEvent(EventCenter eventCenter) {
        super.onEvent(eventCenter);
        // Event 20040 only re-notifies the data already loaded and sends no new request.
        if (eventCenter.getEventCode() == 20040) {
            notifyData();
        }
    }

    public int getGame_type() {
        return game_type;
    }
}
