/*
 * Drives a two-mode sign-up screen in which a ViewAnimator flips between a phone form (number, SMS
 * code, password) and a username form (name, password, confirmation). Taps reach onClick, which
 * either switches forms, sends an SMS code, or validates the visible form and passes the fields to
 * the LoginViewModel with a callback. The SMS button is locked by a Handler-driven countdown that
 * shares the recLen counter with its Runnable. A successful registration goes through
 * permissionRequest, which may show a one-time storage-permission dialog. Every branch of that
 * step ends in doNext, which saves the user and finishes the host activity.
 */
package com.sy277.app.core.view.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.config.AppConfig;
import com.sy277.app.config.Constants;
import com.sy277.app.config.MmkvKeys;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.model.user.VerificationCodeVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.tool.utilcode.RegularUtils;
import com.sy277.app.core.view.browser.BrowserActivity;
import com.sy277.app.core.vm.login.LoginViewModel;
import com.sy277.app.utils.CommonUtils;
import com.sy277.thirdsdk.AnalyticsHelper;
import com.sy277.v22.CustomLinkMovementMethod;
import com.sy277.v24.PermissionHelper;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;

/**
 * The agreement checkbox gates the register button. It is checked by returning from any agreement
 * page or by tapping the first span of the agreement text.
 */
public class RegisterFragment extends BaseFragment<LoginViewModel> implements View.OnClickListener {
    /**
     * 用户协议Activity返回code
     */
    public static final int JUMP_USER_ARGEEMENT = 6000;
    private ConstraintLayout mClLayoutRegisterAccount;
    private EditText mEtRegisterAccount;
    private EditText mEtRegisterAccountPassword;
    private CheckBox mCbPasswordVisible;
    private EditText mEtRegisterAccountPasswordConfirm;
    private CheckBox mCbPasswordVisibleConfirm;
    private CheckBox mCbAgreement;
    private TextView mTvRegisterAgreement;
    private SuperButton mBtnRegister;
    private TextView mTvRegisterAction;
    private ImageView mIvRegisterAction;
    private ConstraintLayout mClLayoutRegisterPhone;
    private EditText mEtRegisterPhone;
    private EditText mEtVerificationCode;
    private TextView mTvSendCode;
    private EditText mEtPhonePassword;
    private CheckBox mCbPasswordVisiblePhone;
    private LinearLayout mLlContentLayout;
    /**
     * The form that is currently shown decides which registration path the register button takes;
     * see isPhoneRegister.
     */
    private ViewAnimator mMViewAnimator;
    private TextView mTvTile1;

    @Override
    public Object getStateEventKey() {
        return Constants.EVENT_KEY_REGISTER_STATE;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_register;
    }

    @Override
    public int getContentResId() {
        // Returns the same container id that bindViews looks up as mLlContentLayout.
        return R.id.ll_content_layout;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        // Shows the content state at once, since the screen needs no data loaded before use.
        showSuccess();
        initActionBackBarAndTitle("");
        setTitleBottomLine(View.GONE);
        bindViews();
        if (PermissionUtils.isGranted("STORAGE")) {
            PermissionUtils.permission("STORAGE").request();
        }
    }

