/*
 * Parcelable clip entry holding five strings (author, image, play, view and title), all empty by
 * default. Parcel values are read back by position, so writeToParcel and the Parcel constructor
 * must list the fields in the same order. A new field has to go in the same place in both.
 */
package com.talletia.iptvclient.android.idmnc.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ClipItem implements Parcelable {
    private String author;
    private String image;
    private String play;
    private String view;
    private String title;

    public ClipItem() {
        this.author = "";
        this.image = "";
        this.play = "";
        this.view = "";
        this.title = "";
    }


    /**
     * Reads in writeToParcel's order. Swapping two reads would silently swap those two values
     * rather than fail.
     */
    protected ClipItem(Parcel in) {
        author = in.readString();
        image = in.readString();
        play = in.readString();
        view = in.readString();
        title = in.readString();
    }

    /**
     * Android uses this to rebuild a ClipItem from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<ClipItem> CREATOR = new Creator<ClipItem>() {
        @Override
        public ClipItem createFromParcel(Parcel in) {
            return new ClipItem(in);
        }

        @Override
        public ClipItem[] newArray(int size) {
            return new ClipItem[size];
        }
    };

    public String getAuthor() {
        return author;
    }

    public String getImage() {
        return image;
    }

    public String getPlay() {
        return play;
    }

    public String getView() {
        return view;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "ClipItem{" +
                "author='" + author + '\'' +
                ", image='" + image + '\'' +
                ", play='" + play + '\'' +
                ", view='" + view + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is author, image, play, view, title, matching the reads in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(author);
        dest.writeString(image);
        dest.writeString(play);
        dest.writeString(view);
        dest.writeString(title);
    }


}
