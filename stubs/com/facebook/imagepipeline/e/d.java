// Stand-in for the Fresco library (ImagePipelineConfig), written for this project; not the library itself.
package com.facebook.imagepipeline.e;

import android.content.Context;

import com.facebook.b.b.k;
import com.facebook.common.internal.l;
import com.facebook.imagepipeline.c.ac;

public class d {
    public final Context context;
    public final l<ac> bitmapCacheParams;
    public final k mainDiskCache;
    public final k smallImageDiskCache;
    public final boolean downsampleEnabled;

    /**
     * Unset caches stay null here, whereas Fresco substitutes defaults built from the context.
     */
    d(g b) {
        context = b.context;
        bitmapCacheParams = b.bitmapCacheParams;
        mainDiskCache = b.mainDiskCache;
        smallImageDiskCache = b.smallImageDiskCache;
        downsampleEnabled = b.downsampleEnabled;
    }

    public static g a(Context context) {
        return new g(context);
    }
}
