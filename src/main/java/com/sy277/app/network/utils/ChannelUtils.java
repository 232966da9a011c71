package com.sy277.app.network.utils;

import com.sy277.app.AppBuildConfig;
import com.tencent.mmkv.MMKV;

/**
 * The channel id (tgid) that requests and analytics report: the build's channel, unless a logged-in
 * user brought one of their own, which is then kept across starts.
 */
public class ChannelUtils {
    private static final String KEY_TGID = "KEY_TGID";
    private static String tgid;

    public static void initTgid() {
        // A stored tgid wins over the build's CHANNEL_ID, which is used only when none was stored.
        tgid = MMKV.defaultMMKV().decodeString(KEY_TGID, AppBuildConfig.INSTANCE.getCHANNEL_ID());
    }

    public static String getTgid() {
        if (tgid == null) initTgid();
        return tgid;
    }

    public static void setTgid(String tgid) {
        // The value is kept both in memory and in MMKV, so it outlasts restarts.
        ChannelUtils.tgid = tgid;
        MMKV.defaultMMKV().encode(KEY_TGID, tgid);
    }
}
