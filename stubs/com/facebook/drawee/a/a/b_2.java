// Stand-in for the Fresco library (drawee controller), written for this project; not the library itself.
package com.facebook.drawee.a.a;

import com.facebook.imagepipeline.l.a_2;

/** The image request a SimpleDraweeView shows. */
public class b_2 {
    public final a_2 request;

    b_2(a_2 request) {
        this.request = request;
    }
}
