/*
 * Parcelable base model for a displayable content item. Gson fills its fields from JSON, and
 * several keys are renamed with @SerializedName. The fields are protected so that subclasses such
 * as VODModel can assign values directly. Most fields start with non-null defaults, for example
 * badge "No" and an empty bundle list. The views and likes visibility flags are stored as
 * ShowStatus strings and exposed as Booleans. writeToParcel and the Parcel constructor move all
 * fourteen fields in one fixed order, so an instance can be rebuilt from a Parcel.
 */
package com.talletia.iptvclient.android.idmnc.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Poster implements Parcelable {
    protected String id = "";
    @SerializedName("image_url")
    protected String imageUrl = "";
    protected String type = "";
    @SerializedName("badge")
    protected String badge = "No";
    protected String title = "";
    protected Boolean isGeoblocked = false;
    protected List<Integer> bundle = new ArrayList<Integer>();
    @SerializedName("duration_minute")
    protected String durationMinute = "";
    @SerializedName("last_time")
    protected String lastTime = "";
    @SerializedName("id_content_core")
    protected String contentCoreId = "";
    /**
     * badgeType and the three fields below have no initializer, so viewsCount defaults to 0 and
     * the two show flags default to null.
     */
    @SerializedName("badge_type")
    protected String badgeType;

    @SerializedName("show_views_count")
    private String showViewsCount;

    @SerializedName("views_count")
    private int viewsCount;

    @SerializedName("show_likes_count")
    private String showLikesCount;

    /**
     * This constructor runs the field initializers above, so instances Gson builds through it keep
     * those defaults for any keys the JSON omits.
     */
    public Poster() {

    }

    public int getViewsCount() {
        return viewsCount;
    }

    public void setViewsCount(int viewsCount) {
        this.viewsCount = viewsCount;
    }

    /**
     * Returns true only when the stored string equals the string form of ShowStatus.YES; any other
     * stored value, including the NO form, gives false.
     */
    public Boolean getShowLikesCount() {
        return showLikesCount.equals(ShowStatus.YES.toString());
    }

    public Boolean getShowViewsCount() {
        return showViewsCount.equals(ShowStatus.YES.toString());
    }

    /**
     * Stores the string form of YES for true and NO for false, so a later getShowViewsCount()
     * returns the same Boolean. The argument is unboxed, so it must not be null.
     */
    public void setShowViewsCount(Boolean show) {
        ShowStatus showStatus = show? ShowStatus.YES: ShowStatus.NO;
        this.showViewsCount = showStatus.toString();
    }

    public void setShowLikesCount(Boolean show) {
        ShowStatus showStatus = show? ShowStatus.YES: ShowStatus.NO;
        this.showLikesCount = showStatus.toString();
    }

    public String getDurationMinute() {
        return durationMinute;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getContentCoreId() {
        return contentCoreId;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public String getBadge() {
        return badge;
    }

    public String getBadgeType() {
        return badgeType;
    }

    public String getTitle() {
        return title;
    }

    public Boolean isGeoblocked() {
        return isGeoblocked;
    }

    public List<Integer> getBundle() {
        return bundle;
    }

    // Parcelling part
    protected Poster(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them. A Parcel stores values
        // without names, so adding, removing or reordering a field on only one side shifts every
        // later read; for example, swapping the badgeType and title reads would put the title into
        // badgeType.
        this.id = in.readString();
        this.imageUrl = in.readString();
        this.type = in.readString();
        this.badge = in.readString();
        this.badgeType = in.readString();
        this.title = in.readString();
        // readValue restores the Boolean together with its null state, matching the writeValue
        // call.
        this.isGeoblocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // A fresh list is created because readList appends into whatever list it is given.
        this.bundle = new ArrayList<Integer>();
        in.readList(this.bundle, Integer.class.getClassLoader());
        this.showLikesCount = in.readString();
        this.showViewsCount = in.readString();
        this.viewsCount = in.readInt();

        this.durationMinute = in.readString();
        this.lastTime = in.readString();
        this.contentCoreId = in.readString();
    }

    /**
     * Android uses this creator to rebuild Poster instances and Poster arrays from a Parcel.
     */
    public static final Parcelable.Creator<Poster> CREATOR = new Parcelable.Creator<Poster>() {
        @Override
        public Poster createFromParcel(Parcel in) {
            return new Poster(in);
        }

        @Override
        public Poster[] newArray(int size) {
            return new Poster[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 reports that no special objects such as file descriptors are among the
        // contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the Parcel layout that the Parcel constructor reads back.
        dest.writeString(this.id);
        dest.writeString(this.imageUrl);
        dest.writeString(this.type);
        dest.writeString(this.badge);
        dest.writeString(this.badgeType);
        dest.writeString(this.title);
        dest.writeValue(this.isGeoblocked);
        dest.writeList(this.bundle);
        dest.writeString(this.showLikesCount);
        dest.writeString(this.showViewsCount);
        dest.writeInt(this.viewsCount);
        dest.writeString(this.durationMinute);
        dest.writeString(this.lastTime);
        dest.writeString(this.contentCoreId);
    }
}
