/*
 * Lists coupons page by page under a tab header whose checked tab decides the list type sent with
 * each request, and offers a row for redeeming a code. Lazy load, both refresh paths, load more
 * and tab changes all lead to getNetWorkData, which reads the shared page and couponListType
 * fields, stamps each returned item with a status taken from the tab, and hands the items to the
 * base list. Page goes back to 1 on every refresh and rises by one on each load more. Answers are
 * checked against the page and type current when they arrive, so late replies do not mix tabs or
 * pages. The adapter carries the hosting fragment as a tag and binds coupons to CouponsItemHolder
 * and the empty placeholder to EmptyItemHolder.
 */
package com.sy277.app.core.view.user.welfare;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.config.Constants;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.data.model.welfare.MyCouponsListVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.view.user.welfare.holder.CouponsItemHolder;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.sy277.app.core.vm.user.welfare.MyCouponsListViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyCouponsListFragment extends BaseListFragment<MyCouponsListViewModel> {
    /**
     * 1-based index of the page to request next; both refresh paths set it back to 1 and
     * onLoadMore raises it.
     */
    private int page = 1;
    private String couponListType = "unused";//优惠券券列表类型:unused未使用,used已使用、expired已过期
    /**
     * Redeem-code field from the header, kept as a field so a successful redemption can clear it.
     */
    AppCompatEditText mEtExchange;

    @Override
    public Object getStateEventKey() {
        return Constants.EVENT_KEY_MY_COUPONS_STATE;
    }

    @Override
    protected int getPageCount() {
        return 12;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The tag holds the parent fragment when this list is nested in another fragment,
        // otherwise this one; the cast requires any parent to be a BaseFragment.
        BaseFragment fragment;
        if (getParentFragment() == null)
            fragment = this;
        else
            fragment = (BaseFragment) getParentFragment();
        // Rows are matched to holders by item class: EmptyDataVo to the placeholder and DataBean
        // to the coupon card; no holder is bound here for any other class.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(MyCouponsListVo.DataBean.class, new CouponsItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, fragment);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        initActionBackBarAndTitle(getS(R.string.wodeliquan));
        //header
        View headerView = createCouponHeaderView();
        // The tab and redeem header is attached once, before paging and pull refresh are switched
        // on.
        mRecyclerView.addHeaderView(headerView);
        setLoadingMoreEnabled(true);
        setPullRefreshEnabled(true);
        mLlRootview.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.color_f5f5f5));
    }

    @Override
    protected boolean isAddStatusBarLayout() {
        return true;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        getNetWorkData();
    }

    @Override
    protected void onStateRefresh() {
        super.onStateRefresh();
        page = 1;
        // Load more is switched back on because an empty later page turns it off in
        // getNetWorkData; without this a refreshed list could never page again.
        setLoadingMoreEnabled(true);
        setListNoMore(false);
        getNetWorkData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Same reset as onStateRefresh: back to the first page, with paging re-enabled, before the
        // request goes out.
        page = 1;
        setLoadingMoreEnabled(true);
        setListNoMore(false);
        getNetWorkData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is raised before the request, so getNetWorkData asks for the next one; e.g.
        // with pages 1 and 2 shown, this requests page 3.
        page++;
        getNetWorkData();
    }

    private View createCouponHeaderView() {
        View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.item_management_coupon_headview, null);
        RadioGroup mTabRadioGroup = headerView.findViewById(R.id.tab_radio_group);
        LinearLayout mLlExchange = headerView.findViewById(R.id.ll_exchange);
        mEtExchange = headerView.findViewById(R.id.et_exchange);
        Button mBtnExchange = headerView.findViewById(R.id.btn_exchange);

        RadioButton mRbCoupon1 = headerView.findViewById(R.id.tab_coupon_1);//我的优惠券
        RadioButton mRbCoupon2 = headerView.findViewById(R.id.tab_coupon_2);//已使用优惠券
        RadioButton mRbCoupon3 = headerView.findViewById(R.id.tab_coupon_3);//已过期优惠券
        RadioButton mRbCoupon4 = headerView.findViewById(R.id.tab_coupon_4);//兑换优惠券

        setSelector(mRbCoupon1);
        setSelector(mRbCoupon2);
        setSelector(mRbCoupon3);
        setSelector(mRbCoupon4);

        mRbCoupon4.setVisibility(View.GONE);

        // Tab 1 is checked before the listener is set, so this first check starts no refresh and
        // the first load comes from lazyLoad with the default unused type.
        mTabRadioGroup.check(R.id.tab_coupon_1);
        mTabRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.tab_coupon_1) {
                showOrHideView(mLlExchange, false);
                // The type is stored before setRefresh so any request that follows reads the new
                // tab; answers still in flight for the old tab fail the type check in
                // getNetWorkData.
                couponListType = "unused";
                setRefresh();
            } else if (checkedId == R.id.tab_coupon_2) {
                showOrHideView(mLlExchange, false);
                couponListType = "used";
                setRefresh();
            } else if (checkedId == R.id.tab_coupon_3) {
                showOrHideView(mLlExchange, false);
                couponListType = "expired";
                setRefresh();
            } else if (checkedId == R.id.tab_coupon_4) {
                showOrHideView(mLlExchange, true);
                // The redeem tab has no list: rows are removed from the adapter directly and no
                // request is made, so couponListType keeps the last list tab.
                if (mDelegateAdapter != null) {
                    mDelegateAdapter.clear();
                    mDelegateAdapter.notifyDataSetChanged();
                }
            }
        });

        GradientDrawable gradientDrawableExchange = new GradientDrawable();
        float radius = 5f * density;
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the right corners are rounded, to 5dp; e.g. with density 3 each is 15px.
        gradientDrawableExchange.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
        gradientDrawableExchange.setColor(ContextCompat.getColor(_mActivity, R.color.color_main));
        mBtnExchange.setBackground(gradientDrawableExchange);

        mBtnExchange.setOnClickListener(v -> {
            String code = mEtExchange.getText().toString().trim();
            // The code is trimmed first, so input of only spaces also gets the warning and sends
            // no request.
            if (TextUtils.isEmpty(code)) {
                ToastT.warning(_mActivity, getS(R.string.qingshuruliquanma));
                return;
            }

            if (checkUserBindPhoneTips1()) {
                getCouponByCode(code);
            }
        });
        return headerView;
    }

    private void setSelector(RadioButton radioButton) {
        // Text colours pair with states in order: white when checked and enabled, gray otherwise;
        // the empty state set matches anything, so it has to stay last or it would win over the
        // checked one.
        int[] colors = new int[]{ContextCompat.getColor(_mActivity, R.color.white), ContextCompat.getColor(_mActivity, R.color.color_808080)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked, android.R.attr.state_enabled};
        states[1] = new int[]{};

        ColorStateList colorStateList = new ColorStateList(states, colors);
        radioButton.setTextColor(colorStateList);

        // Background is a 24dp-radius pill, filled with the main colour when checked and white
        // with a 1dp gray border when not.
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable normalDrawable = new GradientDrawable();//没选中
        normalDrawable.setCornerRadius(24 * density);
        normalDrawable.setColor(ContextCompat.getColor(_mActivity, R.color.white));
        normalDrawable.setStroke((int) (1 * density), ContextCompat.getColor(_mActivity, R.color.color_808080));

        GradientDrawable selectedDrawable = new GradientDrawable();//选中
        selectedDrawable.setCornerRadius(24 * density);
        selectedDrawable.setColor(ContextCompat.getColor(_mActivity, R.color.color_main));

        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, normalDrawable);
        radioButton.setBackground(stateListDrawable);
    }

    private void showOrHideView(View view, boolean isShow) {
        // Visibility is written only when it differs from the wanted value.
        if (isShow) {
            if (view.getVisibility() != View.VISIBLE) view.setVisibility(View.VISIBLE);
        } else {
            if (view.getVisibility() != View.GONE) view.setVisibility(View.GONE);
        }
    }

    private void getNetWorkData() {
        if (mViewModel != null) {
            // The answer is read for the page and tab it was asked for.
            final int requestPage = page;
            final String requestType = couponListType;
            mViewModel.getMyCouponListData(page, couponListType, new OnBaseCallback<MyCouponsListVo>() {
                // Stops the refresh and load-more indicators on every finished request, even when
                // onSuccess drops a stale answer.
                @Override
                public void onAfter() {
                    super.onAfter();
                    refreshAndLoadMoreComplete();
                }

                @Override
                public void onSuccess(MyCouponsListVo data) {
                    // An answer for a tab since left, or for a page past the one a refresh went
                    // back to, is dropped.
                    if (!requestType.equals(couponListType) || requestPage > page) return;
                    // A non-empty page replaces the list when it is page 1 and is appended
                    // otherwise; e.g. a refresh while page 3 is loading sets page to 1, so the
                    // late page-3 answer (3 > 1) fails the check above.
                    if (data != null && data.getData() != null && !data.getData().isEmpty()) {
                        if (requestPage == 1) clearData();
                        List<MyCouponsListVo.DataBean> list = new ArrayList<>();
                        for (MyCouponsListVo.DataBean item : data.getData()) {
                            // Each item gets the status CouponsItemHolder styles by: 0 unused, 1
                            // used, 2 expired; couponListType equals requestType here because of
                            // the check above.
                            switch (couponListType) {
                                case "unused":
                                    item.setStatus(0);
                                    break;
                                case "used":
                                    item.setStatus(1);
                                    break;
                                case "expired":
                                    item.setStatus(2);
                                    break;
                            }
                            list.add(item);
                        }
                        addAllData(list);
                    } else {
                        // An empty first page replaces any old rows with the placeholder; an empty
                        // later page marks the end, and paging stays off until a refresh turns it
                        // back on.
                        if (requestPage == 1) {
                            clearData();
                            addDataWithNotifyData(new EmptyDataVo(R.mipmap.img_empty_data_1));
                        } else {
                            setListNoMore(true);
                            setLoadingMoreEnabled(false);
                        }
                    }
                }
            });
        }
    }

    private void getCouponByCode(String code) {
        if (mViewModel != null) {
            mViewModel.getCouponByCode(code, new OnBaseCallback() {
                @Override
                public void onSuccess(BaseVo data) {
                    // A null answer shows nothing; success clears the field without reloading the
                    // list, and a failure shows the message carried in the answer.
                    if (data != null) {
                        if (data.isStateOK()) {
                            ToastT.success(_mActivity, _mActivity.getResources().getString(R.string.string_exchange_coupon_by_code));
                            if (mEtExchange != null) mEtExchange.getText().clear();
                        } else {
                            ToastT.error(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }
}
