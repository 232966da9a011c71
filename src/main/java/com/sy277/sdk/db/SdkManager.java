package com.sy277.sdk.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sy277.app.BaseApp;
import com.sy277.app.network.encrypt.AESEncrypt;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Accounts shared with the game SDK, kept in the SharedPreferences file "sdk_users": one JSON
 * list of UserBean per source ("users_" + from), newest first, one entry per account. Passwords
 * are stored AES-encrypted with a key made once per install ("aes_key" in the same file).
 */
public class SdkManager {
    private static final String SP_NAME = "sdk_users";
    private static final String KEY_AES = "aes_key";
    private static final String KEY_USERS = "users_";
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static volatile SdkManager instance;

    private final Gson gson = new Gson();

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        // With double-checked locking on a volatile field, no thread sees a half-built instance,
        // and only one instance is made.
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Saves the account at the head of the list of source from, replacing an older entry of the
     * same account.
     */
    public synchronized void cacheUsers(UserBean user, String from) {
        // Nothing is saved without a user or an account name.
        if (user == null || TextUtils.isEmpty(user.account)) return;
        SharedPreferences sp = BaseApp.instance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String key = KEY_USERS + from;
        List<UserBean> users = null;
        try {
            // A missing key yields null from fromJson; that case is handled below along with a
            // failed parse.
            users = gson.fromJson(sp.getString(key, null), new TypeToken<List<UserBean>>() {
            }.getType());
        } catch (RuntimeException ignored) {
            // An unreadable list is started again.
        }
        if (users == null) users = new ArrayList<>();
        // Null entries and older entries of the same account are dropped, keeping one entry per
        // account.
        for (Iterator<UserBean> it = users.iterator(); it.hasNext(); ) {
            UserBean u = it.next();
            if (u == null || user.account.equals(u.account)) it.remove();
        }
        // A null password is stored as "" without encryption.
        String password = user.password == null ? "" : AESEncrypt.getInstance().encrypt(user.password, aesKey(sp));
        // Index 0 holds the newest account.
        users.add(0, new UserBean(user.account, password, user.time));
        sp.edit().putString(key, gson.toJson(users)).apply();
    }

    private static String aesKey(SharedPreferences sp) {
        String key = sp.getString(KEY_AES, null);
        // A key that is missing or not 16 characters is replaced. Passwords stored under the old
        // key then no longer match the new one.
        if (key == null || key.length() != 16) {
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                sb.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
            }
            key = sb.toString();
            // cacheUsers is synchronized, so two saves in this process cannot make two different
            // keys.
            sp.edit().putString(KEY_AES, key).apply();
        }
        return key;
    }
}
