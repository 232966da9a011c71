/*
 * Sends the login, register, verification-code and password-reset apis. Login and both register
 * apis go through postForUser, which sets the typed account on the parsed UserInfoVo before the
 * caller's listener gets it and adds the request to the disposables. getUserInfo builds its own
 * request with uid and token. On a good answer it saves the user as logged in through
 * UserInfoModel, without telling any caller. Code sending and password reset use the plain
 * inherited post.
 */
package com.sy277.app.core.data.repository.login;

import com.lorvinix.http.rx.RxSchedulers;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.model.user.VerificationCodeVo;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.network.rx.RxSubscriber;

import java.util.TreeMap;

public class LoginRepository extends BaseRepository {
    //账号登录(用户名或已绑定的手机号)
    public void login(String username, String password, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "login");
        treeMap.put("username", username);
        treeMap.put("password", password);

        // The typed name goes along as the account, so a login by phone number records that
        // number.
        postForUser(treeMap, username, onNetWorkListener);
    }

    //发送验证码 type: 1 注册, 2 找回密码
    public void getCode(String mobile, int type, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "send_code");
        treeMap.put("mobile", mobile);
        treeMap.put("type", String.valueOf(type));

        post(treeMap, VerificationCodeVo.class, onNetWorkListener);
    }

    //手机号注册, 手机号即用户名
    public void mobileRegister(String mobile, String code, String password, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "register_mobile");
        treeMap.put("mobile", mobile);
        treeMap.put("code", code);
        treeMap.put("password", password);

        // The mobile number is the account recorded, since it also serves as the user name.
        postForUser(treeMap, mobile, onNetWorkListener);
    }

    //用户名注册
    public void userNameRegister(String username, String password, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "register");
        treeMap.put("username", username);
        treeMap.put("password", password);

        postForUser(treeMap, username, onNetWorkListener);
    }

    //通过手机验证码重置登录密码
    public void resetLoginPassword(String mobile, String code, String password, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "find_password");
        treeMap.put("mobile", mobile);
        treeMap.put("code", code);
        treeMap.put("password", password);

        // Only a plain BaseVo is read, and nothing logs the user in here after the reset.
        post(treeMap, BaseVo.class, onNetWorkListener);
    }

    //获取用户信息, 成功后保存为当前登录用户
    public void getUserInfo(int uid, String token, String username) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "getuserinfo");
        // uid and token are set here: the user is not saved as logged in yet, so the common
        // parameters would not carry them.
        treeMap.put("uid", String.valueOf(uid));
        treeMap.put("token", token);
        treeMap.put("username", username);

        // The body is built from the whole map, the uid and token put above included.
        String json = createPostData(treeMap);
        // Not added to the page's disposables: the login screen closes right after asking, and
        // the answer must still save the user.
        iApiService.postClaimData(URL.getHttpRequestApi(treeMap), json, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        // answerAs reads the raw response as UserInfoVo. The user is saved only
                        // when that parse succeeds, the state is good and data is present; any
                        // other answer changes nothing here.
                        UserInfoVo vo = answerAs(data, UserInfoVo.class);
                        if (vo != null && vo.isStateOK() && vo.getData() != null) {
                            UserInfoModel.getInstance().login(vo.getData());
                        }
                    }

                    // Failures are dropped, because no listener exists to be told.
                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * Posts a login or register api; the account that was typed goes with the answer, for the
     * account history.
     */
    private void postForUser(TreeMap<String, String> treeMap, String account, OnNetWorkListener onNetWorkListener) {
        // Unlike getUserInfo, this subscription goes into the disposables, and the listener is
        // also registered on the subscriber through addListener.
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), createPostData(treeMap), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        // A failed parse still reaches the listener, as null, so callers must
                        // check for it; the account is set only on a parsed answer.
                        UserInfoVo vo = answerAs(data, UserInfoVo.class);
                        if (vo != null) {
                            vo.setLoginAccount(account);
                        }
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The null checks let callers pass no listener.
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onFailure(msg);
                        }
                    }
                }.addListener(onNetWorkListener)));
    }
}
