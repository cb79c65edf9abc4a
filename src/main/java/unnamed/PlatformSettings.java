/*
 * Settings object used in two roles, whose fields are shared under double names. The cast
 * constructor keeps a context, a cast receiver proxy and a launcher, and prepares a
 * CastMetadataBuilder with default subtitle and audio languages. setCatchUpContent then stores
 * catch-up content, and loadMedia checks the flags, builds playback parameters for the stored type
 * and sends them through the proxy. The configuration constructor instead stores domains, formats,
 * a time zone, flags and a key store stream, which resolveDomain and loadKeyStore read. Members
 * cast fields back to their expected type, so using one role's method on the other role's instance
 * fails with ClassCastException.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Endpoint;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import android.content.Context;

import com.talletia.iptvclient.android.idmnc.R;

import java.io.InputStream;
import java.io.Serializable;
import java.security.KeyStore;
import java.util.Date;

import tv.mirada.iris.android.cast.CastClientListener;
import tv.mirada.iris.android.cast.CastException;
import tv.mirada.iris.android.cast.CastMetadataBuilder;
import tv.mirada.iris.android.cast.CastReceiverProxy;
import tv.mirada.iris.android.cast.DefaultCastTitleFormatter;
import tv.mirada.iris.android.cast.ExpandedControlLauncher;

public final class PlatformSettings {

    /**
     * Each name pairs the cast-role meaning with the configuration-role meaning; for example,
     * contextOrDomain holds a Context in one role and the domain string in the other.
     */
    public Object contextOrDomain;
    public Object proxyOrDomain;
    public Object launcherOrImagesPath;
    public String appId;
    public boolean bookmarkFound;
    public Object builderOrDateFormat;
    public Object contentTypeOrDateFormat;
    public boolean provisioningFound;
    public boolean concurrencyDelayFound;
    public Serializable channelOrZone;
    public Serializable deliveryOrAuto;
    public Object itemOrStream;
    public Object keyStoreOrContent;

    public PlatformSettings(Context context, CastReceiverProxy castReceiverProxy, ExpandedControlLauncher launcher) {
        this.contextOrDomain = context;
        this.proxyOrDomain = castReceiverProxy;
        this.launcherOrImagesPath = launcher;
        // provisioningFound and concurrencyDelayFound start false here, so loadMedia throws on a
        // fresh cast instance until they are set.
        this.bookmarkFound = false;
        this.provisioningFound = false;
        this.concurrencyDelayFound = false;

        DefaultCastTitleFormatter formatter = new DefaultCastTitleFormatter(context);
        CastMetadataBuilder builder = new CastMetadataBuilder(formatter);
        // The builder must be stored before the preference reads below, because they set the
        // languages on it through this field.
        this.builderOrDateFormat = builder;

        ContextPreferences prefs = ServiceLocator.getPreferences();
        CastMetadataBuilder metaBuilder = (CastMetadataBuilder) this.builderOrDateFormat;
        // Reads the saved subtitle language from the default preferences context, falling back to
        // the configured resource string when none is saved.
        String defaultSub = prefs.getString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "pref_logged_account_default_languages_subtitles", ((Context) this.contextOrDomain).getString(R.string.configuration_default_sub_lang));
        metaBuilder.setSubtitleLanguage(defaultSub);

        String defaultAud = prefs.getString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "pref_logged_account_default_languages_audio", ((Context) this.contextOrDomain).getString(R.string.configuration_default_aud_lang));
        ((CastMetadataBuilder) this.builderOrDateFormat).setAudioLanguage(defaultAud);
    }

    /**
     * Builds the base URL from the user service endpoint: the host gets an https prefix and a
     * trailing slash unless it already ends with one. Returns an empty string when the service or
     * endpoint is null or the host is empty.
     */
    public static String resolveBaseUrl() {
        UserService userService = IrisRuntime.userService;
        if (userService != null) {
            Endpoint endpoint = userService.getEndpoint();
            if (endpoint != null) {
                String host = endpoint.host;
                if (!host.isEmpty()) {
                    String base = "https://" + host;
                    if (!base.endsWith("/")) {
                        base = base + "/";
                    }
                    return base;
                }
            }
        }
        return "";
    }

    /**
     * Picks the first non-empty value among the base URL, proxyOrDomain (the CDN domain in the
     * configuration role) and resolveFallbackDomain.
     */
    public final String resolveDomain() {
        String baseUrl = resolveBaseUrl();
        boolean hasBase = StringChecks.isNotEmpty(baseUrl);
        if (hasBase) return baseUrl;

        String proxyDomain = (String) this.proxyOrDomain;
        boolean hasProxy = StringChecks.isNotEmpty(proxyDomain);
        if (hasProxy) return proxyDomain;

        return resolveFallbackDomain();
    }

    /**
     * Repeats the base URL check, so while that is empty the stored domain is returned; this is ""
     * when the domain argument was empty.
     */
    public final String resolveFallbackDomain() {
        String baseUrl = resolveBaseUrl();
        boolean hasBase = StringChecks.isNotEmpty(baseUrl);
        if (hasBase) return baseUrl;
        return (String) this.contextOrDomain;
    }

    // Constructor with appId
    public PlatformSettings(
        String appId,
        String domain,
        String cdnDomain,
        String imagesPath,
        Boolean bookmarkFlag,
        String dateFormat,
        String timeFormat,
        String timezone,
        Boolean provFlag,
        String streamingType,
        Boolean searchFlag,
        InputStream inputStream
    ) {
        // Defaults are assigned first, but every one except the domain, CDN domain and key store
        // is then overwritten by the arguments, even with null. keyStoreOrContent stays null until
        // loadKeyStore fills it.
        this.contextOrDomain = "";
        this.launcherOrImagesPath = "images/";
        this.bookmarkFound = true;
        this.builderOrDateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        this.contentTypeOrDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        this.channelOrZone = "UTC";
        this.provisioningFound = true;
        this.deliveryOrAuto = "auto";
        this.concurrencyDelayFound = false;
        this.itemOrStream = null;
        this.keyStoreOrContent = null;

        this.appId = appId;
        // Only these two are guarded: an empty domain keeps "", and an empty CDN domain leaves
        // proxyOrDomain null.
        if (StringChecks.isNotEmpty(domain)) {
            this.contextOrDomain = domain;
        }
        if (StringChecks.isNotEmpty(cdnDomain)) {
            this.proxyOrDomain = cdnDomain;
        }
        this.launcherOrImagesPath = imagesPath;
        // The Boolean arguments are unboxed, so a null flag throws NullPointerException.
        this.bookmarkFound = bookmarkFlag;
        this.builderOrDateFormat = dateFormat;
        this.contentTypeOrDateFormat = timeFormat;
        this.channelOrZone = timezone;
        this.provisioningFound = provFlag;
        this.deliveryOrAuto = streamingType;
        this.concurrencyDelayFound = searchFlag;
        this.itemOrStream = inputStream;
    }

    /**
     * Loads a default-type key store from the stored stream once and caches it in
     * keyStoreOrContent; later calls return the cached instance.
     */
    public final KeyStore loadKeyStore() {
        KeyStore keyStore = (KeyStore) this.keyStoreOrContent;
        if (keyStore == null) {
            try {
                // the password is a prefix followed by the reversed suffix
                String base = "KEYSTORE_PASSWORD_";
                String key = "XXXXXX";
                for (int i = 0; i < 6; i++) {
                    char c = key.charAt(6 - i - 1);
                    base = base + c;
                }
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                InputStream is = (InputStream) this.itemOrStream;
                keyStore.load(is, base.toCharArray());
                this.keyStoreOrContent = keyStore;
            } catch (Exception e) {
                // On any failure the error is printed and null returned without caching, so the
                // next call tries again.
                e.printStackTrace();
                keyStore = null;
            }
        }
        return keyStore;
    }

    /**
     * Does nothing without a receiver proxy. Provisioning and concurrency flags are always
     * required, and the bookmark flag is required unless the type is LIVE, STARTOVER, CATCHUP or
     * TRAILER. A missing flag throws CastException before any request is built.
     */
    public final void loadMedia() throws CastException {
        CastReceiverProxy receiverProxy = (CastReceiverProxy) this.proxyOrDomain;
        if (receiverProxy == null) return;

        PlaybackType contentType = (PlaybackType) this.contentTypeOrDateFormat;
        boolean isNonLive = (contentType != PlaybackType.LIVE
            && contentType != PlaybackType.STARTOVER
            && contentType != PlaybackType.CATCHUP
            && contentType != PlaybackType.TRAILER);
        if (isNonLive && !bookmarkFound) {
            throw new CastException("Bookmark not found");
        }
        if (!provisioningFound) {
            throw new CastException("Provisioning data not found");
        }
        if (!concurrencyDelayFound) {
            throw new CastException("Concurrency delay not found");
        }

        BasePlaybackViewModel params;

        // each playback type is sent as its own request kind
        switch (contentType.ordinal()) {
            case 0: {
                Event content = (Event) this.deliveryOrAuto;
                ErrorCode2 info = (ErrorCode2) IrisRuntime.mediaStreamService;
                params = PlayerStatsReporter.createEvent(7, content, info);
                break;
            }
            case 1: {
                Event content = (Event) this.deliveryOrAuto;
                ErrorCode2 info = (ErrorCode2) IrisRuntime.mediaStreamService;
                params = PlayerStatsReporter.createEvent(2, content, info);
                break;
            }
            case 2: {
                // Ordinal 2 takes the item from itemOrStream and attaches the content held in
                // keyStoreOrContent to the parameters.
                Content contentItem = (Content) this.keyStoreOrContent;
                PlayableItem item = (PlayableItem) this.itemOrStream;
                ErrorCode2 info = (ErrorCode2) IrisRuntime.mediaStreamService;
                BasePlaybackViewModel tmpParams = PlayerStatsReporter.createEvent(5, item, info);
                tmpParams.contentItem = contentItem;
                params = tmpParams;
                break;
            }
            case 3: {
                Event content = (Event) this.deliveryOrAuto;
                ErrorCode2 info = (ErrorCode2) IrisRuntime.mediaStreamService;
                params = PlayerStatsReporter.createEvent(5, content, info);
                break;
            }
            case 4: {
                PlayableItem item = (PlayableItem) this.itemOrStream;
                ErrorCode2 info = (ErrorCode2) IrisRuntime.mediaStreamService;
                params = PlayerStatsReporter.createEvent(4, item, info);
                break;
            }
            // Every ordinal above 4 adds the stored channel, playback mode 1 and the current time
            // to the parameters.
            default: {
                Event content = (Event) this.deliveryOrAuto;
                Channel channel = (Channel) this.channelOrZone;
                ErrorCode2 genericInfo = (ErrorCode2) IrisRuntime.mediaStreamService;
                BasePlaybackViewModel tmpParams = PlayerStatsReporter.createEvent(1, content, genericInfo);
                tmpParams.channel = channel;
                tmpParams.playbackMode = 1;
                tmpParams.timestamp = new Date();
                params = tmpParams;
                break;
            }
        }

        ErrorMapper2 playbackMapper = new ErrorMapper2();
        // The event type is mapped only when a playback key was produced; with a null key the
        // parameters keep whatever event type createEvent gave.
        String playbackKey = PlayerStatsReporter.buildPlaybackKey(playbackMapper);
        params.playbackKey = playbackKey;
        if (playbackKey != null) {
            params.eventType = PlayerStatsReporter.mapEventType(playbackKey);
        }

        // The media stream service's ads profile goes into the metadata before build, and the
        // listener wraps the stored launcher.
        CastMetadataBuilder metaBuilder = (CastMetadataBuilder) this.builderOrDateFormat;
        ErrorCode2 mediaStreamService = (ErrorCode2) IrisRuntime.mediaStreamService;
        String adsProfile = mediaStreamService.getAdsProfile();
        ExpandedControlLauncher launcher = (ExpandedControlLauncher) this.launcherOrImagesPath;
        receiverProxy.loadMedia(metaBuilder.setAdsProfile(adsProfile).build(), params, new CastClientListener(launcher));
    }

    /**
     * Stores the event, loads it into the builder and sets the type to CATCHUP, which exempts the
     * next loadMedia from the bookmark check.
     */
    public final void setCatchUpContent(Event content) {
        this.deliveryOrAuto = content;
        CastMetadataBuilder builder = (CastMetadataBuilder) this.builderOrDateFormat;
        builder.setContentDataForCatchUp(content);
        this.contentTypeOrDateFormat = PlaybackType.CATCHUP;
        String seriesId = content.seriesId;
        builder.setSeriesId(seriesId);
    }
}
