package com.sy277.app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * What Glide's annotation processor would generate for GlideModuleConfig (the build runs no
 * processor): the app's entry to Glide, whose requests are GlideRequests.
 */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // Holds only when Glide's request managers are GlideRequests; otherwise the cast throws
        // ClassCastException.
        return (GlideRequests) Glide.with(context);
    }
}
