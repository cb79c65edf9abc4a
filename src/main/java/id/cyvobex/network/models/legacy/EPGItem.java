/*
 * Gson fills the fields from a schedule response, while the Parcelable side copies all nine
 * fields, selection included, in one fixed order. Reading and writing must keep that order step
 * for step, or values land in the wrong fields.
 */
package id.cyvobex.network.models.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One programme of a channel schedule. The JSON uses the short keys "s", "e" and "t" for start,
 * end and title; mpd and k are the catchup stream and its key. selected is kept on the device
 * only, for the list highlight.
 */
public class EPGItem implements Parcelable {

    @SerializedName("s")
    private String start = "";
    @SerializedName("e")
    private String end = "";
    @SerializedName("t")
    private String title = "";
    @SerializedName("synopsis")
    private String synopsis = "";
    @SerializedName("mpd")
    private String mpd = "";
    @SerializedName("k")
    private String k = "";
    /**
     * Absent from the JSON, this flag and isPlayable stay false.
     */
    @SerializedName("is_live")
    private boolean isLive;
    @SerializedName("is_playable")
    private boolean isPlayable;

    /**
     * Being transient, Gson skips it, so a freshly parsed item is unselected. The parcel still
     * carries the flag, so a selection survives being passed on.
     */
    private transient boolean selected;

    public EPGItem() {
    }

    /**
     * Reads six strings and then three flag bytes, exactly as writeToParcel writes them; any
     * non-zero byte reads back as true.
     */
    protected EPGItem(Parcel in) {
        start = in.readString();
        end = in.readString();
        title = in.readString();
        synopsis = in.readString();
        mpd = in.readString();
        k = in.readString();
        isLive = in.readByte() != 0;
        isPlayable = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    public static final Creator<EPGItem> CREATOR = new Creator<EPGItem>() {
        @Override
        public EPGItem createFromParcel(Parcel in) {
            return new EPGItem(in);
        }

        @Override
        public EPGItem[] newArray(int size) {
            return new EPGItem[size];
        }
    };

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getTitle() {
        return title;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getMpd() {
        return mpd;
    }

    public String getK() {
        return k;
    }

    public boolean isLive() {
        return isLive;
    }

    public boolean isPlayable() {
        return isPlayable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(start);
        dest.writeString(end);
        dest.writeString(title);
        dest.writeString(synopsis);
        dest.writeString(mpd);
        dest.writeString(k);
        // Each boolean goes as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isLive ? 1 : 0));
        dest.writeByte((byte) (isPlayable ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
