/*
 * Parcelable category record with an id, a name, a code, a label and a nested list of
 * AdsOfThisCategory, carried inside AddData. AddData's parcel constructor rebuilds its list
 * through this class's CREATOR, so the two parcel formats must stay in step.
 */
package com.caldara.convertor.modelclass;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Datum implements Parcelable {

    private Integer categoryId;
    private String categoryName;
    private Integer categoryCode;
    private String label;
    /**
     * Stays null until it is set or read from a parcel, so callers can get null rather than an
     * empty list.
     */
    private List<AdsOfThisCategory> adsOfThisCategory = null;

    public List<AdsOfThisCategory> getAdsOfThisCategory() {
        return adsOfThisCategory;
    }

    public Integer getCategoryCode() {
        return categoryCode;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getLabel() {
        return label;
    }

    public void setAdsOfThisCategory(List<AdsOfThisCategory> adsOfThisCategory) {
        this.adsOfThisCategory = adsOfThisCategory;
    }

    public void setCategoryCode(Integer categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    public Datum(){

    }



    /**
     * The order here must mirror writeToParcel: id, name, code, label, then the ads list. The
     * boxed Integer fields go through readValue, so a null id or code comes back as null rather
     * than zero.
     */
    protected Datum(android.os.Parcel in) {
        this.categoryId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.categoryName = in.readString();
        this.categoryCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.label = in.readString();
        this.adsOfThisCategory = in.createTypedArrayList(AdsOfThisCategory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(categoryId);
        dest.writeString(categoryName);
        dest.writeValue(categoryCode);
        dest.writeString(label);
        // Each element is flattened through its own writeToParcel, so the AdsOfThisCategory format
        // is nested inside this one.
        dest.writeTypedList(adsOfThisCategory);
    }

    public static final Parcelable.Creator<Datum> CREATOR = new Parcelable.Creator<Datum>() {

        @Override
        public Datum createFromParcel(android.os.Parcel in) {
            return new Datum(in);
        }

        @Override
        public Datum[] newArray(int size) {
            return new Datum[size];
        }
    };
}
