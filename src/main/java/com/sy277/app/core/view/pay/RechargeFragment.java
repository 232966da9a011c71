/*
 * Keeps the chosen currency and chosen amount in PayDataHelper's static CURRENT_CURRENCY_POSITION
 * and CURRENT_ITEM, which this fragment, its adapters and PayDataHelper all read. getPayData
 * stores the store data in PayDataHelper, resets both positions and then calls showStore.
 * showStore fills both grids for the current currency and ends in showCoins. Every amount tap,
 * currency change and order reads the chosen amount through chosenAmount, which checks
 * CURRENT_ITEM against the amounts now in the grid.
 */
package com.sy277.app.core.view.pay;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.pay.PayTypeBean;
import com.sy277.app.core.data.model.pay.RechargeSlider;
import com.sy277.app.core.data.model.pay.StoreBean;
import com.sy277.app.core.data.model.pay.StoreDataBean;
import com.sy277.app.core.data.model.pay.StoreDataVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.pay.RechargeRepository;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.inner.OnPayCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.vm.pay.RechargeViewModel;
import com.sy277.app.databinding.FragmentRechargeBinding;
import com.sy277.app.model.UserInfoModel;
import com.sy277.v22.PayDataHelper;
import com.sy277.v22.ui.PurchaseDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Platform-coin top-up: the store's amounts in the chosen currency (StoreAdapter), the coins an
 * amount gives, and the pay types offered for that currency (StoreTypeAdapter, the rest under
 * "more"). Tapping a pay type orders the chosen amount and hands the order to PayDataHelper's
 * pay channel; a paid answer shows the new balance. When the store has coins to claim, its entry
 * shows them in PurchaseDialog with the store's first slider.
 */
public class RechargeFragment extends BaseFragment<RechargeViewModel> {

    private FragmentRechargeBinding vb;
    private StoreAdapter storeAdapter;
    private StoreTypeAdapter typeAdapter;
    /**
     * The same list instance is refilled by showStore and handed to the "more" dialog, so the
     * dialog always offers the types left over from the last showStore.
     */
    private final List<PayTypeBean> moreTypes = new ArrayList<>();

