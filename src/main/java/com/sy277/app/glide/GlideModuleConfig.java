/*
 * Configures Glide for the app. applyOptions sets the memory cache, bitmap pool, disk cache and a
 * default RGB_565 decode format. registerComponents replaces Glide's URL loader with one backed by
 * an OkHttp client. Manifest parsing is switched off, so modules declared in the manifest are not
 * read.
 */
package com.sy277.app.glide;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.lorvinix.http.HttpDns;
import com.sy277.app.config.Constants;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class GlideModuleConfig extends AppGlideModule {
    private static final String TAG = "GlideModuleConfig";

    //缓存文件根目录
    public final static String DISK_CACHE_DIR = "Glide_cache";

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        OkHttpUrlLoader.Factory loader = new OkHttpUrlLoader.Factory(getOkHttpClient());
        // Replacing the GlideUrl-to-InputStream loader routes URL image fetches through the OkHttp
        // client built below instead of Glide's default HTTP stack.
        registry.replace(GlideUrl.class, InputStream.class, loader);

        // The memory category is set only on the main thread; on any other thread it keeps its
        // current value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.setMemoryCategory(MemoryCategory.NORMAL);
        }
    }

    private OkHttpClient getOkHttpClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .dns(new HttpDns());

            // A protocol list holding only HTTP/1.1 keeps the client from negotiating HTTP/2.
            builder.protocols(Arrays.asList(Protocol.HTTP_1_1));                                            //设置协议

            return builder.build();
        } catch (Exception e) {
            // Any failure while building the client becomes an unchecked exception, so Glide setup
            // fails instead of going on without the loader.
            throw new RuntimeException(e);
        }
    }


    /**
     * The memory cache and the bitmap pool each take Constants.MAX_CACHE_MEMORY_SIZE, so together
     * they may hold twice that. The external disk cache gets 1024 * 1024 * 1024 bytes (1 GiB) in
     * the same Glide_cache folder that getGlideDiskCachePath returns.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 250 * 1024 * 1024));

        //内存管理
        //设置内存缓存
        builder.setMemoryCache(new LruResourceCache(Constants.MAX_CACHE_MEMORY_SIZE));
        //设置图片内存池大小
        builder.setBitmapPool(new LruBitmapPool(Constants.MAX_CACHE_MEMORY_SIZE));

        //设置全局图片格式为RGB565
        builder.setDefaultRequestOptions(new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565));

        //设置磁盘缓存
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context , DISK_CACHE_DIR , 1024 * 1024 * 1024));
    }

    public void registerComponents(@NonNull Context context, @NonNull Glide glide) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            //表示是在主线程中调用的,需要特地通知一下Glide的内存状态管理
            glide.setMemoryCategory(MemoryCategory.NORMAL);
        }
    }


    public static File getGlideDiskCachePath(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and File then
        // treats DISK_CACHE_DIR as a relative path.
        return new File(context.getExternalCacheDir(), DISK_CACHE_DIR);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        //退出Glide默认清单文件配置
        //不需要在AndroidManifest.xml文件
        return false;
    }
}
