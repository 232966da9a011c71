/*
 * Shows the purchase page for one trade item and takes the buyer through paying for it. The item
 * data comes from the fragment arguments. The pay types and exchange rates come from the view
 * model, and each row's converted price is read from a map that is filled before the list is
 * built. Tapping a row sets pay_type and currency; the confirm button checks real-name status,
 * asks the server for an order, and doPay hands that order to Alipay, WeChat or the in-app
 * browser. Results return through the Alipay callback or EventBus events: success opens a success
 * page, failure cancels the order, and both mark the earlier page for a refresh when this one
 * pops.
 */
package com.sy277.app.core.view.transaction.buy;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.config.OnPayConfig;
import com.sy277.app.core.data.model.h5pay.H5PayMessage;
import com.sy277.app.core.data.model.pay.TransactionPayTypeBean;
import com.sy277.app.core.data.model.transaction.PayBeanVo;
import com.sy277.app.core.data.model.transaction.TradePayDataVo;
import com.sy277.app.core.inner.AbsAliPayCallback;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.pay.alipay.AliPayInstance;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.tool.utilcode.SizeUtils;
import com.sy277.app.core.ui.dialog.CustomDialog;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.ui.eventbus.WxPayCallBack;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.browser.BrowserFragment;
import com.sy277.app.core.view.user.CertificationFragment;
import com.sy277.app.core.vm.transaction.TransactionViewModel;
import com.sy277.app.databinding.FragmentTransactionBuyBinding;
import com.sy277.app.glide.GlideUtils;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.receiver.WxPayReceiver;
import com.sy277.app.utils.pay.WeChatPayInstance;
import com.sy277.app1.AppModel;
import com.tencent.mmkv.MMKV;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易确认 购买
 */
public class TransactionBuyFragment extends BaseFragment<TransactionViewModel> implements View.OnClickListener {

    //跳转到当前Fragment时 记录值为无效值
    public static int TRANSACTION_CHOOSE_PAY_TYPE = -99;

    /**
     * showTransactionBuyingTipDialog builds this dialog and its three views once, then reuses
     * them.
     */
    private CustomDialog transactionBuyingTipDialog;
    private ImageView mIvImage;
    private CheckBox mCbButton;
    private Button mBtnGotIt;
    private String gid;
    private String good_pic;
    private String good_title;
    private String gamename;
    private String good_price;
    private String gameid;
    private String game_type;
    private int buyAgain;

    private FragmentTransactionBuyBinding vb;
    private TransactionPayTypeAdapter adapter;
    //数据是否有变化 如有就需要刷新之前页面
    private boolean isAnyDataChange = false;

    /**
     * Shorthand for a first purchase: buyAgain is passed as 0.
     */
    public static TransactionBuyFragment newInstance(String gid, String good_pic, String good_title, String gamename, String good_price, String gameid, String game_type) {
        return newInstance(gid, good_pic, good_title, gamename, good_price, gameid, game_type, 0);
    }

