// Stand-in for the Fresco library (Fresco entry point), written for this project; not the library itself.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.e.d;

public class Fresco {
    /** Nothing to set up: each SimpleDraweeView loads its own images, without a disk cache. */
    public static void initialize(Context context, d pipelineConfig) {
    }
}
