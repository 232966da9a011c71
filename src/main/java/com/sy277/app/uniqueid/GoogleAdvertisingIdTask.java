package com.sy277.app.uniqueid;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class GoogleAdvertisingIdTask {
    /**
     * Blocks while Google Play services answers, so it must not run on the main thread; throws when
     * Play services are missing.
     */
    public static String getGoogleAdId(Context context) throws Exception {
        // Nothing is cached; every call asks Google Play services again.
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }
}
