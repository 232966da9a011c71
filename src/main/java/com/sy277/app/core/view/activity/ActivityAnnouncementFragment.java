/*
 * Both tabs share one list view and keep an adapter each; switching tabs swaps in that tab's
 * adapter and reloads it from page one. onRefresh and onLoadMore only move the page counter and
 * call load. load snapshots the tab and page and picks the request for that tab. The answer then
 * replaces or appends the adapter's items and sets whether more pages exist.
 */
package com.sy277.app.core.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.data.model.activity.ActivityListVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.view.browser.BrowserActivity;
import com.sy277.app.core.vm.activity.ActivityViewModel;
import com.sy277.app.glide.GlideUtils;
import com.sy277.app1.ParseTimeKt;

/**
 * The platform's activities and announcements, a tab each, paged; a tapped one opens its page.
 */
public class ActivityAnnouncementFragment extends BaseFragment<ActivityViewModel> implements XRecyclerView.LoadingListener {
    private static final int PAGE_SIZE = 5;
    private static final int[] TABS = {R.string.huodong, R.string.gonggao};
    /** 0 activities, 1 announcements. */
    private int tab;
    private int page = 1;
    private XRecyclerView mList;
    /**
     * Indexed by tab, one adapter per tab.
     */
    private final BaseQuickAdapter<ActivityListVo.DataBean, BaseViewHolder>[] mAdapters = newAdapters();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_me_list;
    }

    @Override
    public int getContentResId() {
        return R.id.fl_list;
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        initActionBackBarAndTitle(R.string.huodonggonggao);
        RadioGroup tabs = findViewById(R.id.rg_tabs);
        tabs.setVisibility(View.VISIBLE);
        for (int i = 0; i < TABS.length; i++) {
            RadioButton button = new RadioButton(_mActivity);
            // Each id is the tab index plus one, and the check listener subtracts one to get the
            // index back.
            button.setId(i + 1);
            button.setText(TABS[i]);
            tabs.addView(button, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Selects the activities tab before the listener is attached, so it triggers no load; the
        // first load comes from onRefresh below.
        tabs.check(1);
        tabs.setOnCheckedChangeListener((group, id) -> {
            tab = id - 1;
            mList.setAdapter(mAdapters[tab]);
            showLoading();
            onRefresh();
        });
        mList = findViewById(R.id.rv_list);
        mList.setLayoutManager(new LinearLayoutManager(_mActivity));
        mList.setAdapter(mAdapters[0]);
        mList.setLoadingListener(this);
        onRefresh();
    }

    @SuppressWarnings("unchecked")
    private BaseQuickAdapter<ActivityListVo.DataBean, BaseViewHolder>[] newAdapters() {
        BaseQuickAdapter<ActivityListVo.DataBean, BaseViewHolder> activities =
                new BaseQuickAdapter<ActivityListVo.DataBean, BaseViewHolder>(R.layout.item_list_activity_new, null) {
                    @Override
                    protected void convert(BaseViewHolder helper, ActivityListVo.DataBean item) {
                        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_time, time(item));
                        GlideUtils.loadRoundImage(mContext, item.getPic(), helper.getView(R.id.iv_game_image), R.mipmap.img_placeholder_h);
                    }
                };
        BaseQuickAdapter<ActivityListVo.DataBean, BaseViewHolder> announcements =
                new BaseQuickAdapter<ActivityListVo.DataBean, BaseViewHolder>(R.layout.item_list_announcement, null) {
                    @Override
                    protected void convert(BaseViewHolder helper, ActivityListVo.DataBean item) {
                        helper.setText(R.id.tv_activity_name, item.getTitle()).setText(R.id.tv_activity_time, time(item));
                        GlideUtils.loadRoundImage(mContext, item.getGame_icon(), helper.getView(R.id.gameIconIV), R.mipmap.img_placeholder_h);
                    }
                };
        BaseQuickAdapter<ActivityListVo.DataBean, BaseViewHolder>[] adapters = new BaseQuickAdapter[]{activities, announcements};
        for (BaseQuickAdapter<ActivityListVo.DataBean, BaseViewHolder> adapter : adapters) {
            // The item is looked up at tap time from the adapter it is shown in, and its url opens
            // in the browser.
            adapter.setOnItemClickListener((a, view, position) ->
                    BrowserActivity.newInstance(_mActivity, adapter.getItem(position).getUrl()));
        }
        return adapters;
    }

    private static String time(ActivityListVo.DataBean item) {
        // parseTime gets add_time times 1000, so 90 becomes 90000, formatted as year-month-day.
        return ParseTimeKt.parseTime(item.getAdd_time() * 1000, "yyyy-MM-dd");
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Clears the end-of-list state left by an earlier short page, so that loading more works
        // again.
        mList.setNoMore(false);
        load();
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the request is made, and a failure does not step it back.
        page++;
        load();
    }

    @Override
    protected void onStateRefresh() {
        onRefresh();
    }

    private void load() {
        // The answer is judged by what was asked, because the user may switch tabs or page again
        // before it arrives.
        final int tab = this.tab;
        final int page = this.page;
        OnBaseCallback<ActivityListVo> callback = new OnBaseCallback<ActivityListVo>() {
            @Override
            public void onSuccess(ActivityListVo vo) {
                // Drops answers for a tab the user has left, so a late activities page does not
                // touch the announcements list's state.
                if (tab != ActivityAnnouncementFragment.this.tab) return;
                showSuccess();
                mList.refreshComplete();
                mList.loadMoreComplete();
                // The spinners stop before the answer is checked, so a failed or empty answer
                // still ends the refresh.
                if (vo == null || !vo.isStateOK() || vo.getData() == null) return;
                if (page == 1) {
                    mAdapters[tab].setNewData(vo.getData());
                } else {
                    mAdapters[tab].addData(vo.getData());
                }
                // With PAGE_SIZE 5, an answer of three items ends paging, while five items leave
                // it open even if no sixth exists.
                mList.setNoMore(vo.getData().size() < PAGE_SIZE);
            }

            @Override
            public void onFailure(String msg) {
                // A failure only shows the error state; the spinners and the page counter stay as
                // they were.
                showError();
            }
        };
        // Each tab has its own view-model call with the same page and size; the announcement call
        // also takes an empty string first.
        if (tab == 0) {
            mViewModel.getActivityListData(0, page, PAGE_SIZE, callback);
        } else {
            mViewModel.getAnnouncementListData("", 0, page, PAGE_SIZE, callback);
        }
    }
}
