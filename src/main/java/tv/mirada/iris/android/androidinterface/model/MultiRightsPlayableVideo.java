/*
 * Value object describing one playable video option: packaging, provider, licence, advertising
 * data, whether DRM is persistent, and ads details. All fields are final and are set once by the
 * constructor. equals, hashCode and toString all cover the same six fields.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.Objects;

public class MultiRightsPlayableVideo {

	public final Playable.Packaging packaging;
	public final String provider;
	public final VideoLicense videoLicense;
	public final AdvertisementInfo advertisementInfo;
	public final boolean isDrmPersistent;
	public final AdsDetails adsDetails;

	public MultiRightsPlayableVideo(Playable.Packaging packaging, String provider, VideoLicense videoLicense, AdvertisementInfo advertisementInfo, boolean isDrmPersistent, AdsDetails adsDetails) {
		this.provider = provider;
		this.packaging = packaging;
		this.videoLicense = videoLicense;
		this.advertisementInfo = advertisementInfo;
		this.isDrmPersistent = isDrmPersistent;
		this.adsDetails = adsDetails;
	}

	/**
	 * Matches only exactly the same class and compares packaging with ==. isDrmPersistent is boxed
	 * for Objects.equals, which gives the same result as comparing the two booleans directly.
	 */
	@Override
	public final boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		MultiRightsPlayableVideo that = (MultiRightsPlayableVideo) o;
		return packaging == that.packaging && Objects.equals(provider, that.provider) && Objects.equals(videoLicense, that.videoLicense) && Objects.equals(
				advertisementInfo, that.advertisementInfo) && Objects.equals(isDrmPersistent, that.isDrmPersistent) && Objects.equals(adsDetails, that.adsDetails);
	}

	@Override
	public final int hashCode()
	{
		return Objects.hash(packaging, provider, videoLicense, advertisementInfo, isDrmPersistent, adsDetails);
	}

	@Override
	public final String toString()
	{
		return "MultiRightsPlayableVideo{" +
				"packaging=" + packaging +
				", provider='" + provider + '\'' +
				", videoLicense=" + videoLicense +
				", advertisementInfo=" + advertisementInfo +
				", isDrmPersistent=" + isDrmPersistent +
				", adsDetails=" + adsDetails +
				'}';
	}
}
