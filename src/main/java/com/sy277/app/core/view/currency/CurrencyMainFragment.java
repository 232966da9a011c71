/*
 * Shows the coin records for one of three tabs, reloading the list whenever the selected tab
 * changes. The tab index doubles as the record type sent to the server and as the state event tag.
 * Responses that come back after the user has switched to another tab are dropped.
 */
package com.sy277.app.core.view.currency;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.config.Constants;
import com.sy277.app.core.data.model.user.CurrencyListVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.vm.user.UserViewModel;
import com.sy277.app1.ParseTimeKt;

/**
 * The user's coin records by type (tabs: all, recharges, spending), newest first.
 */
public class CurrencyMainFragment extends BaseFragment<UserViewModel> {
    /**
     * Labels for the tabs, in the order of their type values: index 0 is sent as type 0, index 1
     * as type 1, and index 2 as type 2.
     */
    private static final int[] TABS = {R.string.quanbu, R.string.chongzhi, R.string.xiaofei};
    /** The tab shown, which is also the record type asked for (0 all). */
    private int type;
    private BaseQuickAdapter<CurrencyListVo.DataBean, BaseViewHolder> mAdapter;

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
        return Constants.EVENT_KEY_USER_CURRENCY_STATE;
    }

    @Override
    protected String getStateEventTag() {
        // State events are tagged with the current tab's type, so they match the tab on screen.
        return String.valueOf(type);
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        initActionBackBarAndTitle(R.string.jinbijilu);
        RadioGroup tabs = findViewById(R.id.rg_tabs);
        tabs.setVisibility(View.VISIBLE);
        for (int i = 0; i < TABS.length; i++) {
            RadioButton tab = new RadioButton(_mActivity);
            // RadioButton ids start at 1, so the listener's id - 1 gives back the tab index from 0
            // to 2.
            tab.setId(i + 1);
            tab.setText(TABS[i]);
            // Width 0 with weight 1 gives all three tabs equal widths across the group.
            tabs.addView(tab, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Checks the first tab before the listener is attached, so this selection triggers no
        // load. The first load is the explicit load(0) below.
        tabs.check(1);
        tabs.setOnCheckedChangeListener((group, id) -> load(id - 1));
        mAdapter = new BaseQuickAdapter<CurrencyListVo.DataBean, BaseViewHolder>(R.layout.item_currency_record, null) {
            @Override
            protected void convert(BaseViewHolder helper, CurrencyListVo.DataBean item) {
                helper.setText(R.id.tv_desc, item.getDescription())
                        .setText(R.id.tv_time, ParseTimeKt.parseTime(item.getAdd_time() * 1000, "yyyy-MM-dd HH:mm"))
                        .setText(R.id.tv_amount, item.getAmount());
            }
        };
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(_mActivity));
        list.setAdapter(mAdapter);
        load(0);
    }

    private void load(int type) {
        this.type = type;
        showLoading();
        mViewModel.getCurrencyListData(type, new OnBaseCallback<CurrencyListVo>() {
            @Override
            public void onSuccess(CurrencyListVo vo) {
                // Drops stale replies. For example, if the user taps tab 2 and then tab 0, a late
                // reply for type 2 no longer matches and is ignored.
                if (type == CurrencyMainFragment.this.type) {
                    // A failed or non-OK reply sets null data, which empties the list.
                    mAdapter.setNewData(vo != null && vo.isStateOK() ? vo.getData() : null);
                }
            }
        });
    }
}
