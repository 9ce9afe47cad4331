// Stand-in for the Fresco library (Supplier), written for this project; not the library itself.
package com.facebook.common.internal;

public interface l<T> {
    T get();
}
