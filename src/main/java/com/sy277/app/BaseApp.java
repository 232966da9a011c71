/*
 * Application class that prepares app-wide services when the process starts. attachBaseContext
 * sets up MMKV and the locale first. onCreate then does work only in the main process: it opens
 * the database, builds the shared GlobalAppViewModel in vm, applies the language and sets
 * mInstance. It then hands slower setup to a background thread: initApp, the utility and download
 * helpers, the advertising id, logging, Fragmentation and Toasty colors. The static fields
 * mInstance, mainActivity and vm are shared with the rest of the app, and the memory callbacks
 * shrink Glide's cache.
 */
package com.sy277.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.github.jokar.multilanguages.library.MultiLanguage;
import com.igexin.sdk.PushManager;
import com.lorvinix.http.HttpHelper;
import com.lorvinix.http.OKDM;
import com.lorvinix.stateview.EmptyDataState;
import com.lorvinix.stateview.ErrorState;
import com.lorvinix.stateview.LoadingState;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.sy277.app.config.AppConfig;
import com.sy277.app.core.BaseApplication;
import com.sy277.app.core.GlobalAppViewModel;
import com.sy277.app.core.tool.MD5Utils;
import com.sy277.app.crash.CrashHandler;
import com.sy277.app.db.DBUtils;
import com.sy277.app.network.encrypt.AESEncrypt;
import com.sy277.app.network.encrypt.Base64;
import com.sy277.app.network.encrypt.RSAEncrypt;
import com.sy277.app.network.encrypt.RSAUtil;
import com.sy277.app.network.encrypt.RandomUtil;
import com.sy277.app.network.utils.ChannelUtils;
import com.sy277.app.push.DemoPushService;
import com.sy277.app.push.PushIntentService;
import com.sy277.app.uniqueid.GoogleAdvertisingIdTask;
import com.sy277.app.utils.AppManager;
import com.sy277.app.utils.lang.LocalManageUtil;
import com.sy277.app1.AppModel;
import com.sy277.jp.api.JPApiHelper;
import com.sy277.thirdsdk.AnalyticsHelper;
import com.sy277.v24.OneKeyDownloadHelper;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.tqzhang.stateview.core.LoadState;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import me.yokeyword.fragmentation.Fragmentation;

public class BaseApp extends BaseApplication implements ComponentCallbacks2 {
    /**
     * Assigned only in onCreate's main-process branch, so it stays null in any other process of
     * the app.
     */
    public static BaseApp mInstance;
    /**
     * Not assigned in this class; when it is non-null, getS reads strings through it.
     */
    public static Activity mainActivity;

    public static GlobalAppViewModel vm;

    public static BaseApp instance() {
        return mInstance;
    }

