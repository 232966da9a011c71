/*
 * Wraps the LoginRepository from AbsViewModel for login, verification codes, mobile or username
 * registration and password reset, each skipped when the repository is null. After a successful
 * login, saveUserInfo records the account locally and caches the account and password in the SDK
 * store if storage permission is granted. It then asks the repository for the user's profile using
 * the returned uid, token and username.
 */
package com.sy277.app.core.vm.login;

import android.app.Application;

import com.blankj.utilcode.util.PermissionUtils;
import com.lorvinix.base.AbsViewModel;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.model.UserInfoModel;
import com.sy277.sdk.db.SdkManager;
import com.sy277.sdk.db.UserBean;

public class LoginViewModel extends AbsViewModel<LoginRepository> {
    public LoginViewModel(Application application) {
        super(application);
    }

    public void login(String username, String passwd, OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.login(username, passwd, onNetWorkListener);
    }

    public void getCode(String mobile, int type, OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getCode(mobile, type, onNetWorkListener);
    }

    public void mobileRegister(String mobile, String code, String password, OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.mobileRegister(mobile, code, password, onNetWorkListener);
    }

    public void userNameRegister(String username, String password, OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.userNameRegister(username, password, onNetWorkListener);
    }

    public void resetLoginPassword(String mobile, String code, String password, OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.resetLoginPassword(mobile, code, password, onNetWorkListener);
    }

    /**
     * A null dataBean ends the method before anything is saved. If mRepository is null, the
     * account is still saved and cached; only the profile request is skipped.
     */
    public void saveUserInfo(String loggedAccount, UserInfoVo.DataBean dataBean) {
        if (dataBean == null) return;

        //将登录成功的账号记录到本地
        UserInfoModel.getInstance().saveLoggedAccount(loggedAccount);
        // The cached password is the one carried in dataBean, not a value the caller passed in.
        saveAccountToSDK(loggedAccount, dataBean.getPassword());
        if (mRepository != null)
            mRepository.getUserInfo(dataBean.getUid(), dataBean.getToken(), dataBean.getUsername());
    }

    /**
     * 保存账号密码到SDK中
     */
    private void saveAccountToSDK(String account, String password) {
        // Without the storage permission nothing is cached and no error is reported. A cached
        // entry stores the current time in milliseconds next to the account and password.
        if (PermissionUtils.isGranted("STORAGE")) {
            SdkManager.getInstance().cacheUsers(new UserBean(account, password,
                    System.currentTimeMillis()), "quanquan");
        }
    }

    public void testR() {
        new Thread(() -> {
            for (int i = 0; i < 20; i++) {
                mRepository.userNameRegister("yqscript" + (i + 1), "PASSWORD_PLACEHOLDER", null);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

}
