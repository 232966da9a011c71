/*
 * Sends user-account requests to the server and hands typed results back through an
 * OnNetWorkListener. Each public method fills a TreeMap whose api entry names the server action,
 * turns it into a post body with createPostData, posts it through iApiService on the io_main
 * schedulers and passes the subscription to addDisposable. On success, the raw BaseResponseVo is
 * written back to JSON by Gson, passed through ZhGsonHelper.converts and read into the method's
 * own Vo type before it reaches the listener. Only the gold record request also publishes page
 * states under EVENT_KEY_USER_CURRENCY_STATE; every other failure handler has an empty body.
 */
package com.sy277.app.core.data.repository.user;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinix.http.rx.RxSchedulers;
import com.sy277.app.config.Constants;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.user.CurrencyListVo;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;
import com.sy277.app1.model.exchange.ExchangeListVo;
import com.sy277.app1.model.exchange.ExchangeVo;
import com.sy277.app1.model.me.CouponNumVo;
import com.sy277.app1.model.me.ExtendsVo;

import java.io.File;
import java.util.TreeMap;

public class UserRepository extends BaseRepository {
    //获取游戏币变动记录
    public void getCurrencyListData(final int type, OnNetWorkListener onNetWorkListener) {
        // A TreeMap iterates its keys in sorted order, so api comes before type whatever order
        // they are put in. The same map also goes to URL.getHttpRequestApi and to the subscriber.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "gold_record");
        // The type is sent as text, so type 3 becomes the pair type=3. The same text is passed
        // with every page state posted below.
        treeMap.put("type", String.valueOf(type));

        String json = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), json, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
                    @Override
                    protected void onNoNetWork() {
                        // Runs the parent's no-network handling first, then posts state "1" for
                        // this type.
                        super.onNoNetWork();
                        showPageState(Constants.EVENT_KEY_USER_CURRENCY_STATE, String.valueOf(type), "1");
                    }

                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = new Gson();
                        // The already parsed BaseResponseVo is serialized back to JSON, rewritten
                        // by ZhGsonHelper.converts and parsed again, this time into
                        // CurrencyListVo. A new Gson is built on every success.
                        CurrencyListVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(data)),
                                new TypeToken<CurrencyListVo>() {
                                }.getType());
                        // A null listener is allowed: the parsed result is then dropped, but the
                        // success state below is still posted.
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onSuccess(vo);
                        }
                        // This is posted after the listener returns, so state "4" always follows
                        // the listener's handling of the data.
                        showPageState(Constants.EVENT_KEY_USER_CURRENCY_STATE, String.valueOf(type), "4");
                    }

                    @Override
                    public void onFailure(String msg) {
                        // This is the only failure handler here that reports anything. It posts
                        // state "2" and does not use msg.
                        showPageState(Constants.EVENT_KEY_USER_CURRENCY_STATE, String.valueOf(type), "2");
                    }
                }.addListener(onNetWorkListener)));
    }


    //修改昵称
    public void modifyNickName(String nickName, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "user_nick_apply");
        // The nickname is sent as given; no empty or length check happens before the request.
        treeMap.put("nickname", nickName);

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

                    // This handler does nothing, so a failed nickname change posts no page state.
                    @Override
                    public void onFailure(String msg) {

                    }
                }.addListener(onNetWorkListener)));
    }


    //修改头像
    public void uploadUserIcon(File file, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "user_icon_apply");
        // The post body holds only the api entry; the image is sent separately as a file part
        // built by createPostPicPartData.
        String json = createPostData(treeMap);

        TreeMap<String, File> fileMap = new TreeMap<>();
        // The file goes out under the field name upload_user_icon.
        fileMap.put("upload_user_icon", file);
        // Unlike the other requests, this one wraps the body with createPostPicData and passes
        // createAESToken() where the others pass getAesKeyToken().
        addDisposable(iApiService.postClaimDataWithPic(URL.getHttpRequestApi(treeMap), createPostPicData(json), createAESToken(), createPostPicPartData(fileMap))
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

                    }
                }.addListener(onNetWorkListener)));
    }

    //兑换   user_exchange_gift_code
    public void exchangeActivate(String code, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "user_exchange_gift_code");
        // Appending an empty string makes a null code travel as the text "null" instead of a null
        // value.
        treeMap.put("code_v", code + "");
        String json = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), json, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {

                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = new Gson();
                        // The reply is read as an ExchangeVo and handed on as is; nothing here
                        // checks its status first.
                        ExchangeVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(data)),
                                new TypeToken<ExchangeVo>() {
                                }.getType());
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                }.addListener(onNetWorkListener)));
    }

    public void exchangeList(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Sends no filter or paging fields, only the api name.
        treeMap.put("api", "user_gift_code_record");
        String json = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), json, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = new Gson();
                        ExchangeListVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(data)),
                                new TypeToken<ExchangeListVo>() {
                                }.getType());
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }.addListener(onNetWorkListener)));
    }

    /*从用户推广列表接口中获取提交后返利的值*/
    public void getExtendsInfo(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "get_extend_list");
        // The e_id is fixed at "43", so callers cannot request another one.
        treeMap.put("e_id", "43");
        String json = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), json, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = new Gson();
                        ExtendsVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(data)),
                                new TypeToken<ExtendsVo>() {
                                }.getType());
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }.addListener(onNetWorkListener)));
    }

    public void getCouponCount(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "coupon_record");
        // Asks for unused coupons with need_count set to "1". The reply is read as a CouponNumVo.
        treeMap.put("list_type", "unused");
        treeMap.put("need_count", "1");
        String json = createPostData(treeMap);
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), json, getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        Gson gson = new Gson();
                        CouponNumVo vo = gson.fromJson(ZhGsonHelper.converts(gson.toJson(data)),
                                new TypeToken<CouponNumVo>() {
                                }.getType());
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }.addListener(onNetWorkListener)));
    }
}
