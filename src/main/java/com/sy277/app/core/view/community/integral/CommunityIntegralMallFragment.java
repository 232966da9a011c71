/*
 * Shows the points balance above a two-column grid of memberships, both filled from one mall
 * request. getData runs on first view and again after a re-login, and it replaces the grid each
 * time. Tapping an item calls exchange, which reports the server's message in a toast. On success,
 * the balance line is updated from the exchange reply without reloading the grid.
 */
package com.sy277.app.core.view.community.integral;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.community.UserIntegralVo;
import com.sy277.app.core.data.model.community.integral.IntegralMallListVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.vm.promos.PromosViewModel;
import com.sy277.app.databinding.FragmentIntegralMallBinding;
import com.sy277.app1.core.holder.integral.IntegralMallVipItemHolder;

/**
 * Points mall: the user's points and the memberships they buy. A tap exchanges one (after login);
 * the server refuses when the points are too few.
 */
public class CommunityIntegralMallFragment extends BaseFragment<PromosViewModel> {
    private FragmentIntegralMallBinding vb;
    private BaseRecyclerAdapter<Object> adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_integral_mall;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        initActionBackBarAndTitle(R.string.jifenshangcheng);
        // The content is marked shown immediately, with no loading state. The balance and grid
        // fill in when the mall request answers.
        showSuccess();
        vb = FragmentIntegralMallBinding.bind(getRootView());
        adapter = new BaseRecyclerAdapter.Builder<Object>()
                .bind(IntegralMallListVo.VipInfoVo.class, new IntegralMallVipItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
        // The click data is cast to VipInfoVo, which holds only because that is the one type bound
        // to this adapter.
        adapter.setOnItemClickListener((v, position, data) -> exchange((IntegralMallListVo.VipInfoVo) data));
        vb.rv.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        vb.rv.setAdapter(adapter);
        getData();
    }

    @Override
    protected void onUserReLogin() {
        // Reloads the balance and grid after a re-login, so they reflect the newly logged-in
        // account.
        getData();
    }

    private void getData() {
        mViewModel.getIntegralMall(new OnBaseCallback<IntegralMallListVo>() {
            @Override
            public void onSuccess(IntegralMallListVo data) {
                // A failed or empty reply leaves the current balance and grid as they are.
                if (data == null || !data.isStateOK() || data.getData() == null) return;
                showIntegral(data.getData().getIntegral());
                // The grid is cleared before refilling, so a reload replaces items instead of
                // duplicating them. A null vip_list leaves the grid empty.
                adapter.clear();
                if (data.getData().getVip_list() != null) adapter.addAllData(data.getData().getVip_list());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void exchange(IntegralMallListVo.VipInfoVo goods) {
        if (!checkLogin()) return;
        mViewModel.exchangeGoods(goods.getGoods_id(), new OnBaseCallback<UserIntegralVo>() {
            @Override
            public void onSuccess(UserIntegralVo data) {
                if (data == null) return;
                // A refusal, such as too few points, is shown with the server's own message, and
                // the balance is left untouched.
                if (!data.isStateOK()) {
                    ToastT.error(_mActivity, data.getMsg());
                    return;
                }
                ToastT.success(_mActivity, data.getMsg());
                if (data.getData() != null) showIntegral(data.getData().getIntegral());
            }
        });
    }

    private void showIntegral(int integral) {
        // The balance line is the label string followed directly by the number. For example, 120
        // points shows the label text then "120".
        vb.tvIntegral.setText(getS(R.string.wodejifenmao) + integral);
    }
}
