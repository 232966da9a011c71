/*
 * Resets a forgotten password in two steps. sendCode asks the view model for a type-2 code sent to
 * the phone, and resetPassword checks the form locally before submitting phone, code and new
 * password. A successful code request starts a countdown runnable on a Handler that keeps the send
 * button disabled for about sixty seconds; onDestroy removes it so it stops touching the views
 * once the screen is gone. The two visibility checkboxes share one listener that switches the
 * matching password field between hidden and plain text.
 */
package com.sy277.app.core.view.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.user.VerificationCodeVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.tool.utilcode.RegularUtils;
import com.sy277.app.core.view.kefu.KefuUtils;
import com.sy277.app.core.vm.login.LoginViewModel;
import com.sy277.app.utils.CommonUtils;

/**
 * Forgotten password: phone number, a code sent to it, and the new password twice. On success
 * it shows a toast and goes back to the login screen.
 */
public class ResetPasswordFragment extends BaseFragment<LoginViewModel> implements View.OnClickListener {
    /**
     * send_code type for resetting the password.
     */
    private static final int CODE_TYPE_RESET = 2;

    private EditText mEtResetPhone;
    private EditText mEtResetCode;
    private TextView mTvResetSendCode;
    private EditText mEtResetPassword;
    private CheckBox mCbResetPasswordVisible;
    private EditText mEtResetPasswordConfirm;
    private CheckBox mCbResetPasswordVisibleConfirm;
    private Button mBtnResetPassword;

    @Override
    public Object getStateEventKey() {
        // No page state is posted for this screen.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_reset_password;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        showSuccess();
        initActionBackBarAndTitle(getS(R.string.zhaohuimima));
        setTitleBottomLine(View.GONE);
        bindViews();
    }

    private void bindViews() {
        mEtResetPhone = findViewById(R.id.et_reset_phone);
        mEtResetCode = findViewById(R.id.et_reset_code);
        mTvResetSendCode = findViewById(R.id.tv_reset_send_code);
        mEtResetPassword = findViewById(R.id.et_reset_password);
        mCbResetPasswordVisible = findViewById(R.id.cb_reset_password_visible);
        mEtResetPasswordConfirm = findViewById(R.id.et_reset_password_confirm);
        mCbResetPasswordVisibleConfirm = findViewById(R.id.cb_reset_password_visible_confirm);
        mBtnResetPassword = findViewById(R.id.btn_reset_password);

        // The button starts with the get-code label; the countdown later replaces it with seconds
        // and then the resend label.
        mTvResetSendCode.setText(getS(R.string.huoquyanzhengma));
        mTvResetSendCode.setOnClickListener(this);
        mBtnResetPassword.setOnClickListener(this);
        // No account to go by here: the service plug-in opens with the forgotten-password identity.
        findViewById(R.id.tv_reset_kefu).setOnClickListener(v -> KefuUtils.INSTANCE.toKefu(_mActivity, true));
        mCbResetPasswordVisible.setOnCheckedChangeListener(onCheckedChangeListener);
        mCbResetPasswordVisibleConfirm.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * The listener is a field, set up when the fragment is constructed, so it already exists when
     * bindViews attaches it to both checkboxes; the view id picks which field changes.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
        int resID = buttonView.getId();
        if (resID == R.id.cb_reset_password_visible) {
            CBCheckChange(mEtResetPassword, isChecked);
        } else if (resID == R.id.cb_reset_password_visible_confirm) {
            CBCheckChange(mEtResetPasswordConfirm, isChecked);
        }
    };

    private void CBCheckChange(EditText editText, boolean isChecked) {
        //显示密码
        if (isChecked) {
            editText.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // Hiding sets both the text class and the password variation, while showing sets only
            // the visible-password variation.
            editText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        }
        //将光标置于末尾
        editText.setSelection(editText.getText().length());
    }

    //获取验证码计数器
    private int recLen = 60;

    /**
     * Created without a Looper argument, the Handler runs the countdown on the thread that built
     * the fragment.
     */
    Handler handler = new Handler();

