/*
 * Shows the picture passed in at once, then loads the rest of the good by gid and stores it in
 * good. buy reads good to open TransactionBuyFragment for a result, and onFragmentResult reloads
 * the detail when that purchase reports success.
 */
package com.sy277.app.core.view.transaction;

import android.os.Bundle;
import android.view.View;

import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.data.model.transaction.TradeGoodDetailVo;
import com.sy277.app.core.data.model.transaction.TradeGoodInfoVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.view.transaction.buy.TransactionBuyFragment;
import com.sy277.app.core.vm.transaction.TransactionViewModel;
import com.sy277.app.databinding.FragmentTransactionGoodDetailBinding;
import com.sy277.app.glide.GlideUtils;

/**
 * A traded good's detail: picture, game, title and price; a good on sale can be bought
 * (TransactionBuyFragment). After a purchase the page shows the good again, now sold, and tells
 * the page below to refresh.
 */
public class TransactionGoodDetailFragment extends BaseFragment<TransactionViewModel> {
    /**
     * Request code for the purchase screen; onFragmentResult reacts only to this code.
     */
    private static final int REQUEST_BUY = 1928;

    private FragmentTransactionGoodDetailBinding vb;
    /**
     * Stays null until the first successful load, and buy ignores taps until then.
     */
    private TradeGoodInfoVo good;

    public static TransactionGoodDetailFragment newInstance(String gid, String gameid, String goods_pic) {
        TransactionGoodDetailFragment fragment = new TransactionGoodDetailFragment();
        Bundle args = new Bundle();
        args.putString("gid", gid);
        args.putString("gameid", gameid);
        args.putString("goods_pic", goods_pic);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transaction_good_detail;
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
        initActionBackBarAndTitle(R.string.shangpinxiangqing);
        vb = FragmentTransactionGoodDetailBinding.bind(getRootView());
        // The picture comes from the arguments rather than the loaded detail, so it shows before
        // the network answer arrives.
        GlideUtils.loadRoundImage(_mActivity, requireArguments().getString("goods_pic"), vb.ivPic, R.mipmap.ic_placeholder);
        vb.btnBuy.setOnClickListener(v -> buy());
        getDetail();
    }

    @Override
    protected void onStateRefresh() {
        getDetail();
    }

    private void getDetail() {
        // Without a view model no request is made, and the page keeps its current state.
        if (mViewModel == null) return;
        mViewModel.getTradeGoodDetail(requireArguments().getString("gid"), new OnBaseCallback<TradeGoodDetailVo>() {
            @Override
            public void onFailure(String msg) {
                showError();
            }

            @Override
            public void onSuccess(TradeGoodDetailVo data) {
                // A null answer, a failed state or missing data all show the error state, and good
                // keeps its last value.
                if (data == null || !data.isStateOK() || data.getData() == null) {
                    showError();
                    return;
                }
                showSuccess();
                good = data.getData();
                vb.tvGameName.setText(good.getGamename());
                vb.tvTitle.setText(good.getGoods_title());
                vb.tvPrice.setText(getString(R.string.yuan_price, good.getGoods_price()));
                // A good not on sale gets a disabled button labelled as sold. The button becomes
                // visible only after a successful load, so it never shows with stale text.
                vb.btnBuy.setEnabled(good.isOnSale());
                vb.btnBuy.setText(good.isOnSale() ? R.string.lijigoumai : R.string.yishouchu);
                vb.btnBuy.setVisibility(View.VISIBLE);
            }
        });
    }

    private void buy() {
        // Buying needs a loaded good and a logged-in user.
        if (good == null || !checkLogin()) return;
        // Every value passed to the purchase screen comes from the loaded good, not from this
        // fragment's arguments.
        startForResult(TransactionBuyFragment.newInstance(good.getGid(), good.getGoods_pic(), good.getGoods_title(),
                good.getGamename(), good.getGoods_price(), good.getGameid(), good.getGame_type()), REQUEST_BUY);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only a successful purchase is passed on to the opening page as RESULT_OK, with no data,
        // before the detail reloads to show the new state.
        if (requestCode == REQUEST_BUY && resultCode == RESULT_OK) {
            setFragmentResult(RESULT_OK, null);
            getDetail();
        }
    }
}
