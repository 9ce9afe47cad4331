// Stand-in for the Fresco library (ResizeOptions), written for this project; not the library itself.
package com.facebook.imagepipeline.d;

public class d {
    public final int width;
    public final int height;

    /**
     * No check here; Fresco rejects a width or height of zero or less.
     */
    public d(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
