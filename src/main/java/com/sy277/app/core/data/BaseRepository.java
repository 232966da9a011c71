package com.sy277.app.core.data;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.lorvinix.http.HttpHelper;
import com.lorvinix.http.rx.RxSchedulers;
import com.sy277.app.BaseApp;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.share.InviteDataVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.network.IApiService;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.encrypt.AESEncrypt;
import com.sy277.app.network.rx.RxSubscriber;
import com.sy277.app.network.utils.ChannelUtils;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the repositories: the api service, request encryption and the subscriptions to dispose
 * when the owner goes away.
 */
public class BaseRepository {
    /**
     * UTF-8 plain-text type of the token and data bodies made below.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    protected IApiService iApiService;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseRepository() {
        iApiService = HttpHelper.getInstance().getApiService();
    }

    /**
     * The request's "data" field: the parameters plus the common ones (tgid, and uid and token of
     * the logged-in user, unless the caller set them) as JSON, AES-encrypted with the app's key.
     */
    protected String createPostData(TreeMap<String, String> params) {
        // Works on a copy, so the caller's params never gain the common fields. TreeMap keeps keys
        // sorted, so the JSON lists them in key order.
        TreeMap<String, String> all = new TreeMap<>();
        if (params != null) all.putAll(params);
        // Common fields never overwrite a value the caller set. Null or empty values are left out.
        putIfAbsent(all, "tgid", ChannelUtils.getTgid());
        UserInfoVo.DataBean user = loggedInUser();
        if (user != null) {
            putIfAbsent(all, "uid", String.valueOf(user.getUid()));
            putIfAbsent(all, "token", user.getToken());
        }
        return AESEncrypt.getInstance().encrypt(new Gson().toJson(all), BaseApp.instance().getAesKey());
    }

    /**
     * The request's "token" field: the AES key encrypted with the RSA public key.
     */
    protected String getAesKeyToken() {
        BaseApp app = BaseApp.instance();
        // Its result is dropped; the call stays ahead of getAesToken.
        app.getAesKey();
        return app.getAesToken();
    }

    protected RequestBody createAESToken() {
        return RequestBody.create(getAesKeyToken(), TEXT);
    }

    protected RequestBody createPostPicData(String data) {
        return RequestBody.create(data, TEXT);
    }

    /**
     * One multipart file part per entry, named by the key.
     */
    protected List<MultipartBody.Part> createPostPicPartData(TreeMap<String, File> files) {
        // files must not be null. An empty map gives an empty list.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Map.Entry<String, File> e : files.entrySet()) {
            File file = e.getValue();
            // Content type is guessed from the file name's extension, e.g. a.png goes as
            // image/png. An unknown extension falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody body = RequestBody.create(file, MediaType.parse(type != null ? type : "application/octet-stream"));
            parts.add(MultipartBody.Part.createFormData(e.getKey(), file.getName(), body));
        }
        return parts;
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * Cancels the calls still running; their callbacks will not come.
     */
    public void unDisposable() {
        // clear, not dispose, so the repository can still add and run calls afterwards.
        compositeDisposable.clear();
    }

    /**
     * Tells the page listening on eventKey (and tag) what state its data is in, e.g.
     * PageStateEvent.STATE_SUCCESS.
     */
    protected void showPageState(Object eventKey, String tag, String state) {
        postPageState(new PageStateEvent(eventKey, tag, state));
    }

    private static void postPageState(PageStateEvent event) {
        EventBus.getDefault().post(event);
    }

    private static UserInfoVo.DataBean loggedInUser() {
        UserInfoModel model = UserInfoModel.getInstance();
        // isLogined also reloads a user saved by an earlier run.
        return model.isLogined() ? model.getUserInfo() : null;
    }

    private static void putIfAbsent(TreeMap<String, String> map, String key, String value) {
        // An existing value for key, even one the caller set, is kept.
        if (value != null && !value.isEmpty() && map.get(key) == null) map.put(key, value);
    }

    /**
     * Posts the api of the params and hands the server's answer to the listener, as the
     * repositories' requests do.
     */
    protected void post(TreeMap<String, String> params, OnNetWorkListener listener) {
        post(params, null, listener);
    }

    /**
     * Like post, with the answer read as type (see answerAs); a null type hands it on as it came.
     */
    protected <T> void post(TreeMap<String, String> params, Class<T> type, OnNetWorkListener listener) {
        // The api name is taken from params by URL.getHttpRequestApi. The same params go encrypted
        // as data, with the key token beside them. addDisposable lets unDisposable cancel the
        // call.
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(params), createPostData(params), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        if (listener != null) {
                            // With a type, the listener gets the re-read model object instead of
                            // the BaseResponseVo.
                            listener.onSuccess(type == null ? data : answerAs(data, type));
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (listener != null) {
                            listener.onFailure(msg);
                        }
                    }
                }.addListener(listener)));
    }

    /**
     * Like post, then tells the page listening on eventKey (and tag) what state the answer left
     * it in: success, error, or no network.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected <T> void postWithPageState(TreeMap<String, String> params, Class<T> type, Object eventKey, String tag,
                                         OnNetWorkListener listener) {
        post(params, type, new OnNetWorkListener<T>() {
            // onAfter posts whichever state was reached. If neither onSuccess nor onFailure ran
            // before it, the page hears no network.
            private String state = PageStateEvent.STATE_NO_NETWORK;

            @Override
            public void onBefore() {
                if (listener != null) listener.onBefore();
            }

            @Override
            public void onSuccess(T data) {
                state = PageStateEvent.STATE_SUCCESS;
                if (listener != null) listener.onSuccess(data);
            }

            @Override
            public void onFailure(String msg) {
                state = PageStateEvent.STATE_ERROR;
                if (listener != null) listener.onFailure(msg);
            }

            @Override
            public void onAfter() {
                if (listener != null) listener.onAfter();
                // Runs after the caller's onAfter, so the caller's own handling ends before the
                // page reacts to the state.
                showPageState(eventKey, tag, state);
            }
        });
    }

    /**
     * Asks for the user's invite share (share_info) and hands it to the page of eventKey as an
     * EventCenter BaseFragment.EVENT_CODE_INVITE_DATA of (eventKey, data), data null when there is
     * none.
     */
    public void postShareData(String eventKey) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "share_info");
        post(treeMap, InviteDataVo.class, new OnBaseCallback<InviteDataVo>() {
            // Stays null unless the answer's status is ok, so a failed or empty answer reaches the
            // page as data null.
            private InviteDataVo.DataBean data;

            @Override
            public void onSuccess(InviteDataVo vo) {
                if (vo != null && vo.isStateOK()) data = vo.getData();
            }

            @Override
            public void onAfter() {
                // Posted from onAfter rather than onSuccess, so the event does not depend on a
                // successful answer.
                EventBus.getDefault().post(new EventCenter<>(BaseFragment.EVENT_CODE_INVITE_DATA, new Pair<>(eventKey, data)));
            }
        });
    }

    /**
     * The server's answer as the model type, through ZhGsonHelper as the repositories read it.
     */
    protected static <T> T answerAs(BaseResponseVo data, Class<T> type) {
        Gson gson = new Gson();
        // Round trip through JSON: the generic answer is written out, passed through
        // ZhGsonHelper.converts, then parsed again as type.
        return gson.fromJson(ZhGsonHelper.converts(gson.toJson(data)), type);
    }
}
