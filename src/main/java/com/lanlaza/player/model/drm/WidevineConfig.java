/*
 * Widevine DRM settings adding a proxy server string to the base type. The public constructor
 * fixes the type to WIDEVINE. The string is parcelled after the base type and read back after
 * super(in), so both sides keep the same order.
 */
package com.lanlaza.player.model.drm;

import android.os.Parcel;
import android.os.Parcelable;

public class WidevineConfig extends DRMConfig implements Parcelable {

    private String proxyServer;

    public WidevineConfig(String proxyServer) {
        this.proxyServer = proxyServer;
        setDrmType(PlayerDrmType.WIDEVINE);
    }

    public String getProxyServer() {
        return proxyServer;
    }

    public void setProxyServer(String proxyServer) {
        this.proxyServer = proxyServer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the type before the proxy server so the Parcel constructor can read them in that
        // sequence.
        super.writeToParcel(dest, flags);
        dest.writeString(this.proxyServer);
    }

    protected WidevineConfig(Parcel in) {
        super(in);
        this.proxyServer = in.readString();
    }

    /**
     * Used when a parcel names WidevineConfig, so proxyServer is restored along with the type.
     */
    public static final Creator<WidevineConfig> CREATOR = new Creator<WidevineConfig>() {
        @Override
        public WidevineConfig createFromParcel(Parcel source) {
            return new WidevineConfig(source);
        }

        @Override
        public WidevineConfig[] newArray(int size) {
            return new WidevineConfig[size];
        }
    };
}
