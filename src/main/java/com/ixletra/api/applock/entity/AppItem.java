/*
 * Holds one installed-app entry (its label, its ApplicationInfo and a checked flag) and moves it
 * across Android Parcel boundaries. writeToParcel and readFromParcel must keep the same field
 * order: label string, then the ApplicationInfo parcelable, then checked as a boxed value. The
 * static CREATOR rebuilds items through the Parcel constructor, and the icon field is not carried
 * in the parcel.
 */
package com.ixletra.api.applock.entity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class AppItem implements Parcelable {
    private String label;
    private Drawable icon;
    private ApplicationInfo appInfo;
    /**
     * Android finds this public static field by name when unparcelling; because the Creator type
     * is raw, callers receive Object and must cast.
     */
    public static final Parcelable.Creator CREATOR = new AppItemCreator();
    private boolean checked = false;

    public AppItem() {
    }

    public AppItem(Parcel source) {
        readFromParcel(source);
    }

    private void readFromParcel(Parcel in) {
        // A null parcel leaves every field at its default: label and appInfo null, checked false.
        if (in != null) {
            label = in.readString();
            appInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
            // readValue returns an Object, so the cast and unboxing need a non-null Boolean at
            // this position.
            checked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }
    }

    /**
     * Falls back to the stored icon field when either the manager or appInfo is null; otherwise
     * the system loads the icon for the app.
     */
    public Drawable loadIcon(PackageManager pManager) {
        if (pManager == null) {
            return getIcon();
        }
        if (appInfo == null) {
            return getIcon();
        }
        return appInfo.loadIcon(pManager);
    }

    public String getPackageName() {
        if (appInfo != null) {
            return appInfo.packageName;
        }
        // An entry with no ApplicationInfo yields an empty string rather than null.
        return "";
    }

    public void setAppInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeParcelable(appInfo, flags);
        dest.writeValue(checked);
    }

}
