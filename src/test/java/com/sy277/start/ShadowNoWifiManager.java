package com.sy277.start;

import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * The test device's Wi-Fi is off (robolectric.properties), so the start's "resume downloads on
 * Wi-Fi" check (OneKeyDownloadHelper.init) does not probe outside hosts as utilcode's
 * NetworkUtils.isWifiAvailable would.
 */
@Implements(WifiManager.class)
public class ShadowNoWifiManager extends ShadowWifiManager {
    @Implementation
    @Override
    protected boolean isWifiEnabled() {
        // Always off, whatever setWifiEnabled was given, so Wi-Fi-only paths never run here.
        return false;
    }
}