    /**
     * Must run before any click or checkbox callback, because every handler reads the view fields
     * assigned here.
     */
    private void bindViews() {
        mLlContentLayout = findViewById(R.id.ll_content_layout);
        mMViewAnimator = findViewById(R.id.mViewAnimator);
        mTvTile1 = findViewById(R.id.register_tv1);
        //手机注册
        mClLayoutRegisterPhone = findViewById(R.id.cl_layout_register_phone);
        mEtRegisterPhone = findViewById(R.id.et_register_phone);
        mEtVerificationCode = findViewById(R.id.et_verification_code);
        mTvSendCode = findViewById(R.id.tv_send_code);
        mEtPhonePassword = findViewById(R.id.et_phone_password);
        mCbPasswordVisiblePhone = findViewById(R.id.cb_password_visible_phone);
        //用户名注册
        mClLayoutRegisterAccount = findViewById(R.id.cl_layout_register_account);
        mEtRegisterAccount = findViewById(R.id.et_register_account);
        mEtRegisterAccountPassword = findViewById(R.id.et_register_account_password);
        mCbPasswordVisible = findViewById(R.id.cb_password_visible);
        mEtRegisterAccountPasswordConfirm = findViewById(R.id.et_register_account_password_confirm);
        mCbPasswordVisibleConfirm = findViewById(R.id.cb_password_visible_confirm);
        //注册协议
        mCbAgreement = findViewById(R.id.cb_agreement);
        mTvRegisterAgreement = findViewById(R.id.tv_register_agreement);
        //注册
        mBtnRegister = findViewById(R.id.btn_register);
        mTvRegisterAction = findViewById(R.id.tv_register_action);
        mIvRegisterAction = findViewById(R.id.iv_register_action);
        //获取验证码
        mTvSendCode.setText(getS(R.string.huoquyanzhengma));
        mTvTile1.setText(getS(R.string.shoujikuaisuzhuce));
        //设置监听
        mTvRegisterAction.setOnClickListener(this);
        mIvRegisterAction.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        // One shared listener serves all three visibility toggles and picks the target field by
        // the checkbox id.
        mCbPasswordVisible.setOnCheckedChangeListener(onCheckedChangeListener);
        mCbPasswordVisiblePhone.setOnCheckedChangeListener(onCheckedChangeListener);
        mCbPasswordVisibleConfirm.setOnCheckedChangeListener(onCheckedChangeListener);
        // Forms slide in from the right and out to the left on every switch, whichever direction
        // the user is going.
        mMViewAnimator.setInAnimation(AnimationUtils.loadAnimation(_mActivity, R.anim.anim_in_slide_right));
        mMViewAnimator.setOutAnimation(AnimationUtils.loadAnimation(_mActivity, R.anim.anim_out_slide_left));
        // The listener is already attached, so this fires it and leaves the confirmation field
        // readable as plain text from the start.
        mCbPasswordVisibleConfirm.setChecked(true);
        setRegisterTips();
        // When the stored flag is missing or false, a simulated tap on the switch action moves the
        // animator to its next child. onClick then relabels the title and switch for that form.
        boolean isChinaIp = MMKV.defaultMMKV().decodeBool(MmkvKeys.IS_CHINA_IP, false);
        if (!isChinaIp) {
            mTvRegisterAction.performClick();
        }
    }

    /**
     * Only the three ids below are handled; any other checkbox passed in is ignored.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
        int resID = buttonView.getId();
        if (resID == R.id.cb_password_visible) {
            CBCheckChange(mEtRegisterAccountPassword, isChecked);
        } else if (resID == R.id.cb_password_visible_confirm) {
            CBCheckChange(mEtRegisterAccountPasswordConfirm, isChecked);
        } else if (resID == R.id.cb_password_visible_phone) {
            CBCheckChange(mEtPhonePassword, isChecked);
        }
    };

    /**
     * Switches a field between masked and readable input according to the toggle state.
     */
    private void CBCheckChange(EditText editText, boolean isChecked) {
        //显示密码
        if (isChecked) {
            editText.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        }
        //将光标置于末尾
        editText.setSelection(editText.getText().length());
    }

