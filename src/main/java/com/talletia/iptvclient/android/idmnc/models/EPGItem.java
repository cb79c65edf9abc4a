/*
 * Programme guide entry built on Player. It adds end, start and title, read from the short JSON
 * keys "e", "s" and "t". Its parcel holds Player's fields first, then end, start and title. The
 * constructor reads them in that same order after super(in), so the two must change together.
 */
package com.talletia.iptvclient.android.idmnc.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class EPGItem extends Player {

    @SerializedName("e")
    private String end = "";
    @SerializedName("s")
    private String start = "";
    @SerializedName("t")
    private String title = "";

    public EPGItem(Parcel in) {
        super(in);
        end = in.readString();
        start = in.readString();
        title = in.readString();
    }


    public static final Creator<EPGItem> CREATOR = new Creator<EPGItem>() {
        @Override
        public EPGItem createFromParcel(Parcel p) {
            return new EPGItem(p);
        }

        @Override
        public EPGItem[] newArray(int p) {
            return new EPGItem[p];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Player's data must be written first, because the constructor calls super(in) before
        // reading end, start and title.
        super.writeToParcel(dest, flags);
        dest.writeString(end);
        dest.writeString(start);
        dest.writeString(title);
    }

    public String getEnd() {
        return end;
    }

    public String getStart() {
        return start;
    }

    public String getTitle() {
        return title;
    }

}