    /**
     * One-second countdown on the send-code button, 59s down to 0s, then it can be tapped again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: the first run takes recLen from 60 to 59 and shows 59s; the run that reaches
            // 0 shows 0s, and one second later recLen drops to -1, which re-enables the button and
            // resets it to 60 for the next code.
            recLen--;
            if (recLen < 0) {
                mTvResetSendCode.setText(getS(R.string.zaicifasong));
                mTvResetSendCode.setEnabled(true);
                recLen = 60;
                // No new post is made in this branch, so removeCallbacks only drops any copy still
                // queued.
                handler.removeCallbacks(runnable);
            } else {
                mTvResetSendCode.setEnabled(false);
                mTvResetSendCode.setText(recLen + "s");
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the runnable stops the pending tick, which would otherwise run against the
        // views of a gone screen.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_reset_send_code) {
            sendCode();
        } else if (id == R.id.btn_reset_password) {
            resetPassword();
        }
    }

    private void sendCode() {
        String phone = mEtResetPhone.getText().toString().trim();
        // The same mobile check as in resetPassword, so no code request goes out for a malformed
        // number.
        if (!RegularUtils.isMobile(phone)) {
            ToastT.warning(_mActivity, getS(R.string.string_phone_number_tips));
            return;
        }
        // With no view model the tap does nothing and shows no toast.
        if (mViewModel != null) {
            mViewModel.getCode(phone, CODE_TYPE_RESET, new OnBaseCallback<VerificationCodeVo>() {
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
                    // A null reply shows nothing and starts no countdown.
                    if (data != null) {
                        if (data.isStateOK()) {
                            ToastT.success(_mActivity, getS(R.string.string_verification_code_sent));
                            // Only one countdown at a time: the button is disabled while it runs.
                            handler.post(runnable);
                        } else {
                            ToastT.error(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void resetPassword() {
        String phone = mEtResetPhone.getText().toString().trim();
        if (!RegularUtils.isMobile(phone)) {
            ToastT.warning(_mActivity, getS(R.string.string_phone_number_tips));
            return;
        }
        String vCode = mEtResetCode.getText().toString().trim();
        if (TextUtils.isEmpty(vCode)) {
            // Empty fields warn with the field's own hint as the message, so the toast reads like
            // the prompt.
            ToastT.warning(_mActivity, mEtResetCode.getHint());
            return;
        }
        String password = mEtResetPassword.getText().toString().trim();
        // Checks stop at the first failure, in this order: phone, code, no Chinese characters,
        // length, confirmation filled, then equality.
        if (CommonUtils.isChinese(password)) {
            ToastT.warning(_mActivity, getS(R.string.mimabuzhichizhongwen));
            return;
        }
        // Length is counted after trimming: 6 to 18 characters pass, while a 5-character or
        // 19-character password is refused.
        if (password.length() < 6 || password.length() > 18) {
            ToastT.warning(_mActivity, mEtResetPassword.getHint());
            return;
        }
        String passwordConfirm = mEtResetPasswordConfirm.getText().toString().trim();
        if (TextUtils.isEmpty(passwordConfirm)) {
            ToastT.warning(_mActivity, mEtResetPasswordConfirm.getHint());
            return;
        }
        // Both texts were trimmed, so spaces around either entry do not make them differ.
        if (!TextUtils.equals(password, passwordConfirm)) {
            ToastT.warning(_mActivity, getS(R.string.liangcimimabuyizhi));
            return;
        }
        if (mViewModel != null) {
            mViewModel.resetLoginPassword(phone, vCode, password, new OnBaseCallback<BaseVo>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    loading(getS(R.string.zhengzaitijiaodian));
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    loadingComplete();
                }

                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            // On success a fixed string is shown rather than the server's message.
                            ToastT.success(_mActivity, getS(R.string.mimazhongzhichenggong));
                            pop();
                        } else {
                            ToastT.error(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }
}
