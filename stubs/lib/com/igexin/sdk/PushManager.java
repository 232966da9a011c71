/**
 * Stand-in for the Getui push SDK (a push service, not rebuilt): records what the app hands it
 * and does nothing else; no connection is made and no message ever arrives.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private volatile Context mContext;
    private volatile Class<? extends Service> mPushServiceClass;
    private volatile Class<? extends GTIntentService> mIntentServiceClass;
    private volatile Boolean mPrivacyPolicyStrategy;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only records; Getui's starts its push service here.
     */
    public void initialize(Context context, Class<? extends Service> pushServiceClass) {
        mContext = context == null ? null : context.getApplicationContext();
        mPushServiceClass = pushServiceClass;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
        if (mContext == null && context != null) {
            mContext = context.getApplicationContext();
        }
        mIntentServiceClass = intentServiceClass;
    }

    public void setPrivacyPolicyStrategy(Context context, boolean strategy) {
        mPrivacyPolicyStrategy = strategy;
    }
}
