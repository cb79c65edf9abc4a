/*
 * Describes one playback: title, content URL, optional DRM settings, mode, a resume duration, an
 * optional VAST ad URL and a user id. The Builder fills one instance and also sets the
 * isDrmContent, isContinous and isIncludeAds flags along with their values. The class is
 * Parcelable, so it can travel in Android Parcels. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order.
 */
package com.lanlaza.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.lanlaza.player.model.drm.DRMConfig;

public class PlayerConfig implements Parcelable {

    /**
     * Main Config
     */
    private String title;
    private String urlContent;
    /**
     * True only when the Builder was given a non-null DRM config; the plain setter changes it
     * independently of drmConfig.
     */
    private boolean isDrmContent;
    private DRMConfig drmConfig;
    private PlayerMode playerMode;
    /**
     * Set by Builder.withLastDuration together with lastDuration.
     */
    private boolean isContinous;
    private int lastDuration;
    /**
     * Set by Builder.withUrlVast only for a non-empty URL.
     */
    private boolean isIncludeAds;
    private String urlVast;
    private String userId;

    public PlayerConfig() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrlContent() {
        return urlContent;
    }

    public void setUrlContent(String urlContent) {
        this.urlContent = urlContent;
    }

    public boolean isDrmContent() {
        return isDrmContent;
    }

    public void setDrmContent(boolean drmContent) {
        isDrmContent = drmContent;
    }

    public DRMConfig getDrmConfig() {
        return drmConfig;
    }

    public void setDrmConfig(DRMConfig drmConfig) {
        this.drmConfig = drmConfig;
    }

    public PlayerMode getPlayerMode() {
        return playerMode;
    }

    public void setPlayerMode(PlayerMode playerMode) {
        this.playerMode = playerMode;
    }

    public boolean isContinous() {
        return isContinous;
    }

    public void setContinous(boolean continous) {
        isContinous = continous;
    }

    public int getLastDuration() {
        return lastDuration;
    }

    public void setLastDuration(int lastDuration) {
        this.lastDuration = lastDuration;
    }

    public boolean isIncludeAds() {
        return isIncludeAds;
    }

    public void setIncludeAds(boolean includeAds) {
        isIncludeAds = includeAds;
    }

    public String getUrlVast() {
        return urlVast;
    }

    public void setUrlVast(String urlVast) {
        this.urlVast = urlVast;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.urlContent);
        // Booleans travel as one byte each and are read back as true for any nonzero value.
        dest.writeByte(this.isDrmContent ? (byte) 1 : (byte) 0);
        // writeParcelable records the concrete class, so a VerimatrixConfig or WidevineConfig
        // comes back as that subclass with its extra fields.
        dest.writeParcelable(this.drmConfig, flags);
        // The enum is stored as its ordinal, with -1 for null; reordering PlayerMode changes which
        // number stands for which mode.
        dest.writeInt(this.playerMode == null ? -1 : this.playerMode.ordinal());
        dest.writeByte(this.isContinous ? (byte) 1 : (byte) 0);
        dest.writeInt(this.lastDuration);
        dest.writeByte(this.isIncludeAds ? (byte) 1 : (byte) 0);
        dest.writeString(this.urlVast);
        dest.writeString(this.userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in the order writeToParcel writes them; any change to one side must be mirrored
     * in the other.
     */
    protected PlayerConfig(Parcel in) {
        this.title = in.readString();
        this.urlContent = in.readString();
        this.isDrmContent = in.readByte() != 0;
        // The DRMConfig class loader is used to find the subclass named in the parcel.
        this.drmConfig = in.readParcelable(DRMConfig.class.getClassLoader());
        int tmpPlayerMode = in.readInt();
        this.playerMode = tmpPlayerMode == -1 ? null : PlayerMode.values()[tmpPlayerMode];
        this.isContinous = in.readByte() != 0;
        this.lastDuration = in.readInt();
        this.isIncludeAds = in.readByte() != 0;
        this.urlVast = in.readString();
        this.userId = in.readString();
    }

    /**
     * Android requires this static CREATOR to rebuild PlayerConfig objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<PlayerConfig> CREATOR = new Parcelable.Creator<PlayerConfig>() {
        @Override
        public PlayerConfig createFromParcel(Parcel source) {
            return new PlayerConfig(source);
        }

        @Override
        public PlayerConfig[] newArray(int size) {
            return new PlayerConfig[size];
        }
    };

    /**
     * Every with-call changes one shared PlayerConfig, and build returns that same object, so
     * calls made after build still alter it.
     */
    public static class Builder {
        private PlayerConfig playerConfig;

        public Builder() {
            this.playerConfig = new PlayerConfig();
        }

        public Builder withTitle(String title) {
            this.playerConfig.setTitle(title);
            return this;
        }

        public Builder withUserID(String userID) {
            this.playerConfig.setUserId(userID);
            return this;
        }

        public Builder withUrlContent(String urlContent) {
            this.playerConfig.setUrlContent(urlContent);
            return this;
        }

        /**
         * A non-null config also turns on the DRM flag; null turns the flag off but leaves any
         * config stored by an earlier call.
         */
        public Builder withDrmConfig(DRMConfig drmConfig) {
            if (drmConfig != null) {
                this.playerConfig.setDrmContent(true);
                this.playerConfig.setDrmConfig(drmConfig);
            } else {
                this.playerConfig.setDrmContent(false);
            }
            return this;
        }

        @NonNull
        public Builder withPlayerMode(PlayerMode playerMode) {
            this.playerConfig.setPlayerMode(playerMode);
            return this;
        }

        /**
         * Any value, including 0, marks the playback as continuous.
         */
        public Builder withLastDuration(int lastDuration) {
            this.playerConfig.setContinous(true);
            this.playerConfig.setLastDuration(lastDuration);
            return this;
        }

        public Builder withUrlVast(String urlVast) {
            // A null or empty URL is ignored, so any earlier ad setting stays as it was.
            if (urlVast != null && !urlVast.equals("")) {
                this.playerConfig.setIncludeAds(true);
                this.playerConfig.setUrlVast(urlVast);
            }
            return this;
        }

        public PlayerConfig build() {
            return this.playerConfig;
        }
    }
}