    /**
     * Resolves string resource id s through mainActivity when set, otherwise through mInstance's
     * application context, which requires onCreate's main-process branch to have run.
     */
    public static String getS(int s) {
        if (mainActivity != null) {
            return mainActivity.getResources().getString(s);
        } else {
            return mInstance.getApplicationContext().getResources().getString(s);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MMKV is initialized here, before onCreate, so initUUID on the startup thread can already
        // read and write it.
        if (base != null) {
            MMKV.initialize(base);
            LocalManageUtil.saveSystemCurrentLanguage(base);
        }

        // MultiLanguage.setLocal wraps base so the app context carries the chosen locale; the
        // system language above was saved from the unwrapped base.
        super.attachBaseContext(MultiLanguage.setLocal(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Records the new system language, then lets MultiLanguage reapply its locale to the
        // application context.
        if (newConfig != null) {
            LocalManageUtil.saveSystemCurrentLanguage(getApplicationContext(), newConfig);
            MultiLanguage.onConfigurationChanged(getApplicationContext());
        }
    }

    /**
     * Starts the push SDK with its service and intent service, then analytics with the channel's
     * tgid, all on a new thread so the caller does not wait.
     */
    public void doThirdPrivacyInit() {
        new Thread(() -> {
            PushManager.getInstance().initialize(BaseApp.this, DemoPushService.class);
            PushManager.getInstance().registerPushIntentService(BaseApp.this, PushIntentService.class);
            PushManager.getInstance().setPrivacyPolicyStrategy(BaseApp.this, false);
            AnalyticsHelper.INSTANCE.doInit(ChannelUtils.getTgid());
        }).start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A null name from getProcessName or any non-main process skips all setup below.
        String pname = getProcessName(BaseApp.this, android.os.Process.myPid());
        if (pname != null && pname.equalsIgnoreCase(getPackageName())) {
            DBUtils.INSTANCE.init(this);

            ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(this);
            // vm is created directly by the factory, so it belongs to the app and is not tied to
            // any activity's ViewModelStore.
            vm = factory.create(GlobalAppViewModel.class);
            vm.getCurrentDomain();

            AnalyticsHelper.INSTANCE.setOaidCallback(AppModel.INSTANCE::setOAID);

            MultiLanguage.init(LocalManageUtil::getSetLanguageLocale);
            MultiLanguage.setApplicationLanguage(BaseApp.this);

            // Assigned before the thread starts, so code on that thread calling instance() sees
            // this object.
            mInstance = this;
            new Thread(() -> {
                // initApp runs first on this thread, so the AES key, HTTP client and UUID are in
                // place before Utils, OKDM and the download helper start.
                initApp();

                Utils.init(this);
                OKDM.INSTANCE.init(this);
                OneKeyDownloadHelper.INSTANCE.init();
                // Taken on this thread after initApp and the helper inits, so it marks when that
                // work finished, not when the process started.
                AppConfig.TIME_STAMP = System.currentTimeMillis();

                initOaid();

                Logger.addLogAdapter(new AndroidLogAdapter());

                initFragmentation();

                Toasty.Config.getInstance()
                        .setWarningColor(Color.parseColor("#ff4311"))
                        .setErrorColor(Color.parseColor("#ff0000"))
                        .setInfoColor(Color.parseColor("#288dff"))
                        .setSuccessColor(Color.parseColor("#288dff"))
                        .setTextColor(Color.parseColor("#ffffff"))
                        .setTextSize(14)
                        .apply();
            }).start();
        }
    }

    private void initOaid() {
        // A fresh single-thread executor keeps the advertising-id lookup off the startup thread;
        // any exception only prints its stack trace and setGAADID is not called.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String adId = GoogleAdvertisingIdTask.getGoogleAdId(getApplicationContext());
                    AppModel.INSTANCE.setGAADID(adId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * aesKey and aesToken form a pair: the token is aesKey RSA-encrypted with RSAEncrypt.pub, then
     * Base64-encoded, and both writers replace both together.
     */
    private String aesKey;

    private String aesToken;

    private void initAESKey() {
        // 16 characters from RandomUtil; getAesKey treats anything shorter as missing.
        aesKey = RandomUtil.getRandom(16);
        AESEncrypt.getInstance().setRandomKey(aesKey);

        String token = RSAUtil.encryptByPublic(aesKey, RSAEncrypt.pub);
        // The RSA result string's bytes are Base64-encoded again, using the platform default
        // charset for both conversions.
        aesToken = new String(Base64.encodeBase64(token.getBytes()));
    }

    public String getAesKey() {
        // Regenerates the pair lazily when no key exists yet or the key is under 16 characters.
        if (aesKey == null || aesKey.length() < 16) {
            aesKey = RandomUtil.getRandom(16);

            String token = RSAUtil.encryptByPublic(aesKey, RSAEncrypt.pub);
            aesToken = new String(Base64.encodeBase64(token.getBytes()));
        }
        return aesKey;
    }

    /**
     * Null until initAESKey or getAesKey has produced a key.
     */
    public String getAesToken() {
        return aesToken;
    }

    /**
     * Writes only when "277sy_uuid" is absent, so later runs keep the first value; otherwise it
     * stores a random UUID with the current millis appended under that key and its MD5 under
     * "277sy_uuid_id".
     */
    private void initUUID() {
        String spUUID = "277sy_uuid";
        if (!MMKV.defaultMMKV().contains(spUUID)) {
            long mt = System.currentTimeMillis();
            String uuid = UUID.randomUUID().toString() + mt;
            String uuidId = MD5Utils.encode(uuid);

            MMKV.defaultMMKV().putString(spUUID, uuid);
            MMKV.defaultMMKV().putString(spUUID + "_id", uuidId);
        }
    }

    private void initMMKV() {
        // Returns the MMKV root directory, printed below, and MMKV logging is then turned off.
        String mmkvDir = MMKV.initialize(this);

        MMKV.setLogLevel(MMKVLogLevel.LevelNone);

        System.out.println("mmkv root: " + mmkvDir);
    }

    private void initFragmentation() {
        // The debug flag also picks the Fragmentation mode: BUBBLE when debugging, NONE otherwise.
        Fragmentation.getDefault().setDebug(AppBuildConfig.INSTANCE.getDEBUG());

        if (AppBuildConfig.INSTANCE.getDEBUG())
            Fragmentation.getDefault().setMode(Fragmentation.BUBBLE);
        else
            Fragmentation.getDefault().setMode(Fragmentation.NONE);
    }

    /**
     * Scans running processes for pid; returns null when the system gives no list or no entry
     * matches.
     */
    public String getProcessName(Context context, int pid) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoL = mActivityManager.getRunningAppProcesses();
        if (runningAppProcessInfoL == null) return null;
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoL) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Runs on onCreate's background thread; the key pair is built before the HTTP helper is
     * initialized.
     */
    private void initApp() {
        //init aesKey
        initAESKey();

        //Init Network
        HttpHelper.getInstance().init(this);

        //Init StateView
        new LoadState.Builder()
                .register(new ErrorState())
                .register(new LoadingState())
                .register(new EmptyDataState())
                .setDefaultCallback(LoadingState.class)
                .build();

        // The crash handler is installed only in debug builds.
        if (AppBuildConfig.INSTANCE.getDEBUG()) {
            //Init CrashHandler
            CrashHandler crash = CrashHandler.getInstance();
            crash.init(this, this);
        }

        //init UUID
        initUUID();

        initDownloadServer();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        JPApiHelper.INSTANCE.initApi();
    }

    private void initDownloadServer() {
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // At TRIM_MEMORY_UI_HIDDEN the whole Glide memory cache is cleared; every level is then
        // also passed to Glide.trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN){
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTerminate() {
        // Reports the kill to analytics and runs AppManager's exit before the framework's own
        // teardown.
        AnalyticsHelper.INSTANCE.appKill();
        AppManager.getInstance().AppExit();
        super.onTerminate();
    }
}
