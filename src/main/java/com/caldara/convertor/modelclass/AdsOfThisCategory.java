/*
 * Holds one promoted app's name, logo and store address, and makes it Parcelable so it can be
 * written to and rebuilt from a Parcel. The three strings are written and read in the same order.
 */
package com.caldara.convertor.modelclass;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One promoted app of the ads server's list.
 */
public class AdsOfThisCategory implements Parcelable {

    private String appName;
    private String appLogo;
    private String playStoreUrl;

    public String getAppName() {
        return appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }

    /**
     * Reads name, logo and store address in the order writeToParcel writes them; changing one
     * order without the other shifts every field.
     */
    protected AdsOfThisCategory(android.os.Parcel in) {
        this.appName = in.readString();
        this.appLogo = in.readString();
        this.playStoreUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero: the object holds only strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(appLogo);
        dest.writeString(playStoreUrl);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<AdsOfThisCategory> CREATOR = new Parcelable.Creator<AdsOfThisCategory>() {

        @Override
        public AdsOfThisCategory createFromParcel(android.os.Parcel in) {
            return new AdsOfThisCategory(in);
        }

        @Override
        public AdsOfThisCategory[] newArray(int size) {
            return new AdsOfThisCategory[size];
        }
    };
}
