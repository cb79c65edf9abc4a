/*
 * Builds a media action request whose action is always "watch_on_tv", passing title, subtitle,
 * artwork, live flag and session id to the parent. Each constructor fills a different subset of
 * the extra fields and leaves the rest null or false, so readers must check which fields are set.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.PlaybackStatus;
import tv.mirada.iris.android.androidinterface.model.Recording;

public final class WatchOnTvRequest extends MediaActionRequest {
    public Channel partnerInfo;
    public BookmarkSettings pricing;
    public ContentItem previewInfo;
    public PlaybackStatus billing;
    public DeviceInfo deviceInfo;
    /**
     * Set to true only by the DeviceInfo constructor; every other constructor leaves it false.
     */
    public boolean hasDeviceInfo;
    public Recording promoInfo;

    /**
     * The only constructor that sets previewInfo, and together with the billing-only constructor
     * one of two that set billing.
     */
    public WatchOnTvRequest(String title, String subtitle, String artwork, Boolean isLive,
                            ContentItem namedFeatures, BookmarkSettings pricing,
                            PlaybackStatus billing, String sessionId) {
        super(isLive, "watch_on_tv", title, subtitle, artwork, sessionId);
        this.previewInfo = namedFeatures;
        this.pricing = pricing;
        this.billing = billing;
    }

    public WatchOnTvRequest(String title, String subtitle, String artwork, Boolean isLive,
                            Channel partnerInfo, BookmarkSettings pricing, String sessionId) {
        super(isLive, "watch_on_tv", title, subtitle, artwork, sessionId);
        this.partnerInfo = partnerInfo;
        this.pricing = pricing;
    }

    public WatchOnTvRequest(String title, String subtitle, String artwork, Boolean isLive,
                            PlaybackStatus billing, String sessionId) {
        super(isLive, "watch_on_tv", title, subtitle, artwork, sessionId);
        this.billing = billing;
    }

    public WatchOnTvRequest(String title, String subtitle, String artwork, Boolean isLive,
                            Recording promoInfo, BookmarkSettings pricing, String sessionId) {
        super(isLive, "watch_on_tv", title, subtitle, artwork, sessionId);
        this.promoInfo = promoInfo;
        this.pricing = pricing;
        this.billing = null;
    }

    public WatchOnTvRequest(String title, String subtitle, String artwork, Boolean isLive,
                            DeviceInfo deviceInfo, String sessionId) {
        super(isLive, "watch_on_tv", title, subtitle, artwork, sessionId);
        this.deviceInfo = deviceInfo;
        this.hasDeviceInfo = true;
    }
}