    public static RechargeFragment newInstance(boolean flag) {
        RechargeFragment fragment = new RechargeFragment();
        Bundle args = new Bundle();
        args.putBoolean("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recharge;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public Object getStateEventKey() {
        return Unit.INSTANCE;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        initActionBackBarAndTitle(R.string.chongzhi);
        vb = FragmentRechargeBinding.bind(getRootView());
        storeAdapter = new StoreAdapter(R.layout.item_grid_store, new ArrayList<>(), this);
        vb.rvAmount.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        vb.rvAmount.setAdapter(storeAdapter);
        // The index is kept in the static field rather than in the adapter. Every cell is redrawn
        // so the grid reflects the new choice, then the coin line is recomputed.
        storeAdapter.setOnItemClickListener((adapter, view, position) -> {
            PayDataHelper.CURRENT_ITEM = position;
            storeAdapter.notifyDataSetChanged();
            showCoins();
        });
        typeAdapter = new StoreTypeAdapter(R.layout.item_grid_store_type, new ArrayList<>(), this);
        vb.rvPayType.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        vb.rvPayType.setAdapter(typeAdapter);
        // Only the currency position changes here; CURRENT_ITEM is kept and clamped by showStore
        // if the new currency has fewer amounts. For example, index 4 under a currency with three
        // amounts becomes 0.
        vb.tvCurrency.setOnClickListener(v -> PayDataHelper.getInstance().showCurrencyDialog(_mActivity, position -> {
            PayDataHelper.CURRENT_CURRENCY_POSITION = position;
            showStore();
            return Unit.INSTANCE;
        }));
        vb.tvMorePayType.setOnClickListener(v -> PayDataHelper.getInstance().showPayTypeDialog(_mActivity, moreTypes, bean -> {
            onPayTypeChoose(bean);
            return Unit.INSTANCE;
        }));
        // The account line is filled from the local user at once, while the store data arrives
        // later from the network.
        setUserGold();
        getPayData();
    }

    @Override
    protected void onStateRefresh() {
        getPayData();
    }

    /**
     * A new login, or a refresh of the user's data such as the one after a claim, redraws the
     * account name and balance.
     */
    @Override
    protected void onUserReLogin() {
        setUserGold();
    }

    private void setUserGold() {
        // With no logged-in user, the "not logged in" text and a balance of "0" are shown.
        UserInfoVo.DataBean user = UserInfoModel.getInstance().isLogined() ? UserInfoModel.getInstance().getUserInfo() : null;
        vb.tvAccount.setText(user == null ? getS(R.string.weidenglu) : user.getUsername());
        vb.tvBalance.setText(user == null ? "0" : user.getPingtaibi());
    }

    private void getPayData() {
        if (mViewModel == null) return;
        mViewModel.getPayData(new OnBaseCallback<StoreDataVo>() {
            @Override
            public void onFailure(String msg) {
                showError();
            }

            @Override
            public void onSuccess(StoreDataVo data) {
                // A null answer, a failed state or missing data all leave the page in its error
                // state.
                if (data == null || !data.isStateOK() || data.getData() == null) {
                    showError();
                    return;
                }
                showSuccess();
                StoreDataBean bean = data.getData();
                PayDataHelper.getInstance().setStoreData(bean);
                // Each load goes back to the first currency and to the server's default amount, or
                // to index 0 when it gives none; showStore still clamps an index outside the list.
                PayDataHelper.CURRENT_CURRENCY_POSITION = 0;
                PayDataHelper.CURRENT_ITEM = bean.getDefault_amount_index() == null ? 0 : bean.getDefault_amount_index();
                PayDataHelper.getInstance().setRecommendText(_mActivity, vb.llRecommend);
                showStore();
                showWednesdayEntry(bean);
            }
        });
    }

    private void showWednesdayEntry(StoreDataBean bean) {
        Float amount = bean.getPayment_days_ptb_mount();
        // The entry shows for any amount of 0 or more, and is hidden only when the amount is null
        // or negative.
        vb.tvWednesday.setVisibility(amount != null && amount >= 0 ? View.VISIBLE : View.GONE);
        // The dialog gets the first slider, or null when slider_ex is null or empty.
        RechargeSlider slider = bean.getSlider_ex() == null || bean.getSlider_ex().isEmpty() ? null : bean.getSlider_ex().get(0);
        vb.tvWednesday.setOnClickListener(v -> new PurchaseDialog().showWednesdayActiveInfo(this, _mActivity,
                amount == null ? 0f : amount, slider, new PurchaseDialog.PDCallback() {
                    // Set by onInit. The success branch calls it, so onInit must have run before a
                    // claim answer arrives.
                    private OnBaseCallback<BaseVo> claimed;

                    @Override
                    public void onClick() {
                        // Claiming needs a logged-in user; checkLogin returning false stops here.
                        if (!checkLogin() || mViewModel == null) return;
                        mViewModel.getPaymentDaysPtb(new OnBaseCallback<BaseVo>() {
                            @Override
                            public void onSuccess(BaseVo data) {
                                if (data == null || !data.isStateOK()) {
                                    // A null answer shows the generic failure text; a failed state
                                    // shows the server's own message.
                                    ToastT.warning(_mActivity, data == null ? getS(R.string.lingqushibai) : data.getMsg());
                                    return;
                                }
                                // After a success, the dialog is told first, then the bean's
                                // amount is set to 0 and the user's data is refreshed from the
                                // server.
                                claimed.onSuccess(data);
                                bean.setPayment_days_ptb_mount(0f);
                                new RechargeRepository().refreshUserData();
                            }
                        });
                    }

                    @Override
                    public void onRecharge() {
                    }

                    @Override
                    public void onInit(OnBaseCallback<BaseVo> vo) {
                        claimed = vo;
                    }
                }));
    }

    /** The amounts and pay types of the chosen currency. */
    private void showStore() {
        String currency = PayDataHelper.getInstance().currentCurrency();
        // With no current currency, the grids and labels keep whatever they last showed.
        if (currency == null) return;
        vb.tvCurrency.setText(currency);
        List<StoreBean> amounts = PayDataHelper.getInstance().amounts(currency);
        // An index outside the new amounts falls back to the first amount, so chosenAmount finds
        // an item whenever the list is not empty.
        if (PayDataHelper.CURRENT_ITEM < 0 || PayDataHelper.CURRENT_ITEM >= amounts.size()) {
            PayDataHelper.CURRENT_ITEM = 0;
        }
        storeAdapter.setNewData(amounts);
        List<PayTypeBean> normal = new ArrayList<>();
        moreTypes.clear();
        // Types flagged normal go to the grid and all others to moreTypes; the "more" button is
        // hidden when moreTypes is empty.
        for (PayTypeBean type : PayDataHelper.getInstance().payTypes(currency)) {
            (type.isNormal() ? normal : moreTypes).add(type);
        }
        typeAdapter.setNewData(normal);
        vb.tvMorePayType.setVisibility(moreTypes.isEmpty() ? View.GONE : View.VISIBLE);
        showCoins();
    }

    /** The coins the chosen amount gives: amount times the currency's rate, to the cent. */
    private void showCoins() {
        StoreBean item = chosenAmount();
        // With no chosen amount the line shows 0.00. For example, amount 10 at rate 7.5 gives 75,
        // shown as "75.00". Formatting uses the default locale.
        double coins = item == null ? 0 : item.getAmount() * PayDataHelper.getInstance().rate(item.getCurrency());
        vb.tvCoins.setText(getString(R.string.kedepingtaibi, String.format("%.2f", coins)));
    }

    /**
     * Returns null for an empty grid or an index outside it, instead of throwing.
     */
    private StoreBean chosenAmount() {
        List<StoreBean> amounts = storeAdapter.getData();
        int i = PayDataHelper.CURRENT_ITEM;
        return i >= 0 && i < amounts.size() ? amounts.get(i) : null;
    }

    public void onPayTypeChoose(PayTypeBean bean) {
        StoreBean item = chosenAmount();
        StoreDataBean store = PayDataHelper.getInstance().getStoreData();
        // An order needs both a chosen amount and loaded store data; the amount check comes before
        // the login check.
        if (item == null || store == null) {
            ToastT.warning(_mActivity, R.string.qingxuanzechongzhijine);
            return;
        }
        if (!checkLogin() || mViewModel == null) return;
        int payType = bean.getPayType();
        // The store's WeChat and Alipay type fields go along with the chosen type and its code id;
        // the amount is sent as text with the amount's own currency.
        mViewModel.payDo(store.getWx_pay_type(), store.getAli_pay_type(), payType, bean.getPayTypeCodeId(),
                String.valueOf(item.getAmount()), item.getCurrency(), new OnPayCallback() {
                    @Override
                    public void onBefore() {
                        // The loading view covers the order request from onBefore to onAfter.
                        loading();
                    }

                    @Override
                    public void onAfter() {
                        loadingComplete();
                    }

                    @Override
                    public void onSuccess(BaseVo order) {
                        // This same callback is passed on with the order, so PayDataHelper's pay
                        // channel can report back through onPaySuccess.
                        PayDataHelper.getInstance().pay(_mActivity, payType, order, this);
                    }

                    @Override
                    public void onPaySuccess() {
                        // The new balance comes with the user's refresh (onUserReLogin).
                    }
                });
    }
}
