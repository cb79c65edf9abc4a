/*
 * Parcelable pairing of a date string with an array of EPGItem entries, both read-only through
 * getters.
 */
package com.talletia.iptvclient.android.idmnc.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Schedules implements Parcelable {
    private String date = "";
    /**
     * The array starts null and stays null until it is filled, so getItems() can return null.
     */
    private EPGItem[] items = null;

    public String getDate() {
        return date;
    }

    public EPGItem[] getItems() {
        return items;
    }


    // Parcelling part
    protected Schedules(Parcel in) {
        this.date = in.readString();
        // Read after the date to match the write order. createTypedArray rebuilds each element
        // with EPGItem.CREATOR and returns null when a null array was written.
        this.items = in.createTypedArray(EPGItem.CREATOR);
    }

    public static final Creator<Schedules> CREATOR = new Creator<Schedules>() {
        @Override
        public Schedules createFromParcel(Parcel in) {
            return new Schedules(in);
        }

        @Override
        public Schedules[] newArray(int size) {
            return new Schedules[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeTypedArray(this.items, flags);
    }
}
