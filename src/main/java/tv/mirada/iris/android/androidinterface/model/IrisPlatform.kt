/*
 * Builds a platform description from a configuration source and caller-supplied app details. The
 * init block reads typed values by IrisPlatformConfigurationKey and packs them, with the
 * constructor arguments, into three read-only settings properties. Only name and those three
 * properties are kept on the object; configuration, appId, the URLs, appVersion and the
 * certificate stream are plain constructor parameters, visible only during initialization. Every
 * value is read once at construction, so the settings keep what the configuration held at that
 * moment. toString reports just the name.
 */
package tv.mirada.iris.android.androidinterface.model

import java.io.InputStream

/**
 * Object representing an Platform configuration.
 */
class IrisPlatform(
    val name: String,
    configuration: IrisDefaultConfiguration<*>,
    appId: String?,
    defaultUrl: String?,
    configuredUrl: String?,
    appVersion: String?,
    certificatesInputStream: InputStream
) {
    /**
     * Combines the caller's app id, default and configured URLs and certificate stream with the
     * SDP_CONN values read from the configuration.
     */
    val connectionSettings: PlatformConnectionSettings

    /**
     * Holds six SDP_CACHE hour and interval integers plus the PVR selection cache flag.
     */
    val cacheSettings: PlatformCacheSettings

    /**
     * Holds the app version and name, the adult content filter flag and one enabled flag per
     * SDP_GENERIC service key.
     */
    val features: PlatformGenericSettings

    /**
     * All three vals are declared without initializers, so each must be assigned exactly once here
     * before construction finishes, or the class does not compile.
     */
    init {
        // Connection values are read into locals first so they can be passed positionally below.
        // What the getters return for an absent key depends on IrisDefaultConfiguration.
        val baseImagePath = configuration.getString(IrisPlatformConfigurationKey.SDP_CONN_IMAGEPATH)
        val isImageHttps = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_CONN_ISIMAGEHTTPS)
        val dateFormat = configuration.getString(IrisPlatformConfigurationKey.SDP_CONN_DATEFORMAT)
        val dateFormatAccurated = configuration.getString(IrisPlatformConfigurationKey.SDP_CONN_DATEFORMATACCURATED)
        val dateTimeZone = configuration.getString(IrisPlatformConfigurationKey.SDP_CONN_DATETIMEZONE)
        val remoteControlUrlIsHttps = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_CONN_ISREMOTECONTROLHTTPS)
        val remoteControlMethod = configuration.getString(IrisPlatformConfigurationKey.SDP_CONN_REMOTE_CONTROL_MODE)
        val remoteControlPushChanges =
            configuration.getBoolean(IrisPlatformConfigurationKey.SDP_CONN_PUSHCHANGESOVERSYNCREMOTECOMMAND)

        // Arguments are positional: the caller's appId, defaultUrl and configuredUrl come first,
        // then the configuration values, then certificatesInputStream last. The stream is handed
        // over unread, and this class neither reads nor closes it.
        connectionSettings = PlatformConnectionSettings(
            appId,
            defaultUrl,
            configuredUrl,
            baseImagePath,
            isImageHttps,
            dateFormat,
            dateFormatAccurated,
            dateTimeZone,
            remoteControlUrlIsHttps,
            remoteControlMethod,
            remoteControlPushChanges,
            certificatesInputStream
        )

        // Six integer cache values and one boolean come from the SDP_CACHE keys.
        val tonightStartHour = configuration.getInt(IrisPlatformConfigurationKey.SDP_CACHE_TONIGHTSTARTHOUR)
        val nowInterval = configuration.getInt(IrisPlatformConfigurationKey.SDP_CACHE_NOWINTERVAL)
        val nowPeriodDuration = configuration.getInt(IrisPlatformConfigurationKey.SDP_CACHE_NOWPERIODDURATION)
        val channelGroupHours = configuration.getInt(IrisPlatformConfigurationKey.SDP_CACHE_CHANNELGROUPHOURS)
        val channelGroupOffset = configuration.getInt(IrisPlatformConfigurationKey.SDP_CACHE_CHANNELGROUPOFFSETTIMEHOURS)
        val channelGroupOrigin = configuration.getInt(IrisPlatformConfigurationKey.SDP_CACHE_CHANNELGROUPORIGINHOUR)
        val pvrCacheEnable = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_CACHE_PVRSELECTIONCACHE_ENABLED)

        // The positional order differs from the read order above. pvrCacheEnable is passed third,
        // between nowInterval and nowPeriodDuration, so this sequence must be kept in step with
        // PlatformCacheSettings's parameters if either side changes.
        cacheSettings = PlatformCacheSettings(
            tonightStartHour,
            nowInterval,
            pvrCacheEnable,
            nowPeriodDuration,
            channelGroupHours,
            channelGroupOffset,
            channelGroupOrigin
        )

        // A missing app version becomes an empty string, so features always gets a non-null
        // version.
        val _appVersion = appVersion ?: ""
        // appName comes from the configuration rather than from a constructor argument, unlike the
        // app version just above.
        val appName = configuration.getString(IrisPlatformConfigurationKey.APP_NAME)
        val adultContentFilter = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_ADULTCONTENTFILTER)

        // Each service flag is read from its own key, so a change to one key in the configuration
        // affects only that flag here.
        val channelService = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED)
        val genreService = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_GENRESERVICE_ENABLED)
        val contentService = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_CONTENTSERVICE_ENABLED)
        val eventService = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_EVENTSERVICE_ENABLED)
        val recordingService = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_RECORDINGSERVICE_ENABLED)
        val deviceService = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_DEVICESERVICE_ENABLED)
        val purchaseService = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_PURCHASESERVICE_ENABLED)
        val bookmarkService = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_BOOKMARKSERVICE_ENABLED)
        val compatibilityService =
            configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_COMPATIBILITYSERVICE_ENABLED)
        val playableService = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_PLAYABLESERVICE_ENABLED)
        val subscriptionService =
            configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_SUBSCRIPTIONSSERVICE_ENABLED)
        val playbackConcurrencyService =
            configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_PLAYBACKCONCURRENCYSERVICE_ENABLED)
        val errorMessagesService = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_ERRORMESSAGESSERVICE_ENABLED)
        val operatorInvoiceService =
            configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_OPERATORINVOICESERVICE_ENABLED)
        val mosaicService = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_MOSAICSERVICE_ENABLED)
        val vouchersService = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_VOUCHERSSERVICE_ENABLED)
        val downloadService = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_DOWNLOADSERVICE_ENABLED)
        val deeplinkService = configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_DEEPLINKSERVICE_ENABLED)
        val virtualChannelsService =
            configuration.getBoolean(IrisPlatformConfigurationKey.SDP_GENERIC_VIRTUALCHANNELSSERVICE_ENABLED)

        // All twenty-two arguments are positional: version, name and adult filter first, then the
        // nineteen service flags in the order they were read. Swapping two booleans would still
        // compile, so order changes need checking against PlatformGenericSettings.
        features = PlatformGenericSettings(
            _appVersion,
            appName,
            adultContentFilter,
            channelService,
            genreService,
            contentService,
            eventService,
            recordingService,
            deviceService,
            purchaseService,
            bookmarkService,
            compatibilityService,
            playableService,
            subscriptionService,
            playbackConcurrencyService,
            errorMessagesService,
            operatorInvoiceService,
            mosaicService,
            vouchersService,
            downloadService,
            deeplinkService,
            virtualChannelsService
        )
    }

    /**
     * Returns only name, so string templates, logs and list displays of an IrisPlatform show the
     * platform name and none of its settings.
     */
    override fun toString(): String {
        return name
    }
}