    /**
     * Sets up the agreement checkbox and builds the agreement sentence with four clickable ranges.
     */
    private void setRegisterTips() {
        //注册协议
        mCbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> cbCheck(buttonView, isChecked));
        mCbAgreement.setChecked(false);
        // setChecked(false) does not fire the listener when the box is already unchecked, so the
        // unchecked drawable is applied directly here.
        cbCheck(mCbAgreement, false);
        // A link movement method is needed for the ClickableSpans to receive taps.
        mTvRegisterAgreement.setMovementMethod(CustomLinkMovementMethod.getInstance());
        SpannableStringBuilder spannableStringBuilder;
        String s1 = getS(R.string.register_agreement_info);
        spannableStringBuilder = new SpannableStringBuilder(s1);
        // The fixed offsets 0, 3, 10, 17 and 24 assume register_agreement_info is at least 24
        // characters long. setSpan throws IndexOutOfBoundsException if a translation is shorter.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#278dff")), 3, 24, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The first three characters act as a label that toggles the checkbox when tapped.
        // updateDrawState keeps them grey and without underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mCbAgreement.setChecked(!mCbAgreement.isChecked());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(_mActivity, R.color.color_999999));
                ds.setUnderlineText(false);
            }
        };
        // Opens the registration agreement in BrowserActivity with request code 6000; the result
        // later checks the agreement box.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(_mActivity, BrowserActivity.class);
                intent.putExtra("url", AppConfig.APP_REGISTRATION_PROTOCOL);
                _mActivity.startActivityForResult(intent, JUMP_USER_ARGEEMENT);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(_mActivity, R.color.main));
                ds.setUnderlineText(false);
            }
        };
        // Opens the privacy agreement the same way as above.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(_mActivity, BrowserActivity.class);
                intent.putExtra("url", AppConfig.APP_PRIVACY_PROTOCOL);
                _mActivity.startActivityForResult(intent, JUMP_USER_ARGEEMENT);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(_mActivity, R.color.main));
                ds.setUnderlineText(false);
            }
        };
        // Opens the service agreement the same way as above.
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(_mActivity, BrowserActivity.class);
                intent.putExtra("url", AppConfig.APP_SERVER_PROTOCOL);
                _mActivity.startActivityForResult(intent, JUMP_USER_ARGEEMENT);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(_mActivity, R.color.main));
                ds.setUnderlineText(false);
            }
        };
        // Tap ranges: 0–3 toggles the checkbox, 3–10, 10–17 and 17–24 open the three documents.
        // The span colours from updateDrawState are applied on top of the ForegroundColorSpans set
        // earlier.
        spannableStringBuilder.setSpan(clickableSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan1, 3, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, 10, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan3, 17, 24, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvRegisterAgreement.setText(spannableStringBuilder);
    }

    /**
     * 接收用户协议文章返回code=6000
     *
     * @param requestCode 请求code
     * @param resultCode  返回code
     * @param data        携带数据
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any return carrying code 6000 counts as having read the agreement, whatever the result
        // code. All three document links lead here.
        if (requestCode == JUMP_USER_ARGEEMENT) {
            //用户已阅读协议
            mCbAgreement.setChecked(true);
        }
    }

    /**
     * Swaps the checkbox icon by hand because the box draws custom checked and unchecked images.
     */
    private void cbCheck(CompoundButton buttonView, boolean isChecked) {
        buttonView.setButtonDrawable(isChecked ? R.mipmap.ic_login_check : R.mipmap.ic_login_un_check);
    }

    private void setCodeViewBg(boolean isCountingDown) {
        GradientDrawable drawableCode = new GradientDrawable();
        drawableCode.setCornerRadius(12 * density);
        if (isCountingDown) {
            drawableCode.setColor(ContextCompat.getColor(_mActivity, R.color.color_eaeaea));
        } else {
            drawableCode.setColor(ContextCompat.getColor(_mActivity, R.color.color_ffd000));
        }
    }

    /**
     * Compares the id of the currently displayed animator child with the phone form, so the answer
     * follows every showNext call.
     */
    private boolean isPhoneRegister() {
        return mMViewAnimator.getCurrentView().getId() == R.id.cl_layout_register_phone;
    }

    //获取验证码计数器
    private int recLen = 60;

    /**
     * Created on the main thread, so the Runnable runs on the UI thread and can touch the button
     * directly.
     */
    Handler handler = new Handler();

    /**
     * Trace of one countdown: the first run turns 60 into 59, and one tick follows each second
     * down to "0s". The next tick makes it -1, which re-enables the button and restores 60 for the
     * next request.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recLen--;
            if (recLen < 0) {
                mTvSendCode.setText(getS(R.string.zaicifasong));
                mTvSendCode.setEnabled(true);
                //背景
                setCodeViewBg(false);
                recLen = 60;
                handler.removeCallbacks(runnable);
            } else {
                setCodeViewBg(true);
                // Disabling the button during the countdown stops a second request from posting a
                // second, overlapping chain of ticks.
                mTvSendCode.setEnabled(false);
                mTvSendCode.setText(recLen + "s");
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops the Runnable from updating views after the fragment is
        // destroyed.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_send_code) {
            sendCode();
        } else if (id == R.id.tv_register_action || id == R.id.iv_register_action) {
            // Advances first and then reads the current form, so the labels describe the form the
            // user can switch to next. On the phone form the switch offers username registration,
            // and the reverse on the other form.
            mMViewAnimator.showNext();
            if (isPhoneRegister()) {
                mTvRegisterAction.setText(getS(R.string.yonghumingzhuce));
                mTvRegisterAction.setTextColor(Color.parseColor("#288DFF"));
                mIvRegisterAction.setImageResource(R.mipmap.ic_register_action_custom);
                mTvTile1.setText(getS(R.string.shoujikuaisuzhuce));
            } else {
                mTvRegisterAction.setText(getS(R.string.shoujikuaisuzhuce));
                mTvRegisterAction.setTextColor(Color.parseColor("#FF9D00"));
                mIvRegisterAction.setImageResource(R.mipmap.ic_register_action_mobile);
                mTvTile1.setText(getS(R.string.yonghumingzhuce));
            }
        } else if (id == R.id.btn_register) {
            // Registration is only attempted with the agreement checked; otherwise a toast asks
            // the user to accept the user, privacy and service agreements.
            if (mCbAgreement.isChecked()) {
                if (isPhoneRegister()) {
                    registerByPhone();
                } else {
                    registerByUserName();
                }
            } else {
                ToastUtils.showShort("请先阅读并同意平台用户协议，游戏隐私协议，服务及许可协议。");
            }
        }
    }

    /**
     * Only checks that the trimmed number is non-empty; any format check is left to the view model
     * or the server.
     */
    private void sendCode() {
        String phone = mEtRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastT.warning(_mActivity, _mActivity.getResources().getString(R.string.string_phone_number_tips));
            return;
        }
        getVerificationCode(phone);
    }

    /**
     * Checks are done in order and the first failure shows a warning and stops. Many warnings
     * reuse the field hint as the message.
     */
    private void registerByPhone() {
        String phone = mEtRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastT.warning(_mActivity, R.string.string_phone_number_tips);
            return;
        }
        String vCode = mEtVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(vCode)) {
            ToastT.warning(_mActivity, mEtVerificationCode.getHint());
            return;
        }
        String password = mEtPhonePassword.getText().toString().trim();
        // The Chinese-character check runs before the empty check, so a password made only of such
        // characters gets the specific message.
        if (CommonUtils.isChinese(password)) {
            ToastT.warning(_mActivity, getS(R.string.mimabuzhichizhongwen));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastT.warning(_mActivity, mEtPhonePassword.getHint());
            return;
        }
        // Accepted length is 6 to 18 after trimming, both ends included. For example "abc12" (5)
        // and a 19-character password are both rejected.
        if (password.length() < 6 || password.length() > 18) {
            ToastT.warning(_mActivity, mEtPhonePassword.getHint());
            return;
        }
        mobileRegister(phone, vCode, password);
    }

    /**
     * Validates the username form in the same first-failure order as the phone form, then
     * registers.
     */
    private void registerByUserName() {
        String strUsername = mEtRegisterAccount.getText().toString().trim();
        // A name containing "@" skips the RegularUtils username check entirely; any other name
        // must pass it.
        if (!strUsername.contains("@") && !RegularUtils.isUserName(strUsername)) {
            ToastT.warning(_mActivity, mEtRegisterAccount.getHint());
            return;
        }
        String accountPsw = mEtRegisterAccountPassword.getText().toString().trim();
        if (CommonUtils.isChinese(accountPsw)) {
            ToastT.warning(_mActivity, getS(R.string.mimabuzhichizhongwen));
            return;
        }
        if (TextUtils.isEmpty(accountPsw)) {
            ToastT.warning(_mActivity, mEtRegisterAccountPassword.getHint());
            return;
        }
        if (accountPsw.length() < 6 || accountPsw.length() > 18) {
            ToastT.warning(_mActivity, mEtRegisterAccountPassword.getHint());
            return;
        }
        String accountPswConfirm = mEtRegisterAccountPasswordConfirm.getText().toString().trim();
        if (TextUtils.isEmpty(accountPswConfirm)) {
            ToastT.warning(_mActivity, mEtRegisterAccountPasswordConfirm.getHint());
            return;
        }
        // Both passwords are compared after trimming, so a difference only in leading or trailing
        // spaces still counts as a match.
        if (!TextUtils.equals(accountPsw, accountPswConfirm)) {
            ToastT.warning(_mActivity, getS(R.string.liangcimimabuyizhi));
            return;
        }
        userNameRegister(strUsername, accountPsw);
    }

    private void getVerificationCode(String phone) {
        if (mViewModel != null) {
            // Shows a loading indicator while the request runs. On a successful state it starts
            // the countdown; any other state shows the server message.
            mViewModel.getCode(phone, 1, new OnBaseCallback<VerificationCodeVo>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    loading(getS(R.string.huoquyanzhengmadian));
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    loadingComplete();
                }

                @Override
                public void onSuccess(VerificationCodeVo data) {
                    // A null response leaves the button enabled and shows no message.
                    if (data != null) {
                        if (data.isStateOK()) {
                            ToastT.success(_mActivity, _mActivity.getResources().getString(R.string.string_verification_code_sent));
                            // post runs the first tick right away, so the button locks as soon as
                            // the success toast appears.
                            handler.post(runnable);
                        } else {
                            ToastT.error(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Submits the phone form; the shared registerResponse handles the reply.
     */
    private void mobileRegister(String phoneNumber, String verificationCode, String password) {
        if (mViewModel != null) {
            mViewModel.mobileRegister(phoneNumber, verificationCode, password, new OnBaseCallback<UserInfoVo>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    loading(getS(R.string.zhengzaizhucedian));
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    loadingComplete();
                }

                @Override
                public void onSuccess(UserInfoVo data) {
                    registerResponse(data);
                }
            });
        }
    }

    /**
     * Submits the username form. Only this path reports the new name to analytics, and it does so
     * before the response state is checked.
     */
    private void userNameRegister(String strUsername, String password) {
        if (mViewModel != null) {
            mViewModel.userNameRegister(strUsername, password, new OnBaseCallback<UserInfoVo>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    loading(getS(R.string.zhengzaizhucedian));
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    loadingComplete();
                }

                @Override
                public void onSuccess(UserInfoVo data) {
                    AnalyticsHelper.INSTANCE.register(strUsername);
                    registerResponse(data);
                }
            });
        }
    }

    /**
     * Shared result handler for both registration paths.
     */
    private void registerResponse(UserInfoVo data) {
        // onAfter also calls loadingComplete, so the indicator is closed whichever callback runs
        // first.
        loadingComplete();
        if (data != null) {
            // Both an OK state and a non-null payload are required. This guarantees that doNext
            // later receives user data and never a null DataBean.
            if (data.isStateOK() && data.getData() != null) {
                ToastT.success(getS(R.string.zhucechenggong));
                permissionRequest(data);
            } else {
                ToastT.error(_mActivity, data.getMsg());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hands the login account and user data to the view model for storage; without a view model
     * nothing is saved.
     */
    private void saveUserInfo(String loginAccount, UserInfoVo.DataBean data) {
        if (mViewModel != null) {
            mViewModel.saveUserInfo(loginAccount, data);
        }
    }

    /**
     * Every branch ends in exactly one doNext call. The only difference is whether the user first
     * sees the storage-permission explanation.
     */
    private void permissionRequest(UserInfoVo data) {
        // If write-storage access is already granted, the dialog is skipped.
        if (PermissionHelper.INSTANCE.checkP(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            doNext(data);
        } else {
            // The explanation dialog is shown at most once while the stored flag stays true. Once
            // it has been shown, later registrations go straight to doNext.
            if (!MMKV.defaultMMKV().decodeBool(MmkvKeys.IS_STORAGE_SHOWED_LOGIN, false)) {
                // The dialog cannot be cancelled by back or an outside touch, so one of its two
                // buttons must be pressed, and both lead to doNext.
                AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                        .setCancelable(false)
                        .setTitle("存储权限说明")
                        .setMessage("1.账号互通:免除游戏需要再次输入用户名以及密码,账户信息将使用密文保存在手机.请放心使用.\n" +
                                "2.个性化头像:获取相册图片.\n" +
                                "3.下载游戏.\n" +
                                "\t后续也可在 我的 - 设置 中管理权限.")
                        .setNegativeButton("不同意", (di, i) -> {
                            di.dismiss();
                            doNext(data);

                        })
                        .setPositiveButton("同意", (di, i) -> {
                            di.dismiss();
                            // Agreeing starts the system permission request; both the grant and
                            // the deny callbacks continue to doNext.
                            PermissionHelper.INSTANCE.check(Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> {
                                doNext(data);
                                return Unit.INSTANCE;
                            }, () -> {
                                doNext(data);
                                return Unit.INSTANCE;
                            });
                        }).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // The flag is written right after show, before the user answers. Leaving the
                // screen mid-dialog therefore still counts as shown.
                MMKV.defaultMMKV().encode(MmkvKeys.IS_STORAGE_SHOWED_LOGIN, true);
            } else {
                doNext(data);
            }
        }
    }

    /**
     * Saves the account and then closes the whole host activity, not just this fragment, ending
     * the registration flow.
     */
    private void doNext(UserInfoVo data) {
        saveUserInfo(data.getLoginAccount(), data.getData());
        _mActivity.finish();
    }
}