    /**
     * Every value goes into the argument bundle under its own name, and initView reads it back
     * under that name; a bundle set here is kept by Android when the fragment is re-created.
     */
    public static TransactionBuyFragment newInstance(String gid, String good_pic, String good_title, String gamename, String good_price, String gameid, String game_type, int buyAgain) {
        TransactionBuyFragment fragment = new TransactionBuyFragment();
        Bundle args = new Bundle();
        args.putString("gid", gid);
        args.putString("good_pic", good_pic);
        args.putString("good_title", good_title);
        args.putString("gamename", gamename);
        args.putString("good_price", good_price);
        args.putString("gameid", gameid);
        args.putString("game_type", game_type);
        args.putInt("buyAgain", buyAgain);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transaction_buy;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static choice goes back to -99 each time the view is made, so a pay type picked on
        // an earlier visit is not carried into this one.
        TRANSACTION_CHOOSE_PAY_TYPE = -99;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView(Bundle state) {
        // The fields are filled before setGoodInfo and setPayType read them; with no arguments
        // they stay null and buyAgain stays 0.
        if (getArguments() != null) {
            gid = getArguments().getString("gid");
            good_pic = getArguments().getString("good_pic");
            good_title = getArguments().getString("good_title");
            gamename = getArguments().getString("gamename");
            good_price = getArguments().getString("good_price");
            gameid = getArguments().getString("gameid");
            game_type = getArguments().getString("game_type");
            buyAgain = getArguments().getInt("buyAgain");
        }
        super.initView(state);
        initActionBackBarAndTitle(getStr(R.string.goumaishangpin));
        showSuccess();
        vb = FragmentTransactionBuyBinding.bind(getRootView());

        // The order matters: bindViews creates the adapter, and setPayType later adds rows to it
        // once the pay data arrives.
        bindViews();
        setGoodInfo();
        initPayData();
    }

    private void bindViews() {
        setLayoutViews();
        setListeners();
        setPayments();
        // The tips string holds HTML markup, so it is parsed before it is shown.
        vb.tvTips.setText(Html.fromHtml(_mActivity.getResources().getString(R.string.string_transaction_pay_tips)));
        // The buyer notice is shown each time the view is set up.
        showTransactionBuyingTipDialog();
    }

    private void setPayments() {
        vb.rlv.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new TransactionPayTypeAdapter(R.layout.item_transaction_pay_type, new ArrayList<>());
        vb.rlv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity)
                .color(Color.parseColor("#eeeeee"))
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build());
        vb.rlv.setAdapter(adapter);
        // A tap stores the row's pay type both in the instance field, which onClick checks, and in
        // the static field. It also takes the row's currency as the one sent with the order. Rows
        // that need a currency choice open the sheet, which refreshes the list itself; any other
        // row refreshes it here.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            TransactionPayTypeBean data = this.adapter.getData().get(position);
            if (data != null) {
                pay_type = TRANSACTION_CHOOSE_PAY_TYPE = data.getPayType();
                currency = data.getCurrency();
                if (data.getNeedChooseCurrency()) {
                    showCurrencyDialog();
                } else {
                    this.adapter.notifyDataSetChanged();
                }
            }
        });
    }


    private void setLayoutViews() {
        GradientDrawable gradDraw = new GradientDrawable();
        gradDraw.setCornerRadius(density * 16);
        gradDraw.setStroke((int) (density * 0.5), ContextCompat.getColor(_mActivity, R.color.color_eeeeee));
        vb.tvTransactionGameName.setBackground(gradDraw);
    }

    private void setListeners() {
        vb.btnConfirmPay.setOnClickListener(this);
    }

    private void setGoodInfo() {
        GlideUtils.loadRoundImage(_mActivity, good_pic, vb.ivTransactionImage, R.mipmap.ic_placeholder);
        vb.tvTransactionGameName.setText(gamename);
        vb.tvTransactionTitle.setText(good_title);
        vb.tvTransactionPrice.setText(good_price);
    }

    private String currency = "CNY";
    /**
     * The sheet offers unipinArr for UniPin and molArr for any other row that needs a choice, such
     * as Razer. Every code in both arrays is a key that setCurrencyAmount fills.
     */
    private String[] molArr = {"MYR", "SGD", "USD", "THB", "TWD", "HKD", "VND", "IDR"};
    private String[] unipinArr = {"IDR", "PHP", "MYR", "BUK", "SGD", "THB", "USD", "VND", "LAK", "BRL"};

    private void showCurrencyDialog() {
        // The array is picked from the pay type set by the tap that opened the sheet.
        String[] currencyItemArr = pay_type == PT_UNIPIN ? unipinArr : molArr;
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(_mActivity);
        builder.setTitle(getStr(R.string.qingxuanzehuobizhonglei));
        // The position indexes the same array the items were added from. Every row with the
        // current pay type gets the new currency and its converted amount; for example, picking
        // TWD when the map holds 228 for TWD shows "- 228".
        builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
            dialog.dismiss();
            currency = currencyItemArr[position];

            for (TransactionPayTypeBean bean : adapter.getData()) {
                if (bean.getPayType() == pay_type) {
                    bean.setCurrency(currency);
                    bean.setAmountString("- " + String.valueOf(map.get(currency)));
                    adapter.notifyDataSetChanged();
                }
            }
        });
        for (String s : currencyItemArr)
            builder.addItem(s);
        builder.build().show();
    }

    /**
     * These codes are matched against the server's pay_sort list and passed to buyTradeGood as the
     * chosen pay type.
     */
    private final int PT_ALIPAY = 2;//支付宝
    private final int PT_WECHAT = 3;//微信
    private final int PT_MYCARD = 4;//我的卡
    private final int PT_PAYPAL = 5;//PAYPAL
    private final int PT_GASH = 6;//GASH
    private final int PT_RAZER = 7;//RAZER
    private final int PT_WECHAT_H5 = 8;//微信H5
    private final int PT_UNIPIN = 51;//UNIPIN
    private final int PT_GASH_DX = 301;//GASH电信支付

    /**
     * The value starts at -99, so pressing confirm before tapping a row only shows a warning.
     */
    private int pay_type = -99;//2，支付宝；3，微信app；4，我的卡；5，paypal；6，gash；7，razer；8，微信H5；51：unipin；301：gash电信

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm_pay) {
            // Any value of 0 or below, including the starting -99, counts as no choice.
            if (pay_type <= 0) {
                ToastT.warning(_mActivity, getStr(R.string.qingxuanzezhengquedezhifufangshi));
                return;
            }
            actionBuyTradeGood(pay_type);
        }
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public void pop() {
        // The earlier page is told to refresh only after a payment succeeded or was cancelled
        // here. With no earlier fragment, the result goes to the hosting activity instead.
        if (isAnyDataChange) {
            //刷新之前页面
            if (getPreFragment() == null) {
                _mActivity.setResult(Activity.RESULT_OK);
            } else {
                //刷新之前页面
                setFragmentResult(RESULT_OK, null);
            }
        }
        super.pop();
    }

    /**
     * This request code lets onFragmentResult tell the success page's reply apart from others.
     */
    private final static int action_transaction_buy_success = 1929;//购买寄售物品成功后的回调

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // An OK reply from the success page closes this page too, and pop then passes the refresh
        // result back, because onPaySuccess has already set isAnyDataChange.
        if (requestCode == action_transaction_buy_success && resultCode == RESULT_OK) {
            pop();
        }
    }

    //购买交易页物品
    private void actionBuyTradeGood(int pay_type) {
        // Two checks run before any order is made. Each one that fails writes both certification
        // flags, opens the certification page and stops here.
        if (!UserInfoModel.getInstance().checkDeal()) {
            String certMsg = getS(R.string.string_certification_tip_2);
            //强制实名认证
            MMKV.defaultMMKV().encode("NEED_FORCE_CERTIFICATE_BY_MOBILE", true);
            MMKV.defaultMMKV().encode("HAS_FORCE_CERTIFICATE_BY_MOBILE", true);
            FragmentHolderActivity.startFragmentInActivity(_mActivity, CertificationFragment.newInstance(certMsg));
            return;
        }
        // On a China IP the buyer is sent to certification until HAS_FORCE_CERTIFICATE_BY_MOBILE
        // is true. Both branches write that flag, so after one redirect this check passes.
        if (AppModel.INSTANCE.isChinaIP() && !MMKV.defaultMMKV().decodeBool("HAS_FORCE_CERTIFICATE_BY_MOBILE", false)) {
            String certMsg = getS(R.string.string_certification_tip_2);
            //强制实名认证
            MMKV.defaultMMKV().encode("NEED_FORCE_CERTIFICATE_BY_MOBILE", true);
            MMKV.defaultMMKV().encode("HAS_FORCE_CERTIFICATE_BY_MOBILE", true);
            FragmentHolderActivity.startFragmentInActivity(_mActivity, CertificationFragment.newInstance(certMsg));
            return;
        }

        // The order is placed with the currency taken from the chosen row or from the currency
        // sheet; doPay runs only from onSuccess.
        if (mViewModel != null) {
            mViewModel.buyTradeGood(gid, pay_type, currency, new OnBaseCallback<PayBeanVo>() {
                @Override
                public void onSuccess(PayBeanVo data) {
                    doPay(pay_type, data);
                }
            });
        }

    }

    private String aliOutTradeNo;

    private void doPay(int pay_type, PayBeanVo data) {
        // A reply that is not OK, or that has no data, shows the server's message and starts no
        // payment.
        if (data.isStateOK() && data.getData() != null) {
            PayBeanVo.DataBean bean = data.getData();
            // This is set only for Alipay and WeChat, so browser channels record null with the
            // trade number.
            String payChannel = null;
            // Kept so that a failed or cancelled payment, of any channel, can cancel this order on
            // the server.
            this.aliOutTradeNo = bean.getOut_trade_no();
            if (pay_type == PT_ALIPAY) {//支付宝
                // Alipay reports back through this callback; both cancel and failure lead to
                // onPayFailure, which cancels the order.
                AliPayInstance.getInstance().pay(_mActivity, bean.getPay_str(), new AbsAliPayCallback() {
                    @Override
                    public void onAliPaySuccess() {
                        ToastT.success(_mActivity, getStr(R.string.zhifuchenggong));
                        onAlipaySuccess();
                    }

                    @Override
                    public void onCancel() {
                        ToastT.normal(_mActivity, getStr(R.string.zhifuquxiao));
                        onAlipayFail();
                    }

                    @Override
                    public void onFailure(String reason) {
                        ToastT.normal(_mActivity, getStr(R.string.zhifushibai));
                        onAlipayFail();
                    }
                });
                payChannel = "alipay";
            } else if (pay_type == PT_WECHAT) {//微信
                // WeChat reports back later, through the EventBus event handled in onEvent.
                WeChatPayInstance.getInstance().startPay(_mActivity, data.getData());
                payChannel = "wechat";
            } else if (pay_type == PT_MYCARD || pay_type == PT_WECHAT_H5 || pay_type == PT_UNIPIN || pay_type == PT_RAZER
                    || pay_type == PT_GASH || pay_type == PT_GASH_DX || pay_type == PT_PAYPAL) {//我的卡,微信H5,unipin,razer,gash,paypal支付
                //启动内置浏览器
                MMKV.defaultMMKV().encode("BROWSER_URL", bean.getPay_url());
                // The pay URL and a flag are left in MMKV instead of being passed as arguments;
                // the result of a browser payment arrives as an H5PayMessage in onH5PayResult.
                MMKV.defaultMMKV().encode("BROWSER_STORE", true);
                start(new BrowserFragment());
            } else {
                //启动内置浏览器
                MMKV.defaultMMKV().encode("BROWSER_URL", bean.getPay_url());
                MMKV.defaultMMKV().encode("BROWSER_STORE", true);
                start(new BrowserFragment());
            }

            //记录发起支付的支付渠道
            OnPayConfig.setPayConfig(data.getData().getOut_trade_no(), 0, payChannel);
        } else {
            ToastT.error(_mActivity, data.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventCenter eventCenter) {
        super.onEvent(eventCenter);
        // Only WeChat result events are handled here. The return code is compared without regard
        // to case, and codes other than SUCCESS, FAIL and CANCEL change nothing.
        if (eventCenter.getEventCode() == WxPayReceiver.WXPAY_EVENT_CODE) {
            WxPayCallBack wxPayCallBack = (WxPayCallBack) eventCenter.getData();
            if ("SUCCESS".equalsIgnoreCase(wxPayCallBack.getReturn_code())) {
                ToastT.success(_mActivity, getStr(R.string.zhifuchenggong));
                onPaySuccess();
            } else if ("FAIL".equalsIgnoreCase(wxPayCallBack.getReturn_code())) {
                ToastT.normal(_mActivity, getStr(R.string.zhifushibai));
                onPayFailure();
            } else if ("CANCEL".equalsIgnoreCase(wxPayCallBack.getReturn_code())) {
                ToastT.normal(_mActivity, getStr(R.string.zhifuquxiao));
                onPayFailure();
            }
        }
    }

    //h5支付
    @Subscribe
    public void onH5PayResult(H5PayMessage message) {
        // A null message counts as failure, which cancels the stored order and closes the page.
        if (message != null && message.isPaySuccess()) {
            onPaySuccess();
        } else {
            onPayFailure();
        }
    }

    //支付宝支付成功
    private void onAlipaySuccess() {
        onPaySuccess();
    }

    //支付宝支付失败
    private void onAlipayFail() {
        onPayFailure();
    }

    private void onPaySuccess() {
        // The result is set for the earlier page, which refreshes once this page closes on the
        // success page's OK result (onFragmentResult).
        isAnyDataChange = true;
        setFragmentResult(RESULT_OK, null);
        // Request code 1929 routes the success page's OK reply to onFragmentResult, which closes
        // this page.
        startForResult(TransactionSuccessFragment.newInstance(gameid, game_type), action_transaction_buy_success);
    }

    private void onPayFailure() {
        //支付失败
        buyingGoodCancelAction(this.aliOutTradeNo);
    }

    //需要通知后台订单支付取消
    private void buyingGoodCancelAction(String outTradeNo) {
        // A cancel also counts as a change, so pop tells the earlier page to refresh.
        isAnyDataChange = true;
        if (mViewModel != null) {
            mViewModel.cancelTradePayOrder(outTradeNo);
        }
        // The page closes whether or not a view model is there to send the cancel.
        pop();
    }

    private void showTransactionBuyingTipDialog() {
        // The dialog is built once per fragment instance; later calls only show it again.
        if (transactionBuyingTipDialog == null) {
            transactionBuyingTipDialog = new CustomDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_transaction_count_down_tips, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // Back and outside touches can't close the dialog, and the button starts disabled, so
            // it closes only after the box is ticked and the button pressed.
            transactionBuyingTipDialog.setCancelable(false);
            transactionBuyingTipDialog.setCanceledOnTouchOutside(false);
            mBtnGotIt = transactionBuyingTipDialog.findViewById(R.id.btn_got_it);
            mIvImage = transactionBuyingTipDialog.findViewById(R.id.iv_image);
            mCbButton = transactionBuyingTipDialog.findViewById(R.id.cb_button);
            mCbButton.setText(getStr(R.string.woyiyuedumaijiabidu));
            mIvImage.setImageResource(R.mipmap.img_mjbd);
            GradientDrawable gdDraw = new GradientDrawable();
            gdDraw.setCornerRadius(density * 30);
            gdDraw.setColor(Color.parseColor("#C1C1C1"));
            mBtnGotIt.setBackground(gdDraw);
            mBtnGotIt.setEnabled(false);
            mBtnGotIt.setOnClickListener(v -> {
                if (transactionBuyingTipDialog != null && transactionBuyingTipDialog.isShowing())
                    transactionBuyingTipDialog.dismiss();
            });
            mCbButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A new drawable is made each time: a left-to-right gradient when the box is
                    // ticked, flat grey when it is not, and the button is enabled to match.
                    GradientDrawable gdDraw = new GradientDrawable();
                    gdDraw.setCornerRadius(density * 30);
                    if (isChecked) {
                        gdDraw.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                        gdDraw.setColors(new int[]{Color.parseColor("#22A8FD"), Color.parseColor("#5963FC")});
                    } else {
                        gdDraw.setColor(Color.parseColor("#C1C1C1"));
                    }
                    mBtnGotIt.setBackground(gdDraw);
                    mBtnGotIt.setText(getStr(R.string.woyizhixiao));
                    mBtnGotIt.setEnabled(isChecked);
                }
            });
        }
        transactionBuyingTipDialog.show();
    }

    //交易区支付列表Info
    private TradePayDataVo.DataVo mPayData;

    public void initPayData() {
        if (mViewModel != null) {
            mViewModel.getPayData(new OnBaseCallback<TradePayDataVo>() {
                @Override
                public void onSuccess(TradePayDataVo data) {
                    // A null reply, one that is not OK, or one without data leaves the list empty.
                    if (data != null && data.isStateOK() && data.data != null) {
                        mPayData = data.data;
                        setPayType();
                    }
                }
            });
        }
    }

    private void setPayType() {
        if (mPayData != null) {
            // good_price is parsed as a whole number, and that number is the base price given to
            // every row.
            int price = Integer.parseInt(good_price);
            //设置不同货币换算价格
            setCurrencyAmount(price, mPayData.rate_arr);
            // Rows are built in the order the server sends, so setCurrencyAmount has to run first
            // because the non-CNY rows read their label from the map. CNY rows show the price
            // itself, so 50 gives "- 50". A code with no case here adds no row.
            ArrayList<Integer> pay_sort = mPayData.pay_sort;
            ArrayList<TransactionPayTypeBean> list = new ArrayList<>();
            for (int payType : pay_sort) {
                switch (payType) {
                    case PT_ALIPAY:
                        list.add(new TransactionPayTypeBean(R.string.zhifubaozhifu, R.mipmap.ic_alipay, PT_ALIPAY, price, "- " + price, "CNY", false));
                        break;
                    case PT_WECHAT:
                        list.add(new TransactionPayTypeBean(R.string.weixinzhifu, R.mipmap.ic_wechat, PT_WECHAT, price, "- " + price, "CNY", false));
                        break;
                    case PT_MYCARD:
                        list.add(new TransactionPayTypeBean(R.string.mycardzhifu, R.mipmap.ic_store_dlg_mycard, PT_MYCARD, price, "- " + map.get("TWD"), "TWD", false));
                        break;
                    case PT_WECHAT_H5:
                        list.add(new TransactionPayTypeBean(R.string.weixinzhifu, R.mipmap.ic_wechat, PT_WECHAT_H5, price, "- " + price, "CNY", false));
                        break;
                    case PT_UNIPIN:
                        list.add(new TransactionPayTypeBean(R.string.unipin, R.mipmap.ic_store_dlg_unipin, PT_UNIPIN, price, "- " + map.get("MYR"), "MYR", true));
                        break;
                    case PT_RAZER:
                        list.add(new TransactionPayTypeBean(R.string.razergold, R.mipmap.ic_store_dlg_mol, PT_RAZER, price, "- " + map.get("MYR"), "MYR", true));
                        break;
                    case PT_GASH:
                        list.add(new TransactionPayTypeBean(R.string.gash, R.mipmap.ic_store_dlg_gash, PT_GASH, price, "- " + map.get("TWD"), "TWD", false));
                        break;
                    case PT_GASH_DX:
                        list.add(new TransactionPayTypeBean(R.string.gash_dianxinzhifu, R.mipmap.ic_store_dlg_gash, PT_GASH_DX, price, "- " + map.get("TWD"), "TWD", false));
                        break;
                }
            }
            // addData appends these rows to whatever the adapter already holds.
            adapter.addData(list);
            adapter.notifyDataSetChanged();

            // The list height is 49 pt per row, converted to pixels, so 4 rows give 196 pt; the
            // side margins are 15 dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AdaptScreenUtils.pt2Px(49 * list.size()));
            int margin = SizeUtils.dp2px(_mActivity, 15);
            layoutParams.setMargins(margin, 0, margin, 0);
            vb.rlv.setLayoutParams(layoutParams);
        }
    }

    private HashMap<String, Integer> map = new HashMap<>();

    private void setCurrencyAmount(int price, TradePayDataVo.RateVo arrVo) {
        // With no rates, or a price of 0 or less, the map is left as it was.
        if (arrVo == null || price <= 0) {
            return;
        }
        // Each amount is the price divided by that currency's rate, rounded up; for example, a
        // price of 50 at a rate of 0.22 gives 227.27, which is stored as 228.
        map.put("MYR", calculate(price, arrVo.MYR_CNY));
        map.put("SGD", calculate(price, arrVo.SGD_CNY));
        map.put("USD", calculate(price, arrVo.USD_CNY));
        map.put("THB", calculate(price, arrVo.THB_CNY));
        map.put("TWD", calculate(price, arrVo.TWD_CNY));
        map.put("HKD", calculate(price, arrVo.HKD_CNY));
        map.put("VND", calculate(price, arrVo.VND_CNY));
        map.put("IDR", calculate(price, arrVo.IDR_CNY));
        map.put("PHP", calculate(price, arrVo.PHP_CNY));
        map.put("BUK", calculate(price, arrVo.BUK_CNY));
        map.put("LAK", calculate(price, arrVo.LAK_CNY));
        map.put("BRL", calculate(price, arrVo.BRL_CNY));
    }

    /**
     * Rounds the converted amount up; for example, a price of 100 at a rate of 4.6 gives 21.74,
     * which becomes 22. A rate of 0 gives Infinity, and rounding that to an int makes
     * toIntExact throw.
     */
    private int calculate(int price, double exchange) {
        //向上取整
        return Math.toIntExact(Math.round(Math.ceil((price / exchange))));
    }
}
