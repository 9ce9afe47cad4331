// Stand-in for the Fresco library (ImageRequest), written for this project; not the library itself.
package com.facebook.imagepipeline.l;

import android.net.Uri;

public class a_2 {
    public final Uri uri;
    public final com.facebook.imagepipeline.d.d resizeOptions;

    a_2(Uri uri, com.facebook.imagepipeline.d.d resizeOptions) {
        this.uri = uri;
        this.resizeOptions = resizeOptions;
    }
}
