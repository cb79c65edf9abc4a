/*
 * Parcelable video clip with text metadata and a mutable view count. The private Parcel
 * constructor must read fields in the same order writeToParcel writes them: content id, title,
 * description, card image URL, video URL, then view count. getCardImageURI turns the image URL
 * string into a URI, or null when parsing fails.
 */
package com.talletia.iptvclient.android.idmnc.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.URI;
import java.net.URISyntaxException;

public class Clip implements Parcelable {
    /**
     * Raw-typed Creator. Android calls createFromParcel to rebuild a Clip from data written by
     * writeToParcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Clip createFromParcel(Parcel in) {
            return new Clip(in);
        }

        public Clip[] newArray(int size) {
            return new Clip[size];
        }
    };
    private final String mContentId;
    private final String mTitle;
    private final String mDescription;
    private final String mCardImageUrl;
    private final String mVideoUrl;
    private int mViewCount;

    /**
     * The view count starts at 0. The arguments begin with title and end with contentId, unlike
     * the parcel order, which starts with the content id.
     */
    public Clip(String title, String description, String backgroundImageUrl, String videoUrl, String contentId) {
        this.mContentId = contentId;
        this.mTitle = title;
        this.mDescription = description;
        this.mCardImageUrl = backgroundImageUrl;
        this.mVideoUrl = videoUrl;
    }

    private Clip(Parcel in) {
        this.mContentId = in.readString();
        this.mTitle = in.readString();
        this.mDescription = in.readString();
        this.mCardImageUrl = in.readString();
        this.mVideoUrl = in.readString();
        this.mViewCount = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public String getContentId() {
        return mContentId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public String getCardImageUrl() {
        return mCardImageUrl;
    }

    /**
     * Returns null for a malformed string such as "a b", where the space raises
     * URISyntaxException. A null URL makes the URI constructor throw NullPointerException, which
     * this method does not catch.
     */
    URI getCardImageURI() {
        try {
            return new URI(getCardImageUrl());
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /**
     * Pre-increments and returns the new value, so a count of 4 becomes 5 and 5 is returned.
     */
    int incrementViewCount() {
        return ++this.mViewCount;
    }

    /**
     * Overwrites the count outright. It is written to the parcel last, after the five strings.
     */
    public void setViewCount(int viewCount) {
        this.mViewCount = viewCount;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.mContentId);
        out.writeString(this.mTitle);
        out.writeString(this.mDescription);
        out.writeString(this.mCardImageUrl);
        out.writeString(this.mVideoUrl);
        out.writeInt(this.mViewCount);
    }

    @Override
    public String toString() {
        return "Clip{" +
                ", contentId='" + mContentId + '\'' +
                ", title='" + mTitle + '\'' +
                ", videoUrl='" + mVideoUrl + '\'' +
                ", cardImageUrl='" + mCardImageUrl + '\'' +
                ", viewCount='" + mViewCount + '\'' +
                '}';
    }
}
