/*
 * Runs a platform-currency top-up screen. The user picks a preset amount from a grid or types one,
 * chooses Alipay or WeChat, and taps recharge. onClick checks the amount, doRecharge asks the view
 * model for an order, and doPay passes the returned pay info to the chosen payment SDK and records
 * the order with OnPayConfig. The amount field is state shared by the grid listener, the input
 * listeners and onClick. Alipay reports its result through a callback, while WeChat reports
 * through an EventBus event handled in onEvent.
 */
package com.sy277.app.core.view.user;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.adapter.CoinChooseAdapter;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.config.OnPayConfig;
import com.sy277.app.config.WxControlConfig;
import com.sy277.app.core.data.model.user.PayInfoVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.inner.AbsAliPayCallback;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.pay.alipay.AliPayInstance;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.ui.eventbus.WxPayCallBack;
import com.sy277.app.core.vm.user.TopUpViewModel;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.receiver.WxPayReceiver;
import com.sy277.app.utils.pay.WeChatPayInstance;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 平台币充值
 */
public class TopUpFragment extends BaseFragment<TopUpViewModel> implements View.OnClickListener {

    /**
     * Attaches an empty Bundle as arguments, so the screen takes no input parameters.
     */
    public static TopUpFragment newInstance() {
        TopUpFragment fragment = new TopUpFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    private TextView mTvAccount;
    private TextView mTvPtbCount;
    private RecyclerView mRecyclerViewCoin;
    private LinearLayout mLlEtAmount;
    private EditText mEtPtbCount;
    private RadioGroup mRgRecharge;
    private RadioButton mTabWechatRecharge;
    private RadioButton mTabAlipayRecharge;
    private View mViewSpace;
    private Button mBtnRecharge;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_top_up;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    private CoinChooseAdapter coinsAdapter;

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        showSuccess();
        initActionBackBarAndTitle(getS(R.string.daibichongzhi));
        bindView();
        refreshUser();
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    /**
     * Looks up every widget, shows the cached account name and balance, and wires the amount input
     * so that typing and picking a preset stay exclusive.
     */
    private void initViews() {
        mTvAccount = findViewById(R.id.tv_account);
        mTvPtbCount = findViewById(R.id.tv_ptb_count);
        mRecyclerViewCoin = findViewById(R.id.recyclerView_coin);
        mLlEtAmount = findViewById(R.id.ll_et_amount);
        mEtPtbCount = findViewById(R.id.et_ptb_count);
        mRgRecharge = findViewById(R.id.rg_recharge);
        mTabWechatRecharge = findViewById(R.id.tab_wechat_recharge);
        mTabAlipayRecharge = findViewById(R.id.tab_alipay_recharge);
        mBtnRecharge = findViewById(R.id.btn_recharge);
        mViewSpace = findViewById(R.id.view_space);

        setUserGold();

        // Focusing the input clears any preset selection and empties amount, so a typed value
        // replaces the grid choice. The outline colour follows focus in both directions.
        mEtPtbCount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (coinsAdapter != null) {
                    this.amount = "";
                    coinsAdapter.releaseSelected();
                }
            }
            setPtbEditBackground(hasFocus);
        });
        // Draws the unfocused outline up front, because the focus listener only runs once focus
        // first changes.
        setPtbEditBackground(false);
        mEtPtbCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Only emptying the field resets amount. Typed text is not copied here; onClick reads
            // it straight from the field.
            @Override
            public void afterTextChanged(Editable editable) {
                String ptbCount = mEtPtbCount.getText().toString().trim();
                if (TextUtils.isEmpty(ptbCount)) {
                    amount = "";
                }
            }
        });
        mBtnRecharge.setOnClickListener(this);
    }

    /**
     * Returns without touching the labels when no cached user info exists, such as before login.
     */
    public void setUserGold() {
        UserInfoVo.DataBean dataBean = UserInfoModel.getInstance().getUserInfo();
        if (dataBean == null) return;
        mTvAccount.setText(dataBean.getUsername());
        mTvPtbCount.setText(String.valueOf(dataBean.getPingtaibi()));
    }


    /**
     * Builds a white rounded background whose radius and stroke are scaled by density. The stroke
     * uses the main colour while focused and light grey otherwise. It does nothing if the layout
     * is not bound yet.
     */
    private void setPtbEditBackground(boolean focused) {
        if (mLlEtAmount != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(5 * density);
            gradientDrawable.setColor(ContextCompat.getColor(_mActivity, R.color.white));
            if (focused) {
                gradientDrawable.setStroke((int) (1 * density), ContextCompat.getColor(_mActivity, R.color.color_main));
            } else {
                gradientDrawable.setStroke((int) (1 * density), ContextCompat.getColor(_mActivity, R.color.color_eeeeee));
            }
            mLlEtAmount.setBackground(gradientDrawable);
        }
    }

    /**
     * Holds TOP_UP_TYPE_WECHAT (5) or TOP_UP_TYPE_ALIPAY (3), as set by the radio listener.
     * onClick sends it as a string, e.g. "3".
     */
    private int paytype;
    private static final int TOP_UP_TYPE_WECHAT = 5;
    private static final int TOP_UP_TYPE_ALIPAY = 3;

    /**
     * Registers the change listener before calling check(), so the default Alipay check fires the
     * listener and sets paytype to 3. The WeChat tab and its spacer appear only when
     * WxControlConfig allows WeChat.
     */
    private void bindView() {
        initViews();

        initList();
        mRgRecharge.setOnCheckedChangeListener((group, paytypeId) -> {
            if (paytypeId == R.id.tab_wechat_recharge) {
                paytype = TOP_UP_TYPE_WECHAT;
            } else if (paytypeId == R.id.tab_alipay_recharge) {
                paytype = TOP_UP_TYPE_ALIPAY;
            }
        });
        if (WxControlConfig.isWxControl()) {
            mTabWechatRecharge.setVisibility(View.VISIBLE);
            mViewSpace.setVisibility(View.VISIBLE);
        } else {
            mTabWechatRecharge.setVisibility(View.GONE);
            mViewSpace.setVisibility(View.GONE);
        }
        mRgRecharge.check(R.id.tab_alipay_recharge);
    }


    /**
     * Fills a three-column grid from the coin_list string array and preselects index 3. amount is
     * set to "100" directly rather than read from that entry, so the two must stay in step.
     */
    private void initList() {
        final GridLayoutManager manager = new GridLayoutManager(_mActivity, 3);
        mRecyclerViewCoin.setLayoutManager(manager);
        String[] coins = getActivity().getResources().getStringArray(R.array.coin_list);
        coinsAdapter = new CoinChooseAdapter(getActivity(), Arrays.asList(coins));
        mRecyclerViewCoin.setAdapter(coinsAdapter);
        coinsAdapter.setOnItemClickListener((view, position, coin) -> {
            //点开时清空输入框，清空输入焦点。
            mEtPtbCount.getText().clear();
            mEtPtbCount.clearFocus();
            // Takes the part before the first "@" in the entry; for example, "50@bonus" yields
            // "50".
            this.amount = coins[position].split("@")[0];
        });
        coinsAdapter.selectPosition(3);
        this.amount = "100";
    }

    /**
     * The float is sent as text, so 100f becomes "100.0". A loading indicator brackets the
     * request. Payment starts only when the response is OK and carries data. A response that is
     * not OK shows the server message, and a null response is ignored. Nothing is sent when no
     * view model is set.
     */
    private void doRecharge(String paytype, float amount) {
        if (mViewModel != null) {
            mViewModel.doRecharge(paytype, String.valueOf(amount), new OnBaseCallback<PayInfoVo>() {

                @Override
                public void onBefore() {
                    super.onBefore();
                    loading();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    loadingComplete();
                }

                @Override
                public void onSuccess(PayInfoVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                doPay(data.getData(), amount);
                            }
                        } else {
                            ToastT.error(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }


    /**
     * Dispatches on the paytype that was current when the order returned. For Alipay, the version
     * field picks pay for "v1" or payV2 for "v2", ignoring case; any other version starts no
     * payment. For any other paytype, paymethod stays null.
     */
    private void doPay(PayInfoVo.DataBean payInfo, float amount) {
        String paymethod = null;
        if (paytype == TOP_UP_TYPE_ALIPAY) {
            AbsAliPayCallback mAliPayCallback = new AbsAliPayCallback() {
                @Override
                public void onAliPaySuccess() {
                    ToastT.success(_mActivity, getS(R.string.zhifuchenggong));
                    onTopUpSuccess();
                }

                @Override
                public void onCancel() {
                    ToastT.normal(_mActivity, getS(R.string.zhifuquxiao));
                    // Cancelling also clears the input and refreshes the user, as success does.
                    // Failure only shows a message.
                    onTopUpSuccess();
                }

                @Override
                public void onFailure(String msg) {
                    ToastT.normal(_mActivity, getS(R.string.zhifushibai));
                }
            };
            if ("v1".equalsIgnoreCase(payInfo.getVersion())) {
                AliPayInstance.getInstance().pay(_mActivity, payInfo.getPay_str(), mAliPayCallback);
            } else if ("v2".equalsIgnoreCase(payInfo.getVersion())) {
                AliPayInstance.getInstance().payV2(_mActivity, payInfo.getPay_str(), mAliPayCallback);
            }

            paymethod = "alipay";
        } else if (paytype == TOP_UP_TYPE_WECHAT) {
            WeChatPayInstance.getInstance().startPay(_mActivity, payInfo);
            paymethod = "wechat";
        }

        try {
            // Stores the trade number, the amount cast to int (12.7 becomes 12) and the method
            // name. Any exception is logged so the payment flow already started is not
            // interrupted.
            OnPayConfig.setPayConfig(payInfo.getOut_trade_no(), (int) amount, paymethod);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventCenter center) {
        super.onEvent(center);
        if (center.getEventCode() == WxPayReceiver.WXPAY_EVENT_CODE) {
            WxPayCallBack callBackVo = (WxPayCallBack) center.getData();
            if ("SUCCESS".equalsIgnoreCase(callBackVo.getReturn_code())) {
                ToastT.success(_mActivity, getS(R.string.zhifuchenggong));
                onTopUpSuccess();
            } else if ("FAIL".equalsIgnoreCase(callBackVo.getReturn_code())) {
                ToastT.normal(_mActivity, getS(R.string.zhifushibai));
            } else if ("CANCEL".equalsIgnoreCase(callBackVo.getReturn_code())) {
                ToastT.normal(_mActivity, getS(R.string.zhifuquxiao));
            }
        }
    }

    @Override
    protected void onUserReLogin() {
        super.onUserReLogin();
        setUserGold();
    }

    /**
     * The null check covers calls made before views are bound. Clearing the field also empties
     * amount through the text watcher.
     */
    private void onTopUpSuccess() {
        if (mEtPtbCount != null) {
            mEtPtbCount.getText().clear();
            mEtPtbCount.clearFocus();
        }
        refreshUser();
    }

    private void refreshUser() {
        if (mViewModel != null) {
            mViewModel.refreshUserData();
        }
    }

    /**
     * Holds the chosen preset or the last accepted typed value as text; an empty string means
     * nothing is chosen.
     */
    private String amount;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recharge:
                String amount = mEtPtbCount.getText().toString().trim();

                if (TextUtils.isEmpty(this.amount) && TextUtils.isEmpty(amount)) {
                    ToastT.warning(_mActivity, getS(R.string.qingshuruchongzhidaibishuliang));
                    return;
                }

                if (!TextUtils.isEmpty(amount)) {
                    this.amount = amount;
                }

                try {
                    // "abc" throws NumberFormatException, which is caught and logged with no
                    // message. "5" parses but is below the minimum of 10 and gets a warning. "0"
                    // or "-3" gets the positive-amount warning.
                    float coinAmount = Float.parseFloat(this.amount);
                    if (coinAmount <= 0) {
                        ToastT.warning(_mActivity, getS(R.string.qingshuruzhengquededaibishuliang));
                        return;
                    }
                    if (coinAmount < 10) {
                        ToastT.warning(_mActivity, getS(R.string.daibishuliang10geqichong));
                        return;
                    }
                    // The order request is made only when checkUserHasRealName returns true.
                    if (checkUserHasRealName())
                        doRecharge(String.valueOf(paytype), coinAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
