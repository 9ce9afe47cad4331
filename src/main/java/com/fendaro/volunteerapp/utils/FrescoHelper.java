/*
 * Builds one image pipeline configuration from a memory-cache size tied to the heap and two disk
 * caches under FileUtil.getCacheDir(), and hands the same object to every caller of
 * getImafePipelineConfig. getResizeOptions keeps one shared size object, and setdraweeView turns a
 * Uri plus such an object into a request and installs a new controller on a SimpleDraweeView.
 */
package com.fendaro.volunteerapp.utils;

import android.content.Context;
import android.net.Uri;

import com.fendaro.volunteerapp.BaseApp;
import com.facebook.b.b.k;
import com.facebook.common.internal.l;
import com.facebook.drawee.a.a.b_2;
import com.facebook.drawee.a.a.c;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.c.ac;
import com.facebook.imagepipeline.e.d;
import com.facebook.imagepipeline.e.g;
import com.facebook.imagepipeline.l.a_2;

public class FrescoHelper {

    /**
     * maxMemory() returns a long and is narrowed to int here; on a 192 MiB heap (201326592 bytes)
     * the line below yields 33554432, one sixth.
     */
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime()
            .maxMemory();
    static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 6;
    private static d imagePipelineConfig;
    private static final String IMAGE_CACHE_DIR = "ImgCache";
    private static final String IMAGE_SMALL_CACHE_DIR = "SmallImgCache";

    /**
     * Sizes are in bytes: 50 * 1024 * 1024 = 52428800. Each disk cache passes its three sizes in
     * falling order, 50/30/10 MiB here and 20/10/5 MiB for the small one.
     */
    private static final int MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024;
    private static final int MAX_DISK_CACHE_LOW_SIZE = 30 * 1024 * 1024;
    private static final int MAX_DISK_CACHE_VERYLOW_SIZE = 10 * 1024 * 1024;

    private static final int MAX_SMALL_DISK_CACHE_SIZE = 20 * 1024 * 1024;
    private static final int MAX_SMALL_DISK_LOW_CACHE_SIZE = 10 * 1024 * 1024;
    private static final int MAX_SMALL_DISK_VERYLOW_CACHE_SIZE = 5 * 1024 * 1024;

    private static com.facebook.imagepipeline.d.d options;

    private FrescoHelper() {}

    /**
     * 配置缓存参数
     */
    private static d configureCaches(Context context) {

        // get() builds a fresh object on every call; the heap-derived size fills the first and
        // third arguments and Integer.MAX_VALUE the other three.
        l<ac> bitmapCacheParams = new l<ac>() {
            @Override
            public ac get() {
                return new ac(MAX_MEMORY_CACHE_SIZE,
                        Integer.MAX_VALUE,
                        MAX_MEMORY_CACHE_SIZE,
                        Integer.MAX_VALUE,
                        Integer.MAX_VALUE);
            }
        };
        // Both disk configurations use the same base directory and differ only in the name string
        // and the three sizes passed.
        k smallPhotoDiskCacheConfig = k
                .j().a(FileUtil.getCacheDir())
                .a(IMAGE_SMALL_CACHE_DIR)
                .a(MAX_SMALL_DISK_CACHE_SIZE)
                .b(MAX_SMALL_DISK_LOW_CACHE_SIZE)
                .c(MAX_SMALL_DISK_VERYLOW_CACHE_SIZE)
                .a();

        k photoDiskCacheConfig = k
                .j().a(FileUtil.getCacheDir())
                .a(IMAGE_CACHE_DIR)
                .a(MAX_DISK_CACHE_SIZE)
                .b(MAX_DISK_CACHE_LOW_SIZE)
                .c(MAX_DISK_CACHE_VERYLOW_SIZE)
                .a();

        // The builder takes the application context from BaseApp rather than the context
        // parameter; the larger disk configuration goes in through a() and the smaller through
        // b().
        g identityBuilder = d.a(BaseApp.getInstance().getApplicationContext());
        identityBuilder.a(bitmapCacheParams);
        identityBuilder.a(photoDiskCacheConfig);
        identityBuilder.b(smallPhotoDiskCacheConfig);

        identityBuilder.a(true);

        d config = identityBuilder.a();

        return config;
    }

    /**
     * 获得图片容器
     */
    public static d getImafePipelineConfig(Context context) {

        // Built on the first call; later calls return the same instance whatever context they
        // pass.
        if (imagePipelineConfig == null) {
            imagePipelineConfig = configureCaches(context);
        }

        return imagePipelineConfig;
    }

    /**
     * 调整图片的尺寸
     *
     * @param width
     * @param height
     * @return
     */
    public static com.facebook.imagepipeline.d.d getResizeOptions(
            int width, int height) {

        // The last options are kept and reused while the same width and height are asked for.
        if (options == null || options.width != width || options.height != height) {
            options = new com.facebook.imagepipeline.d.d(width, height);
        }

        return options;
    }

    /**
     * 设置图片
     *
     * @param draweeView  SimpleDraweeView
     * @param uri         图片Uri
     * @param mResizeOpts 图片调整尺寸Options
     */
    public static void setdraweeView(SimpleDraweeView draweeView, Uri uri,
                                     com.facebook.imagepipeline.d.d mResizeOpts) {

        // A null Uri leaves the view unchanged. The view's current controller is passed into the
        // builder together with the new request before the result replaces it.
        if (uri != null) {
            a_2 request = com.facebook.imagepipeline.l.d
                    .a(uri)
                    .a(mResizeOpts).l();
            b_2 controller = com.facebook.drawee.a.a.a_2
                    .a().a(draweeView.getController()).b(request).h();
            draweeView.setController(controller);
        }

    }
}
