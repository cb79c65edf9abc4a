/*
 * Holds the DRM settings needed to request a playback licence: the license server, system and
 * provider, optional request headers, and token renewal data. Every field is public and mutable.
 * The constructor sets only licenseServerUrl, and callers fill in the rest directly or add headers
 * one at a time. equals and hashCode cover all nine fields, while toString reports only whether a
 * renew token is present.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class DrmInfo {

    public Playable.DRM drm;
    public String licenseServerUrl;
    public String licenseSystem;
    public String drmProvider;
    /**
     * Stays null until addLicenseHeader is first called, so an instance with no headers is not
     * equal to one whose header map exists but is empty.
     */
    public HashMap licenseHeaders;
    public String renewToken;
    public Integer tokenExpirationInSecs;
    public Date tokenExpiration;
    public String renewalUrl;

    public DrmInfo(String licenseServerUrl) {
        this.licenseServerUrl = licenseServerUrl;
    }

    /**
     * Creates the map on first use; a repeated key replaces the earlier value, as HashMap.put
     * does.
     */
    public final void addLicenseHeader(String key, String value) {
        if ( this.licenseHeaders == null ){
            this.licenseHeaders = new HashMap();
        }
        this.licenseHeaders.put(key, value);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;

        if (o != null && getClass() == o.getClass()) {
            DrmInfo drmInfo = (DrmInfo) o;
            // drm is compared with ==, by identity, and the other fields with Objects.equals, so
            // two nulls count as a match.
            return (Objects.equals(licenseServerUrl, drmInfo.licenseServerUrl) &&
                    Objects.equals(licenseSystem, drmInfo.licenseSystem) &&
                    drm == drmInfo.drm &&
                    Objects.equals(drmProvider, drmInfo.drmProvider) &&
                    Objects.equals(licenseHeaders, drmInfo.licenseHeaders) &&
                    Objects.equals(renewToken, drmInfo.renewToken) &&
                    Objects.equals(tokenExpirationInSecs, drmInfo.tokenExpirationInSecs) &&
                    Objects.equals(tokenExpiration, drmInfo.tokenExpiration) &&
                    Objects.equals(renewalUrl, drmInfo.renewalUrl));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(licenseServerUrl, licenseSystem, drm, drmProvider, licenseHeaders, renewToken, tokenExpirationInSecs, tokenExpiration, renewalUrl);
    }

    @Override
    public final String toString() {
        // Prints renewToken as true or false depending on whether it is set, so the token value
        // itself never appears in the output.
        return "DrmInfo{" +
                "licenseServerUrl='" + licenseServerUrl + '\'' +
                ", licenseSystem='" + licenseSystem + '\'' +
                ", drm=" + drm +
                ", drmProvider='" + drmProvider + '\'' +
                ", licenseHeaders=" + licenseHeaders +
                ", renewToken=" + (renewToken != null) +
                ", tokenExpirationInSecs=" + tokenExpirationInSecs +
                ", tokenExpiration=" + tokenExpiration +
                ", renewalUrl=" + renewalUrl +
                '}';
    }
}
