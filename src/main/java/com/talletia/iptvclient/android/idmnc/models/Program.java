/*
 * Parcelable model for a program entry with a name, image URLs, a title, prologue and epilogue
 * text, a nested Link, a priority and a status. Gson maps each field from its @SerializedName key.
 * Every field carries @Expose, so all of them are kept even when Gson is set to skip unexposed
 * fields. writeToParcel and the Parcel constructor move the nine fields in the same order, and the
 * Link is handled by its own Parcelable code.
 */
package com.talletia.iptvclient.android.idmnc.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Program  implements Parcelable{

    @Expose
    @SerializedName("name")
    public String name = "";

    @Expose
    @SerializedName("thumb_url")
    public String thumbUrl = "";

    @Expose
    @SerializedName("icon_gift_url")
    public String iconGiftUrl = "";

    @Expose
    @SerializedName("title")
    public String title = "";

    @Expose
    @SerializedName("prologue")
    public String prologue = "";

    @Expose
    @SerializedName("epilogue")
    public String epilogue = "";

    @Expose
    @SerializedName("link")
    public Link link = new Link();

    /**
     * Without a priority key the value stays at Integer.MAX_VALUE, the largest int, and without a
     * status key the status stays 0.
     */
    @Expose
    @SerializedName("priority")
    public Integer priority = Integer.MAX_VALUE;

    @Expose
    @SerializedName("status")
    public Integer status = 0;

    public Program() {
    }

    public String getName() {
        return name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getIconGiftUrl() {
        return iconGiftUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPrologue() {
        return prologue;
    }

    public String getEpilogue() {
        return epilogue;
    }

    public Link getLink() {
        return link;
    }

    public Integer getPriority() {
        return priority;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Static accessor that returns the same CREATOR instance Android uses.
     */
    public static Creator<Program> getCREATOR() {
        return CREATOR;
    }

    /**
     * parcelling area
     */

    protected Program(Parcel in) {
        // The read order must match writeToParcel exactly, because the Parcel holds values without
        // names. The link is read with Link's class loader so that its creator can be found.
        name = in.readString();
        thumbUrl = in.readString();
        iconGiftUrl = in.readString();
        title = in.readString();
        prologue = in.readString();
        epilogue = in.readString();
        link = in.readParcelable(Link.class.getClassLoader());
        // readValue returns the boxed Integer written by writeValue, so a null priority or status
        // survives the round trip.
        priority = (Integer) in.readValue(Integer.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {

        destination.writeString(name);
        destination.writeString(thumbUrl);
        destination.writeString(iconGiftUrl);
        destination.writeString(title);
        destination.writeString(prologue);
        destination.writeString(epilogue);
        // Passes flags through so the Link writes itself under the same conditions as this object.
        destination.writeParcelable(link, flags);
        destination.writeValue(priority);
        destination.writeValue(status);
    }

    public static final Parcelable.Creator<Program> CREATOR = new Parcelable.Creator<Program>() {

        @Override
        public Program createFromParcel(Parcel source) {
            return new Program(source);
        }

        @Override
        public Program[] newArray(int size) {
            return new Program[size];
        }
    };

}
