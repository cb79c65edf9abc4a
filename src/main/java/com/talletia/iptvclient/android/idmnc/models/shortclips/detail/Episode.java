/*
 * Gson model for one episode that can also be passed between Android components as a Parcelable.
 * writeToParcel writes eight values in a fixed order, and the Parcel constructor reads them back
 * in that same order; CREATOR calls that constructor when the system rebuilds an Episode. Any
 * field added or reordered must change both lists together, or values land in the wrong fields.
 */
package com.talletia.iptvclient.android.idmnc.models.shortclips.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Episode implements Parcelable {

    @SerializedName("badge")
    private String badge;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("duration_minute")
    private int durationMinute;

    @SerializedName("id")
    private String id;

    @SerializedName("synopsis")
    private String synopsis;

    @SerializedName("tag")
    private String tag;

    @SerializedName("title")
    private String title;

    /**
     * Has only a getter, yet it is still written to and read from the parcel, so its value
     * survives parceling.
     */
    @SerializedName("views_count")
    private int viewsCount;

    public int getViewsCount() {
        return viewsCount;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getBadge() {
        return badge;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setDurationMinute(int durationMinute) {
        this.durationMinute = durationMinute;
    }

    public int getDurationMinute() {
        return durationMinute;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Leaves out viewsCount even though it is parceled.
     */
    @Override
    public String toString() {
        return
                "Episode{" +
                        "badge = '" + badge + '\'' +
                        ",image_url = '" + imageUrl + '\'' +
                        ",duration_minute = '" + durationMinute + '\'' +
                        ",id = '" + id + '\'' +
                        ",synopsis = '" + synopsis + '\'' +
                        ",tag = '" + tag + '\'' +
                        ",title = '" + title + '\'' +
                        "}";
    }

    /**
     * Zero means the parcel holds no file descriptors, which fits the plain strings and ints
     * written below.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the contract: strings and ints alternate exactly as the Parcel constructor
     * reads them, and flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.badge);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.durationMinute);
        dest.writeString(this.id);
        dest.writeString(this.synopsis);
        dest.writeString(this.tag);
        dest.writeString(this.title);
        dest.writeInt(this.viewsCount);
    }

    /**
     * Left empty, so fields start null or 0 until Gson or the setters fill them.
     */
    public Episode() {
    }

    /**
     * Reads back in the order writeToParcel wrote: badge, imageUrl, durationMinute, id, synopsis,
     * tag, title, viewsCount.
     */
    protected Episode(Parcel in) {
        this.badge = in.readString();
        this.imageUrl = in.readString();
        this.durationMinute = in.readInt();
        this.id = in.readString();
        this.synopsis = in.readString();
        this.tag = in.readString();
        this.title = in.readString();
        this.viewsCount = in.readInt();
    }

    /**
     * Android finds this static field by name to unparcel Episodes; createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<Episode> CREATOR = new Parcelable.Creator<Episode>() {
        @Override
        public Episode createFromParcel(Parcel source) {
            return new Episode(source);
        }

        @Override
        public Episode[] newArray(int size) {
            return new Episode[size];
        }
    };
}
