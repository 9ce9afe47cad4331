/*
 * Rebuilds AppItem objects from a Parcel and allocates AppItem arrays; the untyped Creator
 * overrides simply delegate to the typed createItem and createArray helpers.
 */
package com.ixletra.api.applock.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 构造AppItem的creator
 */
class AppItemCreator implements Parcelable.Creator {
    public AppItem createItem(Parcel source) {
        return new AppItem(source);
    }

    public AppItem[] createArray(int size) {
        return new AppItem[size];
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return createItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}
