package com.sy277.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small helpers shared by the screens: number formatting, clipboard, app launching, blur.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Counts below 10000 as they are; larger ones in units of 万 with one decimal rounded down,
     * and the ".0" dropped: 9999 gives "9999", 12345 gives "1.2万", 20000 gives "2万".
     */
    public static String formatNumber(int number) {
        // Negative counts are below 10000 too and come back as they are, for example "-50000".
        if (number < 10000) {
            return String.valueOf(number);
        }
        // Rounding is down, so 99999 gives "9.9万", never "10万". Integer.MAX_VALUE gives
        // "214748.3万".
        BigDecimal w = new BigDecimal(number).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        // stripTrailingZeros turns 100.0 into 1E+2, and toPlainString writes it back as "100".
        return w.stripTrailingZeros().toPlainString() + "万";
    }

    /**
     * A download url is usable when it is an http or https address with a host.
     */
    public static boolean downloadUrlVerification(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String u = url.trim();
        String lower = u.toLowerCase();
        String rest;
        if (lower.startsWith("https://")) {
            rest = u.substring(8);
        } else if (lower.startsWith("http://")) {
            rest = u.substring(7);
        } else {
            return false;
        }
        return rest.length() > 0 && rest.charAt(0) != '/' && !Character.isWhitespace(rest.charAt(0));
    }

    /**
     * Copies the text to the clipboard; false when the text is empty or there is no clipboard.
     */
    public static boolean copyString(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) return false;
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) return false;
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /**
     * Starts the launcher activity of the installed package; false when it is not installed or
     * has no launcher activity.
     */
    public static boolean openApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return false;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return false;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when any character is a CJK ideograph (U+4E00..U+9FA5).
     */
    public static boolean isChinese(String str) {
        if (str == null) return false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // The range leaves out CJK punctuation and the extension blocks, so "。" alone gives
            // false.
            if (c >= '\u4E00' && c <= '\u9FA5') return true;
        }
        return false;
    }

    /**
     * Shows a blurred copy of the bitmap in the view: shrunk to an eighth, then three box-blur
     * passes. The source bitmap is left untouched.
     */
    public static void setBlurImage(ImageView iv, Bitmap source) {
        if (iv == null || source == null || source.isRecycled()) return;
        // Example: 800x600 becomes 100x75. Sides shorter than 16 pixels become 1.
        int w = Math.max(1, source.getWidth() / 8);
        int h = Math.max(1, source.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        // A mutable ARGB_8888 copy is needed for setPixels and for the channel shifts in boxBlur.
        Bitmap blurred = small.copy(Bitmap.Config.ARGB_8888, true);
        // createScaledBitmap can return the source itself, which must not be recycled here.
        if (small != source && small != blurred) small.recycle();
        int[] px = new int[w * h];
        blurred.getPixels(px, 0, w, 0, 0, w, h);
        int radius = 3;
        // Three box passes in each direction approximate a Gaussian blur. A radius of 3 averages 7
        // pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(px, w, h, radius, true);
            boxBlur(px, w, h, radius, false);
        }
        blurred.setPixels(px, 0, w, 0, 0, w, h);
        iv.setImageBitmap(blurred);
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, edges clamped.
     */
    private static void boxBlur(int[] px, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int[] a = new int[len], rr = new int[len], g = new int[len], b = new int[len];
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int p = px[horizontal ? line * w + i : i * w + line];
                a[i] = p >>> 24;
                rr[i] = (p >> 16) & 0xff;
                g[i] = (p >> 8) & 0xff;
                b[i] = p & 0xff;
            }
            int sa = 0, sr = 0, sg = 0, sb = 0;
            // The first window is -r..r with indexes clamped, so the edge pixel counts r+1 times.
            for (int k = -r; k <= r; k++) {
                int j = Math.min(len - 1, Math.max(0, k));
                sa += a[j];
                sr += rr[j];
                sg += g[j];
                sb += b[j];
            }
            for (int i = 0; i < len; i++) {
                int idx = horizontal ? line * w + i : i * w + line;
                // Pixels are read from the channel copies, so writing px does not feed into later
                // pixels of the same line. Each average is at most 255, so the alpha shift fits.
                px[idx] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                // The window slides by adding the pixel at i+r+1 and dropping the one at i-r, both
                // clamped to the line.
                int out = Math.max(0, i - r);
                int in = Math.min(len - 1, i + r + 1);
                sa += a[in] - a[out];
                sr += rr[in] - rr[out];
                sg += g[in] - g[out];
                sb += b[in] - b[out];
            }
        }
    }
}
