/*
 * Drives the username-and-password login page. bindView wires the widgets, fills in the last used
 * account and shows the history button only when saved accounts exist. onClick checks the input
 * and routes to login, registration, password reset or the account picker. login passes the
 * credentials to the view model, whose callback shows a loading state, reports failure or success,
 * and hands a successful result to permissionRequest. That step may show a one-time storage
 * dialog; its other paths call doNext directly, and both dialog buttons lead to it, where the user
 * info is saved before the page closes.
 */
package com.sy277.app.core.view.login;

import android.Manifest;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.PermissionUtils;
import com.sy277.app.AppBuildConfig;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.config.Constants;
import com.sy277.app.config.MmkvKeys;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.vm.login.LoginViewModel;
import com.sy277.app.model.UserInfoModel;
import com.sy277.thirdsdk.AnalyticsHelper;
import com.sy277.v24.PermissionHelper;
import com.tencent.mmkv.MMKV;

import java.util.List;

import kotlin.Unit;

public class LoginFragment extends BaseFragment<LoginViewModel>
        implements View.OnClickListener {

    private AppCompatEditText mEtUsername;
    private AppCompatEditText mEtPassword;
    private ImageView mIvLoginLogo;
    private ImageView mBtnHistoryAccount;
    private CheckBox mCbPasswordVisiblePhone;
    private Button mBtnLogin;
    private TextView mBtnRegister;
    private TextView mBtnForgetPassword;

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        showSuccess();
        initActionBackBarAndTitle("");
        setTitleBottomLine(View.GONE);
        bindView();
        if(PermissionUtils.isGranted("STORAGE")){
            PermissionUtils.permission("STORAGE").request();
        }
        Log.e("CLASS",getPageName());
    }

    private void bindView() {
        mEtUsername = findViewById(R.id.et_username);
        mEtPassword = findViewById(R.id.et_password);
        mBtnHistoryAccount = findViewById(R.id.btn_history_account);
        mCbPasswordVisiblePhone = findViewById(R.id.cb_password_visible_phone);
        mBtnLogin = findViewById(R.id.btn_login);
        mBtnRegister = findViewById(R.id.btn_register);
        mBtnForgetPassword = findViewById(R.id.btn_forget_password);
        mIvLoginLogo = findViewById(R.id.iv_login_logo);
        // Under the store-package build flag the logo is hidden, so its pop-on-tap handler below
        // can't be reached in that build.
        if (AppBuildConfig.INSTANCE.getIS_PACKAGE_STORE()) {
            mIvLoginLogo.setVisibility(View.GONE);
        }
        mIvLoginLogo.setOnClickListener(view -> pop());
        mBtnLogin.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mBtnHistoryAccount.setOnClickListener(this);
        mBtnForgetPassword.setOnClickListener(this);

        mCbPasswordVisiblePhone.setOnCheckedChangeListener(onCheckedChangeListener);

        // Puts the cursor after the prefilled name, so typing continues at the end rather than the
        // start.
        String lastLoggedAccount = UserInfoModel.getInstance().getLastLoggedAccount();
        if (!TextUtils.isEmpty(lastLoggedAccount)) {
            mEtUsername.setText(lastLoggedAccount);
            mEtUsername.setSelection(mEtUsername.getText().length());
        }

        // A null or empty history hides the picker button, matching showLoggedAccount, which does
        // nothing for such a list.
        List<String> loggedAccount = UserInfoModel.getInstance().getLoggedAccount();
        if (loggedAccount == null || loggedAccount.size() == 0)
            mBtnHistoryAccount.setVisibility(View.GONE);
        else
            mBtnHistoryAccount.setVisibility(View.VISIBLE);
    }

    @Override
    public Object getStateEventKey() {
        return Constants.EVENT_KEY_LOGIN_STATE;
    }

    /**
     * The id check limits the toggle to the password-visibility box, even if this listener is
     * attached to other buttons later.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
        if (buttonView.getId() == R.id.cb_password_visible_phone) {
            CBCheckChange(mEtPassword, isChecked);
        }
    };

    /**
     * Both modes combine the text class with a password variation, visible or hidden.
     */
    private void CBCheckChange(EditText editText, boolean isChecked) {
        if (isChecked)
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        else
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Changing the input type can move the cursor, so it is put back at the end of the text.
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_login) {
            // Both fields are trimmed before the check, so "  bob " is sent as "bob" and an input
            // of only spaces counts as empty. An empty field shows its own hint as the warning and
            // stops before login.
            String username = mEtUsername.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                ToastT.warning(_mActivity, mEtUsername.getHint());
                return;
            }
            String password = mEtPassword.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastT.warning(_mActivity, mEtPassword.getHint());
                return;
            }

            login(username, password);
        } else if (i == R.id.btn_register) {
            start(new RegisterFragment());
        } else if (i == R.id.btn_history_account) {
            showLoggedAccount();
        } else if (i == R.id.btn_forget_password) {
            start(new ResetPasswordFragment());
        }
    }

    /**
     * With no view model nothing happens at all: no loading state and no message.
     */
    private void login(String accountName, String pwd) {

        if (mViewModel != null) {
            // onBefore opens the loading indicator and onAfter closes it. This keeps the indicator
            // paired with the request, whatever the result.
            mViewModel.login(accountName, pwd, new OnBaseCallback<UserInfoVo>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    loading(getS(R.string.zhengzaidengludian));
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    loadingComplete();
                }

                @Override
                public void onSuccess(UserInfoVo data) {
                    // A null payload is shown as an error (a null answer has no message to show);
                    // the message is matched against a string resource to pick a specific account
                    // warning.
                    if (data == null || data.getData() == null) {
                        String msg = data == null ? null : data.getMsg();
                        if (msg != null && msg.contains(getS(R.string.pingbi))) {
                            ToastT.error(_mActivity, getS(R.string.cizhuanghuyizhuciaoqinggenghuanzhanghu));
                        } else {
                            ToastT.error(_mActivity, msg);
                        }
                        return;
                    } else {
                        ToastT.success(getS(R.string.dengluchenggong));
                        // The numeric uid is turned into a string by joining it to an empty
                        // string, for the analytics login call.
                        AnalyticsHelper.INSTANCE.login(""+data.getData().getUid());
                    }
                    // This is reached only on success, because the failure branch returns first.
                    permissionRequest(data);
                }
            });
        }
    }

    private void permissionRequest(UserInfoVo data){
        // If the storage permission is already granted, the login finishes at once without any
        // dialog.
        if(PermissionHelper.INSTANCE.checkP(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            doNext(data);
        }else{
            // The flag defaults to false, so the explanation dialog is offered only until it has
            // been shown once.
            boolean isShowed = MMKV.defaultMMKV().decodeBool(MmkvKeys.IS_STORAGE_SHOWED_LOGIN,false);
            if(!isShowed){
                // The dialog can't be cancelled by the back key or by tapping outside it. The user
                // has to pick a button, and both buttons continue the login.
                AlertDialog alertDialog = new AlertDialog.Builder(_mActivity)
                        .setCancelable(false)
                        .setTitle("存储权限说明")
                        .setMessage("1.账号互通:免除游戏需要再次输入用户名以及密码,账户信息将使用密文保存在手机.请放心使用.\n"+
                                "2.个性化头像:获取相册图片.\n"+
                                "3.下载游戏.\n"+
                                "\t后续也可在 我的 - 设置 中管理权限.")
                        .setNegativeButton("不同意", (dialog, which) -> {
                            dialog.dismiss();
                            doNext(data);
                        })
                        .setPositiveButton("同意", (dialog, which) -> {
                            dialog.dismiss();
                            // The login goes on whichever callback the permission check runs,
                            // granted or refused, so a refusal never blocks it.
                            PermissionHelper.INSTANCE.check(Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> {
                                doNext(data);
                                return Unit.INSTANCE;
                            },()->{
                                doNext(data);
                                return Unit.INSTANCE;
                            });
                        }).create();

                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();

                // The flag is stored right after show(), before any choice is made. The dialog is
                // then never offered again, whatever the user picks.
                MMKV.defaultMMKV().encode(MmkvKeys.IS_STORAGE_SHOWED_LOGIN,true);
            }else{
                doNext(data);
            }
        }
    }

    /**
     * Saving comes before pop() so the user info is stored before the page closes.
     */
    private void doNext(UserInfoVo data){
        saveUserInfo(data.getLoginAccount(), data.getData());
        pop();
    }

    /**
     * With no view model the info is not saved, but doNext still pops the page.
     */
    private void saveUserInfo(String loginAccount, UserInfoVo.DataBean userInfoVo) {
        if (mViewModel != null) {
            mViewModel.saveUserInfo(loginAccount, userInfoVo);
        }
    }

    public void showLoggedAccount() {
        List<String> loggedAccount = UserInfoModel.getInstance().getLoggedAccount();
        if (loggedAccount != null && loggedAccount.size() != 0) {
            // The list is copied to an array that serves both as the dialog items and as the
            // lookup for the tapped index. Choosing item 2 puts arr[2] into the username field,
            // with the cursor at its end.
            String[] arr = loggedAccount.toArray(new String[loggedAccount.size()]);
            new AlertDialog.Builder(_mActivity)
                    .setTitle(getS(R.string.qingxuanzezhanghao))
                    .setItems(arr, (dialog, which) -> {
                        mEtUsername.setText(arr[which]);
                        mEtUsername.setSelection(mEtUsername.getText().length());
                    })
                    .create()
                    .show();
        }
    }

}
