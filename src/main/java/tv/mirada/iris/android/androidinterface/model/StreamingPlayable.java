/*
 * Streaming form of Playable that adds packaging, DRM scheme and provider, tracking, advertising
 * and ads data. The short constructor sets DRM to OTHER and packaging to NONE, while the long one
 * takes both as given, even if null. drmInfo, trackingInfo and advertisementInfo have no
 * constructor argument and are set through their fields. Equality needs the same class and equal
 * Playable state, then compares every field added here.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.Objects;

public class StreamingPlayable extends Playable {

    public Playable.Packaging packaging;
    public Playable.DRM drm;
    public DrmInfo drmInfo;
    public TrackingInfo trackingInfo;
    public AdvertisementInfo advertisementInfo;
    public String drmProvider;
    public Boolean isDrmPersistent = false;
    public AdsDetails adsDetails;

    public StreamingPlayable(String url, String sys, String provider) {
        super(url, sys, provider);
        this.drm = Playable.DRM.OTHER;
        this.packaging = Playable.Packaging.NONE;
    }

    public StreamingPlayable(String url, String sys, String provider, Playable.Packaging packaging, Playable.DRM drm, String drmProvider, AdsDetails adsDetails) {
        super(url, sys, provider);
        this.drm = drm;
        this.packaging = packaging;
        this.drmProvider = drmProvider;
        this.adsDetails = adsDetails;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance never equals an object of any other
        // class, subclasses included.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) {
            return false;
        }
        StreamingPlayable that = (StreamingPlayable) o;
        return packaging == that.packaging &&
               drm == that.drm &&
               Objects.equals(drmInfo, that.drmInfo) &&
               Objects.equals(trackingInfo, that.trackingInfo) &&
               Objects.equals(advertisementInfo, that.advertisementInfo) &&
               Objects.equals(drmProvider, that.drmProvider) &&
               Objects.equals(isDrmPersistent, that.isDrmPersistent) &&
               Objects.equals(adsDetails, that.adsDetails);
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(super.hashCode(), packaging, drm, drmInfo, trackingInfo, advertisementInfo, drmProvider, isDrmPersistent, adsDetails);
    }

    @Override
    public final String toString() {
        // url, sys, provider and both paddings are inherited from Playable.
        return "StreamingPlayable{" +
               "url='" + url + '\'' +
               ", sys='" + sys + '\'' +
               ", provider='" + provider + '\'' +
               ", drmProvider='" + drmProvider + '\'' +
               ", startPadding=" + startPadding +
               ", endPadding=" + endPadding +
               ", packaging=" + packaging +
               ", drm=" + drm +
               ", drmInfo=" + drmInfo +
               ", trackingInfo=" + trackingInfo +
               ", advertisementInfo=" + advertisementInfo +
               ", isDrmPersistent=" + isDrmPersistent +
               ", adsDetails=" + adsDetails +
               '}';
    }

}
