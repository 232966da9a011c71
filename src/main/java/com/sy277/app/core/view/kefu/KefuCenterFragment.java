/*
 * Builds the customer service screen: it binds the views, fills the contact rows from the kefu
 * info response, shows or hides the VIP row, and lists ratable staff in a three-column grid.
 * Tapping a grid entry stores its kid in selectedKid and opens a rating dialog. A positive rating
 * is submitted at once, a negative one goes through a reason dialog first, and a successful submit
 * reloads the grid. The contact buttons hand off to the clipboard, other apps or the dialer.
 * kefuInfoBean is shared between setViewValue and the QQ and phone dialogs, which skip their
 * action while it is null.
 */
package com.sy277.app.core.view.kefu;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.data.model.kefu.EvaluationVo;
import com.sy277.app.core.data.model.kefu.KefuInfoDataVo;
import com.sy277.app.core.data.model.kefu.KefuPersionListVo;
import com.sy277.app.core.data.model.kefu.VipKefuInfoDataVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.tool.utilcode.PhoneUtils;
import com.sy277.app.core.tool.utilcode.ScreenUtils;
import com.sy277.app.core.tool.utilcode.SizeUtils;
import com.sy277.app.core.ui.dialog.CustomDialog;
import com.sy277.app.core.view.kefu.adapter.KefuPersonAdapter;
import com.sy277.app.core.vm.kefu.KefuViewModel;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer service page. It loads the contact details, the VIP contact and the rating list once
 * when the view is built. It reloads the rating list after a rating is submitted.
 */
public class KefuCenterFragment extends BaseFragment<KefuViewModel> {

