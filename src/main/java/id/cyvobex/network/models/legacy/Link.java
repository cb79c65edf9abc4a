/*
 * Holds a label and the URL it leads to, parsed from JSON and passable as a Parcel.
 */
package id.cyvobex.network.models.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Link implements Parcelable {
    /**
     * This field and nextUrl are public as well as exposed by getters, so code may read or
     * overwrite them directly.
     */
    @Expose
    @SerializedName("wording")
    public String wording;
    @Expose
    @SerializedName("next_url")
    public String nextUrl;

    /**
     * Starts both fields empty, so an absent key leaves "" rather than null.
     */
    public Link() {
        this.wording = "";
        this.nextUrl = "";
    }

    /**
     * Reads wording before nextUrl, the order writeToParcel uses; changing one side alone swaps
     * the two values.
     */
    protected Link(Parcel in) {
        wording = in.readString();
        nextUrl = in.readString();
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };

    public String getWording() {
        return wording;
    }

    public String getNextUrl() {
        return nextUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wording);
        dest.writeString(nextUrl);
    }
}
