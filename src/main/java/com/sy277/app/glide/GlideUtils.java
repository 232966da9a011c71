package com.sy277.app.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Loads images into ImageViews with Glide: plain (centre-cropped), with rounded corners, as a
 * bordered circle, or from a local resource. A load is skipped when the view is null or the
 * activity behind the context is finishing or destroyed.
 */
public class GlideUtils {

    /**
     * Corner radius in dp used when the caller gives none.
     */
    private static final int DEFAULT_RADIUS_DP = 5;

    private GlideUtils() {
    }

    public static void loadNormalImage(Context context, String url, ImageView iv) {
        loadNormalImage(context, url, iv, 0);
    }

    /**
     * placeholder is a drawable id shown while loading and when the load fails; 0 means none.
     */
    public static void loadNormalImage(Context context, String url, ImageView iv, int placeholder) {
        Context c = usable(context, iv);
        if (c == null) return;
        withPlaceholder(Glide.with(c).load(url), placeholder)
                .transform(new CenterCrop())
                .into(iv);
    }

    public static void loadRoundImage(Context context, String url, ImageView iv) {
        loadRoundImage(context, url, iv, 0, DEFAULT_RADIUS_DP);
    }

    public static void loadRoundImage(Context context, String url, ImageView iv, int placeholder) {
        loadRoundImage(context, url, iv, placeholder, DEFAULT_RADIUS_DP);
    }

    /**
     * Centre-crops and rounds the corners by radiusDp.
     */
    public static void loadRoundImage(Context context, String url, ImageView iv, int placeholder, int radiusDp) {
        Context c = usable(context, iv);
        if (c == null) return;
        // RoundedCorners takes no radius under 1 px, so 0 or negative dp becomes 1 px. 5 dp at
        // density 3 gives 15 px.
        int radiusPx = Math.max(1, dp2px(c, radiusDp));
        withPlaceholder(Glide.with(c).load(url), placeholder)
                .transform(new CenterCrop(), new RoundedCorners(radiusPx))
                .into(iv);
    }

    /**
     * Circle crop with a ring of borderWidthDp in the colour borderColorRes (a colour resource id)
     * drawn inside the edge. A border width of 0 gives a plain circle.
     */
    public static void loadCircleImage(Context context, String url, ImageView iv, int placeholder,
                                       int borderWidthDp, int borderColorRes) {
        Context c = usable(context, iv);
        if (c == null) return;
        // A 0 or negative width skips the ring. 2 dp at density 2.75 gives 6 px (5.5 + 0.5).
        int borderPx = Math.max(0, dp2px(c, borderWidthDp));
        // Resource id 0 names no colour, so the colour stays 0, fully transparent.
        int color = borderColorRes != 0 ? ContextCompat.getColor(c, borderColorRes) : 0;
        withPlaceholder(Glide.with(c).load(url), placeholder)
                .transform(new CircleBorderTransformation(borderPx, color))
                .into(iv);
    }

    public static void loadLocalResImage(Context context, int resId, ImageView iv) {
        Context c = usable(context, iv);
        if (c == null) return;
        // No placeholder and no crop here.
        Glide.with(c).load(resId).into(iv);
    }

    private static RequestBuilder<android.graphics.drawable.Drawable> withPlaceholder(
            RequestBuilder<android.graphics.drawable.Drawable> builder, int placeholder) {
        if (placeholder != 0) {
            return builder.placeholder(placeholder).error(placeholder);
        }
        return builder;
    }

    /**
     * The context to load with, or null when the load must be skipped.
     */
    private static Context usable(Context context, ImageView iv) {
        if (iv == null) return null;
        // A null context falls back to the view's own.
        Context c = context != null ? context : iv.getContext();
        // Only a Context that is itself an Activity is checked; Glide refuses loads for a
        // destroyed one.
        if (c instanceof Activity) {
            Activity a = (Activity) c;
            if (a.isFinishing() || a.isDestroyed()) return null;
        }
        return c;
    }

    private static int dp2px(Context c, int dp) {
        // Rounds to nearest for positive dp: 3 dp at density 1.5 is 4.5 + 0.5, so 5 px.
        return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Circle crop plus an optional border ring.
     */
    static class CircleBorderTransformation extends BitmapTransformation {
        private static final String ID = "com.sy277.app.glide.GlideUtils.CircleBorderTransformation";
        private final int borderPx;
        private final int borderColor;

        CircleBorderTransformation(int borderPx, int borderColor) {
            this.borderPx = borderPx;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
            // With no ring the plain circle goes back as cropped.
            if (borderPx <= 0) return circle;
            // A Canvas needs a mutable bitmap, so an immutable crop is drawn on a copy.
            Bitmap result = circle.isMutable() ? circle : circle.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderPx);
            paint.setColor(borderColor);
            // The circle fits the shorter side.
            float size = Math.min(result.getWidth(), result.getHeight());
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the ring inside: 100 px with a 6 px border gives radius 47, ring from 44 to 50.
            float radius = (size - borderPx) / 2f;
            canvas.drawCircle(result.getWidth() / 2f, result.getHeight() / 2f, radius, paint);
            // Detaches the bitmap so the canvas keeps no hold on the result.
            canvas.setBitmap(null);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CircleBorderTransformation)) return false;
            CircleBorderTransformation other = (CircleBorderTransformation) o;
            // Width and colour both decide equality, hashCode and the disk key, so rings that
            // differ never share a cached bitmap.
            return other.borderPx == borderPx && other.borderColor == borderColor;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() * 31 * 31 + borderPx * 31 + borderColor;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update((ID + borderPx + "_" + borderColor).getBytes(Charset.forName("UTF-8")));
        }
    }
}
