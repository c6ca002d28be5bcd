/*
 * Parcelable holder for the ads response returned by ApiInterface.getAdds. It carries an error
 * flag, a list of Datum categories and a privacy URL string, and writes and reads them to a parcel
 * in that order.
 */
package com.caldara.convertor.modelclass;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddData implements Parcelable {

    private Boolean isError;
    private List<Datum> data = null;
    private String privacyUrl="";


    public List<Datum> getData() {
        return data;
    }

    public Boolean getIsError() {
        return isError;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setIsError(Boolean isError) {
        this.isError = isError;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public AddData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so changing one side without the other
     * shifts every later field. readValue gives back null when the written flag was null.
     */
    protected AddData(android.os.Parcel in) {
        this.isError = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.data = in.createTypedArrayList(Datum.CREATOR);
        this.privacyUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isError);
        // A null list is written as a -1 length, and createTypedArrayList reads it back as null,
        // not as an empty list.
        dest.writeTypedList(data);
        dest.writeString(privacyUrl);
    }

    public static final Parcelable.Creator<AddData> CREATOR = new Parcelable.Creator<AddData>() {
        @Override
        public AddData createFromParcel(android.os.Parcel in) {
            return new AddData(in);
        }

        @Override
        public AddData[] newArray(int size) {
            return new AddData[size];
        }
    };
}
