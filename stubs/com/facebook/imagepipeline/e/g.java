// Stand-in for the Fresco library (ImagePipelineConfig.Builder), written for this project; not the library itself.
package com.facebook.imagepipeline.e;

import android.content.Context;

import com.facebook.b.b.k;
import com.facebook.common.internal.l;
import com.facebook.imagepipeline.c.ac;

public class g {
    final Context context;
    l<ac> bitmapCacheParams;
    k mainDiskCache;
    k smallImageDiskCache;
    boolean downsampleEnabled;

    /**
     * Fresco rejects a null context; this stub keeps it.
     */
    g(Context context) {
        this.context = context;
    }

    public g a(l<ac> params) {
        bitmapCacheParams = params;
        return this;
    }

    public g a(k config) {
        mainDiskCache = config;
        return this;
    }

    public g b(k config) {
        smallImageDiskCache = config;
        return this;
    }

    public g a(boolean downsample) {
        downsampleEnabled = downsample;
        return this;
    }

    public d a() {
        return new d(this);
    }
}
