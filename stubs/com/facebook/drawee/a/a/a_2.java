// Stand-in for the Fresco library (controller factory), written for this project; not the library itself.
package com.facebook.drawee.a.a;

public class a_2 {
    public static c a() {
        return new c();
    }
}