    private LinearLayout mLlTop;
    private LinearLayout mLlKefu;
    private LinearLayout mLlKefuItem1;
    private TextView mTvKefuText1;
    private Button mBtnKefuText1;
    private LinearLayout mLlKefuItem2;
    private TextView mTvKefuText2;
    private Button mBtnKefuText2;
    private LinearLayout mLlKefuItem3;
    private TextView mTvKefuText3;
    private Button mBtnKefuText3;
    private LinearLayout mLlKefuItem4;
    private TextView mTvKefuText4;
    private Button mBtnKefuText4;
    private LinearLayout mLlGradeKefu;
    private TextView mTvNeedBindPhone;
    private RecyclerView mRecyclerView;
    private LinearLayout mLlKefuVip;
    private Button mBtnKefuVip;
    private TextView mTvKefuTips;
    private TextView mBtnWechatOfficialAccounts;
    /**
     * Created in initList before getNetWorkData starts any request, so the list callback and the
     * item click listener always find it set.
     */
    KefuPersonAdapter mAdapter;
    /**
     * Written on each grid tap and read when either rating dialog submits; it stays null until the
     * first tap and keeps its last value afterwards.
     */
    private String selectedKid;
    /**
     * Last bean passed to setViewValue. The QQ and phone dialogs read it at click time rather than
     * when they are built, so they use the newest info.
     */
    KefuInfoDataVo.DataBean kefuInfoBean;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_kefu_center;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setStatusBar(Color.TRANSPARENT);
        initActionBackBarAndTitle(getS(R.string.rengongkefu));
        setTitleColor(ContextCompat.getColor(_mActivity, R.color.white));
        setActionBackBar(R.mipmap.ic_actionbar_back_white);
        setTitleBottomLine(View.GONE);
        bindViews();
    }

    private void bindViews() {
        mLlTop = findViewById(R.id.ll_top);
        mLlKefu = findViewById(R.id.ll_kefu);
        mLlKefuItem1 = findViewById(R.id.ll_kefu_item_1);
        mTvKefuText1 = findViewById(R.id.tv_kefu_text_1);
        mBtnKefuText1 = findViewById(R.id.btn_kefu_text_1);
        mLlKefuItem2 = findViewById(R.id.ll_kefu_item_2);
        mTvKefuText2 = findViewById(R.id.tv_kefu_text_2);
        mBtnKefuText2 = findViewById(R.id.btn_kefu_text_2);
        mLlKefuItem3 = findViewById(R.id.ll_kefu_item_3);
        mTvKefuText3 = findViewById(R.id.tv_kefu_text_3);
        mBtnKefuText3 = findViewById(R.id.btn_kefu_text_3);
        mLlKefuItem4 = findViewById(R.id.ll_kefu_item_4);
        mTvKefuText4 = findViewById(R.id.tv_kefu_text_4);
        mBtnKefuText4 = findViewById(R.id.btn_kefu_text_4);
        mLlGradeKefu = findViewById(R.id.ll_grade_kefu);
        mTvNeedBindPhone = findViewById(R.id.tv_need_bind_phone);
        mRecyclerView = findViewById(R.id.recyclerView);
        mLlKefuVip = findViewById(R.id.ll_kefu_vip);
        mBtnKefuVip = findViewById(R.id.btn_kefu_vip);
        mTvKefuTips = findViewById(R.id.tv_kefu_tips);
        // Html.fromHtml turns the markup inside the string resource into styled text for the tips
        // view.
        mTvKefuTips.setText(Html.fromHtml(_mActivity.getResources().getString(R.string.string_kefu_tips)));
        mBtnWechatOfficialAccounts = findViewById(R.id.btn_wechat_official_accounts);
        // Only when the clipboard copy succeeds does it show a toast and disable the button for
        // 4000 ms, which blocks repeat taps. It then re-enables the button and tries to open the
        // app with the given package name, warning if that fails.
        mBtnWechatOfficialAccounts.setOnClickListener(view -> {
            if (CommonUtils.copyString(_mActivity, getS(R.string.youxizhushou277))) {
                ToastT.success(_mActivity, getS(R.string.kefuweixin1));
                mBtnWechatOfficialAccounts.setEnabled(false);
                mBtnWechatOfficialAccounts.postDelayed(() -> {
                    mBtnWechatOfficialAccounts.setEnabled(true);
                    if (!CommonUtils.openApp(_mActivity, "com.tencent.mm")) {
                        ToastT.warning(_mActivity, getS(R.string.niweianzhuangweixin));
                    }
                }, 4000);
            }
        });
        // initList must run before getNetWorkData because the list callback writes into mAdapter.
        initList();
        getNetWorkData();
    }


    private void initList() {
        // Three columns, so for example 7 staff entries fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the enclosing layout scrolls the grid with the rest of
        // the page.
        mRecyclerView.setNestedScrollingEnabled(false);
        List<KefuPersionListVo.DataBean> gamesData = new ArrayList<>();
        mAdapter = new KefuPersonAdapter(_mActivity, gamesData);
        mRecyclerView.setAdapter(mAdapter);
        // While the bind-phone notice is visible, a tap only repeats that notice's text as a
        // warning. Otherwise a non-null entry of the expected type has its kid stored and the
        // rating dialog opens.
        mAdapter.setOnItemClickListener((v, position, data) -> {
            if (mTvNeedBindPhone.getVisibility() == View.VISIBLE) {
                ToastT.warning(_mActivity, mTvNeedBindPhone.getText());
            } else if (data != null && data instanceof KefuPersionListVo.DataBean) {
                mAdapter.notifyDataSetChanged();
                selectedKid = ((KefuPersionListVo.DataBean) data).getKid();
                showGradeKefuDialog();
            }
        });
    }

    /**
     * A null bean returns early, leaving both the views and kefuInfoBean as they were.
     */
    private void setViewValue(KefuInfoDataVo.DataBean bean) {
        if (bean == null)
            return;
        kefuInfoBean = bean;
        if (bean.getJy_kf() != null) {
            String qq_num = bean.getJy_kf().getQq_num();
            // A null qq_num becomes an empty string, so the text is only the suffix and the span
            // starts at 0.
            if (qq_num == null) {
                qq_num = "";
            }
            String suffix = getS(R.string.qiyehaokuo);
            SpannableString ss = new SpannableString(qq_num + suffix);
            // The span covers only the suffix. With qq_num "12345" and a 4-character suffix it
            // runs over [5, 9), and the QQ number keeps the default style.
            int start = qq_num.length();
            int end = start + suffix.length();
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.color_818181)),
                    start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The size is in pixels, scaled by density: at density 3 the suffix is drawn at 30 px.
            ss.setSpan(new AbsoluteSizeSpan((int) (10 * density)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvKefuText1.setText(ss);
            // The group row appears only for a non-empty group number; the phone row below follows
            // the same rule for kefu_phone.
            if (!TextUtils.isEmpty(bean.getJy_kf().getQq_qun())) {
                mLlKefuItem2.setVisibility(View.VISIBLE);
                mTvKefuText2.setText(bean.getJy_kf().getQq_qun());
            } else {
                mLlKefuItem2.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(bean.getKefu_phone())) {
            mLlKefuItem3.setVisibility(View.VISIBLE);
            mTvKefuText3.setText(bean.getKefu_phone());
        } else {
            mLlKefuItem3.setVisibility(View.GONE);
        }
        // The email row is never hidden. A null or empty ts_email leaves the text empty.
        mTvKefuText4.setText(bean.getTs_email());

        // Each call replaces the four listeners. The group and email buttons capture this bean, so
        // they act on the data from the latest response.
        mBtnKefuText1.setOnClickListener(view -> {
            showKefuQQDialog();
        });
        mBtnKefuText2.setOnClickListener(view -> {
            joinQQGroup(bean.getJy_kf().getQq_qun_key());
        });
        mBtnKefuText3.setOnClickListener(view -> {
            showKefuPhoneDialog();
        });
        mBtnKefuText4.setOnClickListener(view -> {
            if (CommonUtils.copyString(_mActivity, bean.getTs_email())) {
                ToastT.success(_mActivity, getS(R.string.fuzhichenggong));
            }
        });
    }

    private void session(String uin) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + uin;
            Intent qqIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            qqIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            qqIntent.setAction(Intent.ACTION_VIEW);
            _mActivity.startActivity(qqIntent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastT.warning(_mActivity, getS(R.string.weianzhuangshoujiqqhuoanzhuangdebanbenbuzhichi));
        }
    }

    /**
     * The key is appended as is after the already percent-encoded k= parameter of the
     * mqqopensdkapi URI. If no app handles the URI, startActivity throws, and the catch turns that
     * into a warning toast.
     */
    private void joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            _mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastT.warning(_mActivity, getS(R.string.weianzhuangshoujiqqhuoanzhuangdebanbenbuzhichi));
        }
    }

    private void toBrowser(String url) {
        // Like the QQ helpers, a missing or unresolvable URL only shows a warning.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastT.warning(_mActivity, getS(R.string.weianzhuangyingyong));
        }
    }

    public void getNetWorkData() {
        // The requests run on their own. Each one updates only its own views, so the order in
        // which they finish does not matter.
        getKefuInfoData();
        getVipKefuInfoData();
        getGraderKefuList();
    }

    /**
     * showSuccess is called from onAfter rather than from onSuccess, so the rejected-response
     * paths below do not skip it.
     */
    private void getKefuInfoData() {
        if (mViewModel != null) {
            mViewModel.getKefuInfo(new OnBaseCallback<KefuInfoDataVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    showSuccess();
                }

                @Override
                public void onSuccess(@Nullable KefuInfoDataVo vo) {
                    // A non-OK state or null data leaves the contact rows as the layout defined
                    // them.
                    if (vo != null && vo.isStateOK()) {
                        KefuInfoDataVo.DataBean data = vo.getData();
                        if (data != null) {
                            setViewValue(data);
                        }
                    }
                }
            });
        }
    }

    /**
     * Only this response controls the VIP row. When the flag is off, the click listener is cleared
     * as well as the row being hidden.
     */
    private void getVipKefuInfoData() {
        if (mViewModel != null) {
            mViewModel.getVipKefuInfo(new OnBaseCallback<VipKefuInfoDataVo>() {
                @Override
                public void onSuccess(@Nullable VipKefuInfoDataVo vo) {
                    if (vo != null && vo.isStateOK()) {
                        VipKefuInfoDataVo.DataBean data = vo.getData();
                        if (data != null) {
                            if (data.isShowVipKefu()) {
                                mLlKefuVip.setVisibility(View.VISIBLE);
                                mBtnKefuVip.setOnClickListener(view -> {
                                    // The button copies vip_qq only when level is 2. At any other
                                    // level the visible button does nothing on tap.
                                    if (data.getLevel() == 2) {
                                        if (CommonUtils.copyString(_mActivity, data.getVip_qq())) {
                                            ToastT.success(_mActivity, getS(R.string.yifuzhivipkefuqqqingtianjiahaoyoulianxi));
                                        }
                                    }
                                });
                            } else {
                                mLlKefuVip.setVisibility(View.GONE);
                                mBtnKefuVip.setOnClickListener(null);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The request is skipped entirely when no user is logged in, which leaves the grid as the
     * empty list from initList.
     */
    private void getGraderKefuList() {
        if (mViewModel != null && UserInfoModel.getInstance().isLogined()) {
            mViewModel.getKefuList(new OnBaseCallback<KefuPersionListVo>() {

                @Override
                public void onSuccess(@Nullable KefuPersionListVo vo) {
                    if (vo != null) {
                        if (vo.isStateOK()) {
                            // The list is cleared before new data is added, so a reload after a
                            // rating replaces entries instead of appending them. Null data yields
                            // an empty grid.
                            mAdapter.clear();
                            if (vo.getData() != null) {
                                mAdapter.addAllData(vo.getData());
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // An error state shows the server message and keeps the entries
                            // already shown.
                            ToastT.error(_mActivity, vo.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * @param type    1:满意 -1：不满意
     * @param content (不满意时可用)
     */
    private void evaluateKefu(String kid, int type, String content) {
        // The loading indicator opens in onBefore and closes in onAfter, which brackets the
        // request.
        if (mViewModel != null) {
            mViewModel.evaluateKefu(kid, type, content, new OnBaseCallback<EvaluationVo>() {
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
                public void onSuccess(@Nullable EvaluationVo vo) {
                    if (vo != null) {
                        if (vo.isStateOK()) {
                            // The toast is chosen by the type echoed in the response, not by the
                            // argument. Types other than 1 and -1 get no toast, but the list still
                            // reloads.
                            if (vo.getType() == 1) {
                                ToastT.normal(_mActivity, getS(R.string.ganxieninduiwomengongzuodekending));
                            } else if (vo.getType() == -1) {
                                ToastT.normal(_mActivity, getS(R.string.womenjiangnulizuodegenghao));
                            }
                            // The grid reloads only after a successful rating, so the list
                            // reflects the new state.
                            getGraderKefuList();
                        } else {
                            ToastT.error(_mActivity, vo.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * A full-width dialog anchored to the bottom edge, with the two choices given rounded
     * backgrounds built in code.
     */
    private void showGradeKefuDialog() {
        CustomDialog mCustomDialog = new CustomDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_grade_kefu, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        LinearLayout mLlManyi = mCustomDialog.findViewById(R.id.ll_grade_satisfaction);
        LinearLayout mLlBumanyi = mCustomDialog.findViewById(R.id.ll_grade_not_satisfaction);
        // Each choice gets its own drawable because the colours differ. At density 2.5 the corner
        // radius is 50 px.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(20 * density);
        drawable.setColor(ContextCompat.getColor(_mActivity, R.color.color_main));
        mLlManyi.setBackground(drawable);

        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setCornerRadius(20 * density);
        drawable1.setColor(ContextCompat.getColor(_mActivity, R.color.color_b19aff));
        mLlBumanyi.setBackground(drawable1);

        // However the dialog closes, the adapter's selection is released.
        mCustomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mAdapter != null) {
                    mAdapter.releaseSelected();
                }
            }
        });
        // A positive rating is sent with empty content, and the dialog is then dismissed.
        mLlManyi.setOnClickListener(view -> {
            evaluateKefu(selectedKid, 1, "");
            mCustomDialog.dismiss();
        });
        // The reason dialog opens on top without dismissing this one, so the selection stays until
        // this dialog is closed.
        mLlBumanyi.setOnClickListener(view -> {
            showFillNotSatisfactionReasonDialog();
        });
        mCustomDialog.show();
    }

    /**
     * A bottom dialog that reuses the ask-question layout, with its title, button text and hint
     * replaced for a rating reason.
     */
    private void showFillNotSatisfactionReasonDialog() {
        CustomDialog mCustomDialog = new CustomDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_edit_ask_question, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        TextView tvTitle = mCustomDialog.findViewById(R.id.tv_title);
        TextView tvConfirm = mCustomDialog.findViewById(R.id.tv_btn_confirm);
        EditText mEtAnswerCommit = mCustomDialog.findViewById(R.id.et_answer_commit);
        tvTitle.setText(getS(R.string.manyidudiaochawenzhuan));
        tvConfirm.setText(getS(R.string.queren));
        mEtAnswerCommit.setHint(getS(R.string.qingmiaoshuninsuobumanyidedifangwomenjiangrenzhentingqunindeyijianbingjishigaizheng));
        // On dismissal the typed text is cleared and the keyboard is hidden, whichever way the
        // dialog closed.
        mCustomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mEtAnswerCommit.getText().clear();
                hideSoftInput();
            }
        });
        tvConfirm.setOnClickListener(v -> {
            // The text is trimmed first, so input made only of spaces counts as empty. After
            // trimming, 100 characters are accepted and 101 are rejected, and either warning keeps
            // the dialog open.
            String content = mEtAnswerCommit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastT.warning(_mActivity, getS(R.string.qingshuruneirong));
                return;
            }
            if (content.length() > 100) {
                ToastT.warning(_mActivity, getS(R.string.ziyineio100));
                return;
            }
            // The rating is sent as -1 with the reason. Only this path dismisses the dialog after
            // a valid entry.
            evaluateKefu(selectedKid, -1, content);
            mCustomDialog.dismiss();
        });
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(20 * density);
        drawable.setColor(ContextCompat.getColor(_mActivity, R.color.color_main));
        tvConfirm.setBackground(drawable);
        // The keyboard is requested for the input field before the dialog is shown.
        showSoftInput(mEtAnswerCommit);
        mCustomDialog.show();
    }

    /**
     * The width is the screen width minus 24 dp. On a 1080 px screen at density 3 that is 1080 -
     * 72 = 1008 px.
     */
    private void showKefuQQDialog() {
        CustomDialog mCustomDialog = new CustomDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_kefu_qq, null),
                ScreenUtils.getScreenWidth(_mActivity) - SizeUtils.dp2px(_mActivity, 24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView tvcancel = mCustomDialog.findViewById(R.id.tv_cancel);
        TextView tvContact = mCustomDialog.findViewById(R.id.tv_contact);
        tvcancel.setOnClickListener(v -> {
            if (mCustomDialog != null && mCustomDialog.isShowing()) {
                mCustomDialog.dismiss();
            }
        });
        // The dialog closes first. If is_yinxiao is 1 the yinxiao_url opens in a browser;
        // otherwise qq_num is copied, and a toast appears only when the copy succeeds.
        tvContact.setOnClickListener(v -> {
            if (mCustomDialog != null && mCustomDialog.isShowing()) {
                mCustomDialog.dismiss();
            }
            if (kefuInfoBean != null && kefuInfoBean.getJy_kf() != null) {
                if (kefuInfoBean.getJy_kf().getIs_yinxiao() == 1) {
                    toBrowser(kefuInfoBean.getJy_kf().getYinxiao_url());
                } else {
                    if (CommonUtils.copyString(_mActivity, kefuInfoBean.getJy_kf().getQq_num())) {
                        ToastT.success(_mActivity, getS(R.string.qingzaiqqzhongsousuobinglianxiwomeno));
                    }
                }
            }
        });
        mCustomDialog.show();
    }

    /**
     * Uses the same centred, width-reduced dialog as the QQ prompt; confirming tries to dial
     * kefu_phone.
     */
    private void showKefuPhoneDialog() {
        CustomDialog mCustomDialog = new CustomDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_kefu_phone, null),
                ScreenUtils.getScreenWidth(_mActivity) - SizeUtils.dp2px(_mActivity, 24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView tvcancel = mCustomDialog.findViewById(R.id.tv_cancel);
        TextView tvCommit = mCustomDialog.findViewById(R.id.tv_submit);
        tvcancel.setOnClickListener(v -> {
            if (mCustomDialog != null && mCustomDialog.isShowing()) {
                mCustomDialog.dismiss();
            }
        });
        tvCommit.setOnClickListener(v -> {
            if (mCustomDialog != null && mCustomDialog.isShowing()) {
                mCustomDialog.dismiss();
            }
            // 仅在支持通话的设备上拨号
            if (kefuInfoBean != null) {
                // Both the telephony check and the phone check must pass. A failed check and an
                // exception from dial show the same warning, and a null kefuInfoBean just closes
                // the dialog.
                if (PhoneUtils.isTelephonyEnabled(_mActivity) && PhoneUtils.isPhone(_mActivity)) {
                    try {
                        PhoneUtils.dial(_mActivity, kefuInfoBean.getKefu_phone());
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastT.warning(_mActivity, getS(R.string.dangqianshebeibuzhichitonghua));
                    }
                } else {
                    ToastT.warning(_mActivity, getS(R.string.dangqianshebeibuzhichitonghua));
                }
            }
        });
        mCustomDialog.show();
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }
}
