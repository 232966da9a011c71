/*
 * Each check rejects null or empty input first, and then needs the whole input to match its
 * pattern.
 */
package com.sy277.app.core.tool.utilcode;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input rules of the login screens.
 */
public class RegularUtils {
    /**
     * 用户名: 6-16位, 字母开头, 只含字母、数字和下划线
     */
    private static final Pattern USER_NAME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{5,15}$");
    /**
     * 手机号: 1开头的11位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * For example, a1234 fails because it is five characters long, and a12345 passes.
     */
    public static boolean isUserName(CharSequence input) {
        return !TextUtils.isEmpty(input) && USER_NAME.matcher(input).matches();
    }

    public static boolean isMobile(CharSequence input) {
        return !TextUtils.isEmpty(input) && MOBILE.matcher(input).matches();
    }
}
