/*
 * Overriding as() makes each typed request this manager builds a GlideRequest, which is what lets
 * load(String) narrow its result's type.
 */
package com.sy277.app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * What Glide's annotation processor would generate (see GlideApp): a RequestManager whose
 * requests are GlideRequest.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Takes the same four arguments as RequestManager and passes them on unchanged.
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable String string) {
        // super.load builds its request through as(Drawable.class), which this class overrides, so
        // the builder returned is a GlideRequest and the cast holds.
        return (GlideRequest<Drawable>) super.load(string);
    }
}
