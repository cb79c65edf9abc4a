/*
 * Holds one program entry with display texts, a thumbnail and gift icon URL, a Link, a priority
 * and a status code. Gson reads it from JSON, and it can also travel as a Parcelable. Defaults
 * apply when keys are missing: empty strings, a new Link, the largest int for priority and 0 for
 * status.
 */
package id.cyvobex.network.models.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Program implements Parcelable {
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
    @Expose
    @SerializedName("priority")
    public Integer priority = Integer.MAX_VALUE;
    @Expose
    @SerializedName("status")
    public Integer status = 0;

    public Program() {
    }

    /**
     * Reads in the same order writeToParcel writes. Link is rebuilt through its own Parcelable
     * creator using Link's class loader. readValue restores a null Integer as null, so priority
     * and status can come back null even though their initializers are not.
     */
    protected Program(Parcel in) {
        name = in.readString();
        thumbUrl = in.readString();
        iconGiftUrl = in.readString();
        title = in.readString();
        prologue = in.readString();
        epilogue = in.readString();
        link = in.readParcelable(Link.class.getClassLoader());
        priority = (Integer) in.readValue(Integer.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<Program> CREATOR = new Creator<Program>() {
        @Override
        public Program createFromParcel(Parcel in) {
            return new Program(in);
        }

        @Override
        public Program[] newArray(int size) {
            return new Program[size];
        }
    };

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
     * Static accessor that returns the same CREATOR instance as the field.
     */
    public static Creator<Program> getCREATOR() {
        return CREATOR;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(thumbUrl);
        dest.writeString(iconGiftUrl);
        dest.writeString(title);
        dest.writeString(prologue);
        dest.writeString(epilogue);
        // writeParcelable records the Link's class name before its contents, and writes a null
        // link as null, which readParcelable then returns as null.
        dest.writeParcelable(link, flags);
        // writeValue tags each Integer with its type, so null and non-null values both round-trip
        // through readValue.
        dest.writeValue(priority);
        dest.writeValue(status);
    }
}
