// Stand-in for the Fresco library (controller builder), written for this project; not the library itself.
package com.facebook.drawee.a.a;

import com.facebook.imagepipeline.l.a_2;

public class c {
    private a_2 request;

    c() {
    }

    /** The old controller is not reused: each build makes a new one. */
    public c a(b_2 oldController) {
        return this;
    }

    public c b(a_2 imageRequest) {
        request = imageRequest;
        return this;
    }

    public b_2 h() {
        return new b_2(request);
    }
}
