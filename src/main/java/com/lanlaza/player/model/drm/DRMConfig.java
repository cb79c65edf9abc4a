/*
 * Base DRM setting holding only the DRM type, which is written to a parcel as its ordinal or -1
 * for null. VerimatrixConfig and WidevineConfig call super in both writeToParcel and their Parcel
 * constructors before their own fields. The type is therefore written and read first.
 */
package com.lanlaza.player.model.drm;

import android.os.Parcel;
import android.os.Parcelable;

public class DRMConfig implements Parcelable {

    /**
     * Set by each subclass constructor; a plain DRMConfig leaves it null until setDrmType is
     * called.
     */
    private PlayerDrmType drmType;

    public PlayerDrmType getDrmType() {
        return drmType;
    }

    public void setDrmType(PlayerDrmType drmType) {
        this.drmType = drmType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.drmType == null ? -1 : this.drmType.ordinal());
    }

    public DRMConfig() {
    }

    protected DRMConfig(Parcel in) {
        int tmpDrmType = in.readInt();
        this.drmType = tmpDrmType == -1 ? null : PlayerDrmType.values()[tmpDrmType];
    }

    /**
     * Builds a base DRMConfig only; subclasses declare their own CREATOR so their extra fields are
     * read.
     */
    public static final Creator<DRMConfig> CREATOR = new Creator<DRMConfig>() {
        @Override
        public DRMConfig createFromParcel(Parcel source) {
            return new DRMConfig(source);
        }

        @Override
        public DRMConfig[] newArray(int size) {
            return new DRMConfig[size];
        }
    };


}
