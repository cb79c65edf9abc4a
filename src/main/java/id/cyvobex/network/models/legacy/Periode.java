/*
 * Pairs a value with its unit, both strings, and can be read from JSON or passed between Android
 * components as a Parcelable.
 */
package id.cyvobex.network.models.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Periode implements Parcelable {
    @SerializedName("value")
    private String value;

    @SerializedName("unit")
    private String unit;

    /**
     * No-argument form leaves both fields null.
     */
    public Periode(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public Periode() {
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Reads value then unit, the same order writeToParcel writes them; swapping either side would
     * swap the two fields.
     */
    protected Periode(Parcel in) {
        value = in.readString();
        unit = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<Periode> CREATOR = new Parcelable.Creator<Periode>() {
        @Override
        public Periode createFromParcel(Parcel source) {
            return new Periode(source);
        }

        @Override
        public Periode[] newArray(int size) {
            return new Periode[size];
        }
    };

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(unit);
    }
}
