package com.sy277.app.core.data.repository.login;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinix.http.rx.RxSchedulers;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.model.user.VerificationCodeVo;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;

import java.util.TreeMap;

public class LoginRepository extends BaseRepository {
    //账号登录(用户名或已绑定的手机号)
    public void login(String username, String password, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "login");
        treeMap.put("username", username);
        treeMap.put("password", password);

        String json = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), json, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = new Gson();
                        UserInfoVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(data)),
                                new TypeToken<UserInfoVo>() {
                                }.getType());
                        // The typed account goes with the answer, for the account history.
                        if (vo != null) {
                            vo.setLoginAccount(username);
                        }
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onFailure(msg);
                        }
                    }
                }.addListener(onNetWorkListener)));
    }

    //发送验证码 type: 1 注册, 2 找回密码
    public void getCode(String mobile, int type, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "send_code");
        treeMap.put("mobile", mobile);
        treeMap.put("type", String.valueOf(type));

        String json = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), json, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = new Gson();
                        VerificationCodeVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(data)),
                                new TypeToken<VerificationCodeVo>() {
                                }.getType());
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onFailure(msg);
                        }
                    }
                }.addListener(onNetWorkListener)));
    }

    //手机号注册, 手机号即用户名
    public void mobileRegister(String mobile, String code, String password, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "register_mobile");
        treeMap.put("mobile", mobile);
        treeMap.put("code", code);
        treeMap.put("password", password);

        String json = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), json, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = new Gson();
                        UserInfoVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(data)),
                                new TypeToken<UserInfoVo>() {
                                }.getType());
                        if (vo != null) {
                            vo.setLoginAccount(mobile);
                        }
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onFailure(msg);
                        }
                    }
                }.addListener(onNetWorkListener)));
    }

    //用户名注册
    public void userNameRegister(String username, String password, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "register");
        treeMap.put("username", username);
        treeMap.put("password", password);

        String json = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), json, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = new Gson();
                        UserInfoVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(data)),
                                new TypeToken<UserInfoVo>() {
                                }.getType());
                        if (vo != null) {
                            vo.setLoginAccount(username);
                        }
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onFailure(msg);
                        }
                    }
                }.addListener(onNetWorkListener)));
    }

    //通过手机验证码重置登录密码
    public void resetLoginPassword(String mobile, String code, String password, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "find_password");
        treeMap.put("mobile", mobile);
        treeMap.put("code", code);
        treeMap.put("password", password);

        String json = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), json, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = new Gson();
                        BaseVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(data)),
                                new TypeToken<BaseVo>() {
                                }.getType());
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onFailure(msg);
                        }
                    }
                }.addListener(onNetWorkListener)));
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

        String json = createPostData(treeMap);
        // Not added to the page's disposables: the login screen closes right after asking, and
        // the answer must still save the user.
        iApiService.postClaimData(URL.getHttpRequestApi(treeMap), json, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = new Gson();
                        UserInfoVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(data)),
                                new TypeToken<UserInfoVo>() {
                                }.getType());
                        if (vo != null && vo.isStateOK() && vo.getData() != null) {
                            UserInfoModel.getInstance().login(vo.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }
}
