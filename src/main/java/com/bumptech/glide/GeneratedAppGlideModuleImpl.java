/*
 * Bridges Glide's startup to the app's single GlideModuleConfig, which is made in the constructor.
 * Options and manifest parsing are answered by that module alone. Component registration runs
 * OkHttp's library module ahead of it, and request managers come from
 * GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.sy277.app.glide.GlideModuleConfig;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for GlideModuleConfig (the build runs no
 * processor): Glide finds this class by name and runs the library modules, then the app's module.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideModuleConfig appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // The context argument is not used, and the app module is made once, when Glide creates
        // this class.
        appGlideModule = new GlideModuleConfig();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Order matters: the app module runs second, so its registry calls see the OkHttp
        // components already in place.
        new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so no module class is excluded.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory on each call, through which Glide builds GlideRequests instead of plain
        // RequestManagers.
        return new GeneratedRequestManagerFactory();
    }
}
