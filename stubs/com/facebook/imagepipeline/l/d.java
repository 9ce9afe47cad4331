// Stand-in for the Fresco library (ImageRequestBuilder), written for this project; not the library itself.
package com.facebook.imagepipeline.l;

import android.net.Uri;

public class d {
    private final Uri uri;
    private com.facebook.imagepipeline.d.d resizeOptions;

    private d(Uri uri) {
        this.uri = uri;
    }

    /**
     * Fresco rejects a null uri; this stub keeps it.
     */
    public static d a(Uri uri) {
        return new d(uri);
    }

    public d a(com.facebook.imagepipeline.d.d options) {
        resizeOptions = options;
        return this;
    }

    public a_2 l() {
        return new a_2(uri, resizeOptions);
    }
}
