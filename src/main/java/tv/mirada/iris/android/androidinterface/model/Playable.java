package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * One way to play a content: the stream url with its system (CLEAR, RTSP, PREMIUM, MULTIRIGHTS,
 * ...) and provider. Subclasses add packaging, DRM and licence details.
 */
public class Playable implements Serializable {

    /** Packaging of a stream; the wire value is matched by fromValue. */
    public enum Packaging {
        DASH("dash"),
        HLS("hls"),
        ASSET("asset"),
        NONE("none");

        public final String value;

        Packaging(String value) {
            this.value = value;
        }

        /** Matches the wire value or the constant name, ignoring case; anything else is NONE. */
        public static Packaging fromValue(String value) {
            for (Packaging packaging : values()) {
                if (packaging.value.equalsIgnoreCase(value) || packaging.name().equalsIgnoreCase(value)) {
                    return packaging;
                }
            }
            return NONE;
        }
    }

    /** DRM system of a stream; the wire value is matched by fromValue. */
    public enum DRM {
        WV("wv"),
        WIDEVINE("widevine"),
        PLAYREADY("playready"),
        VCAS("vcas"),
        AES("aes"),
        CLEAR("clear"),
        OTHER("other");

        public final String value;

        DRM(String value) {
            this.value = value;
        }

        /** Matches the wire value or the constant name, ignoring case; anything else is OTHER. */
        public static DRM fromValue(String value) {
            for (DRM drm : values()) {
                if (drm.value.equalsIgnoreCase(value) || drm.name().equalsIgnoreCase(value)) {
                    return drm;
                }
            }
            return OTHER;
        }
    }

    public String url;
    public String sys;
    public String provider;
    public int startPadding;
    public int endPadding;
    /** Provisioning data used to ask for the licence of this playable. */
    public String licenseUrl;
    public Integer bookmarkPosition;

    public Playable(String url, String sys, String provider) {
        this.url = url;
        this.sys = sys;
        this.provider = provider;
    }

    /** The url that opens a playback session for this playable. */
    public String getUrlPlaybackSession() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Playable that = (Playable) o;
        return startPadding == that.startPadding &&
               endPadding == that.endPadding &&
               Objects.equals(url, that.url) &&
               Objects.equals(sys, that.sys) &&
               Objects.equals(provider, that.provider) &&
               Objects.equals(licenseUrl, that.licenseUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, sys, provider, startPadding, endPadding, licenseUrl);
    }

    @Override
    public String toString() {
        return "Playable{" +
               "url='" + url + '\'' +
               ", sys='" + sys + '\'' +
               ", provider='" + provider + '\'' +
               ", startPadding=" + startPadding +
               ", endPadding=" + endPadding +
               '}';
    }
}
