/*
 * Verimatrix DRM settings: a proxy address and a company name, on top of the base type. The public
 * constructor fixes the type to VERIMATRIX. In a parcel the two strings follow the base type, and
 * the Parcel constructor reads them back in that order after super has read the type.
 */
package com.lanlaza.player.model.drm;

import android.os.Parcel;

public class VerimatrixConfig extends DRMConfig {

    private String proxyAddress;
    private String companyName;

    public VerimatrixConfig(String proxyAddress, String companyName) {
        this.proxyAddress = proxyAddress;
        this.companyName = companyName;
        setDrmType(PlayerDrmType.VERIMATRIX);
    }

    public String getproxyAddress() {
        return proxyAddress;
    }

    /**
     * The argument is stored as the proxy address.
     */
    public void setproxyAddress(String merchantId) {
        this.proxyAddress = merchantId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base type must be written first so that super(in) reads it back before the strings.
        super.writeToParcel(dest, flags);
        dest.writeString(this.proxyAddress);
        dest.writeString(this.companyName);
    }

    /**
     * Runs the base read first, then proxyAddress before companyName, matching writeToParcel.
     */
    protected VerimatrixConfig(Parcel in) {
        super(in);
        this.proxyAddress = in.readString();
        this.companyName = in.readString();
    }

    /**
     * Found through the class name that writeParcelable records, so a PlayerConfig restores this
     * subclass rather than a base DRMConfig.
     */
    public static final Creator<VerimatrixConfig> CREATOR = new Creator<VerimatrixConfig>() {
        @Override
        public VerimatrixConfig createFromParcel(Parcel source) {
            return new VerimatrixConfig(source);
        }

        @Override
        public VerimatrixConfig[] newArray(int size) {
            return new VerimatrixConfig[size];
        }
    };
}
