/*
 * Builds the default configuration maps that the Iris layer starts from, each keyed by its own key
 * enum: one for the Metrix fields, one for platform settings and one for dynamic settings. Each
 * builder wraps a newly made map in an IrisDefaultConfiguration on every call, so nothing is
 * cached or shared between calls. The platform and dynamic builders read almost every value from
 * the app's Android resources through the given Context. The Metrix builder takes its values from
 * a default MetrixOptions and may read a preference through AppConfig. No builder here calls
 * another, so they can be called in any order.
 */
package tv.mirada.iris.assembler

import android.content.Context

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidinterface.model.IrisDefaultConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.metrix.MetrixOptions
import tv.mirada.iris.uiframework.core.AppConfig

/**
 * The object holds no fields, so each result depends only on its arguments, the resources and what
 * MetrixOptions and the platform lookup return at call time.
 */
internal object ApplicationSettingsAssembler {

    /**
     * The platform name is resolved in a fixed order: the argument if one is given, else the name
     * of AndroidIrisInterface.platform, else the literal "commercial". For example, with no
     * argument and no platform set, appPlatform becomes "commercial" and the preference branch
     * below runs. With platformName "test" that branch is skipped.
     */
    fun buildMetrixConfiguration(platformName: String? = null): IrisDefaultConfiguration<IrisFixedConfigurationKey> {
        // Setup metrix configuration
        val appPlatform = platformName ?: (AndroidIrisInterface.platform?.name ?: "commercial")
        // contains is a substring check, so a name such as "commercial-beta" also enters this
        // branch.
        if (appPlatform.contains("commercial")) {
            // This line only runs when the name contains "commercial", so the negation evaluates
            // to false here, and false is the default getBoolean returns when the preference is
            // absent.
            val isProductionBuild = !appPlatform.contains("commercial")
            // The preference is read, but the default options are used either way
            AppConfig.preferencesManager.getBoolean("iris-client-prefs", "pref_use_metrix_dev_account", isProductionBuild)
        }
        // All five entries below come from this one default-constructed MetrixOptions, so
        // platformName has no effect on them. Changing any of these values means changing
        // MetrixOptions, not this map.
        val res = MetrixOptions()

        // Each key appears once. With mapOf a repeated key keeps only its last value, so a
        // duplicated entry would silently replace the earlier one.
        return IrisDefaultConfiguration(
                mapOf(IrisFixedConfigurationKey.METRIX_STREAM_NAME to res.streamName,
                        IrisFixedConfigurationKey.METRIX_APP_NAME to res.appName,
                        IrisFixedConfigurationKey.METRIX_REGION to res.region,
                        IrisFixedConfigurationKey.METRIX_ACCESS_KEY to res.accessKey,
                        IrisFixedConfigurationKey.METRIX_SECRET_KEY to res.secretKey
                )
        )
    }

    /**
     * Every value except the two billing entries at the end is read from the app's resources, so
     * the resource folders chosen for the current build and device decide what this returns. A
     * resource with no value for the current configuration makes its getter throw
     * Resources.NotFoundException instead of falling back to a default.
     */
    fun buildPlatformConfiguration(context: Context): IrisDefaultConfiguration<IrisPlatformConfigurationKey> {
        // The map holds String, Boolean and Int values side by side, so a reader must use the type
        // the matching getter produced. For example, SDP_CACHE_NOWINTERVAL holds an Int and
        // SDP_CONN_ISIMAGEHTTPS a Boolean. The billing entries are fixed strings, "google" for
        // subscriptions and "disabled" for transactional, and do not change with resources.
        return IrisDefaultConfiguration(
                mapOf(
                        IrisPlatformConfigurationKey.SDP_CONN_IMAGEPATH to context.resources.getString(R.string.sdp_conn_ImagePath),
                        IrisPlatformConfigurationKey.SDP_CONN_ISIMAGEHTTPS to context.resources.getBoolean(R.bool.sdp_conn_isImageHTTPs),
                        IrisPlatformConfigurationKey.SDP_CONN_DATEFORMAT to context.resources.getString(R.string.sdp_conn_DateFormat),
                        IrisPlatformConfigurationKey.SDP_CONN_DATEFORMATACCURATED to context.resources.getString(R.string.sdp_conn_DateFormatAccurated),
                        IrisPlatformConfigurationKey.SDP_CONN_DATETIMEZONE to context.resources.getString(R.string.sdp_conn_DateTimeZone),
                        IrisPlatformConfigurationKey.SDP_CACHE_TONIGHTSTARTHOUR to context.resources.getInteger(R.integer.sdp_cache_TonightStartHour),
                        IrisPlatformConfigurationKey.SDP_CACHE_NOWINTERVAL to context.resources.getInteger(R.integer.sdp_cache_NowInterval),
                        IrisPlatformConfigurationKey.SDP_CACHE_NOWPERIODDURATION to context.resources.getInteger(R.integer.sdp_cache_NowPeriodDuration),
                        IrisPlatformConfigurationKey.SDP_CACHE_CHANNELGROUPHOURS to context.resources.getInteger(R.integer.sdp_cache_ChannelGroupHours),
                        IrisPlatformConfigurationKey.SDP_CACHE_CHANNELGROUPOFFSETTIMEHOURS to context.resources.getInteger(R.integer.sdp_cache_ChannelGroupOffsetTimeHours),
                        IrisPlatformConfigurationKey.SDP_CACHE_CHANNELGROUPORIGINHOUR to context.resources.getInteger(R.integer.sdp_cache_channelGroupOriginHour),
                        IrisPlatformConfigurationKey.SDP_CACHE_PVRSELECTIONCACHE_ENABLED to context.resources.getBoolean(R.bool.sdp_cache_PvrSelectionCacheEnabled),
                        IrisPlatformConfigurationKey.SHARE_MICRO_SERVICE_PATH to context.resources.getString(R.string.share_micro_service_path),
                        IrisPlatformConfigurationKey.SHARE_MICRO_SERVICE_METHOD to context.resources.getString(R.string.share_micro_service_method),
                        IrisPlatformConfigurationKey.SDP_GENERIC_ADULTCONTENTFILTER to context.resources.getBoolean(R.bool.sdp_generic_adultContentFilter),
                        IrisPlatformConfigurationKey.SDP_CONN_ISREMOTECONTROLHTTPS to context.resources.getBoolean(R.bool.sdp_conn_isRemoteControlHTTPs),
                        IrisPlatformConfigurationKey.SDP_CONN_REMOTE_CONTROL_MODE to context.resources.getString(R.string.sdp_conn_remote_control_mode),
                        IrisPlatformConfigurationKey.SDP_CONN_PUSHCHANGESOVERSYNCREMOTECOMMAND to context.resources.getBoolean(R.bool.sdp_conn_pushChangesOverSyncRemoteCommand),
                        IrisPlatformConfigurationKey.TIME_PERIOD_ADD_NOW to context.resources.getBoolean(R.bool.time_period_add_now),
                        IrisPlatformConfigurationKey.TIME_PERIOD_ADD_TONIGHT to context.resources.getBoolean(R.bool.time_period_add_tonight),
                        IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_channelServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_GENRESERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_genreServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_CONTENTSERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_contentServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_EVENTSERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_eventServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_RECORDINGSERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_recordingServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_DEVICESERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_deviceServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_PURCHASESERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_purchaseServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_BOOKMARKSERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_bookmarkServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_COMPATIBILITYSERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_compatibilityServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_PLAYABLESERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_playableServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_SUBSCRIPTIONSSERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_subscriptionsServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_PLAYBACKCONCURRENCYSERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_playbackConcurrencyServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_ERRORMESSAGESSERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_errorMessagesServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_OPERATORINVOICESERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_operatorInvoiceServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_MOSAICSERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_mosaicServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_VOUCHERSSERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_vouchersServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_DOWNLOADSERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_downloadServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_DEEPLINKSERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_deepLinkServiceEnabled),
                        IrisPlatformConfigurationKey.SDP_GENERIC_VIRTUALCHANNELSSERVICE_ENABLED to context.resources.getBoolean(R.bool.sdp_generic_virtualChannelsServiceEnabled),

                        IrisPlatformConfigurationKey.BRAND_NAME to context.resources.getString(R.string.brand_name),
                        IrisPlatformConfigurationKey.IRIS_APPLICATION_VERSION_NAME to context.resources.getString(R.string.iris_application_version_name),
                        IrisPlatformConfigurationKey.APP_NAME to context.resources.getString(R.string.app_name),
                        // Set billing method
                        IrisPlatformConfigurationKey.BILLING_METHOD_SUBSCRIPTION to "google",
                        IrisPlatformConfigurationKey.BILLING_METHOD_TRANSACTIONAL to "disabled"
                )
        )
    }

    /**
     * The dynamic configuration's defaults, read from the app's resources: the values the
     * services read until the middleware's configuration replaces them. Device identification
     * and network rules start as empty lists.
     */
    fun buildDynamicConfiguration(context: Context): IrisDefaultConfiguration<IrisDynamicConfigurationKey> {
        // Context.resources is fetched once here and reused for every lookup below, whereas
        // buildPlatformConfiguration goes through context.resources for each entry. The values
        // read are the same either way.
        val resources = context.resources
        // Several keys read resources whose names differ from the key, so search by resource name
        // when changing a default. POOLING_RATE comes from platform_unified_polling_rate,
        // EPG_RETRO_EPG_DAYS from catchup_days_ago_visible, EPG_FUTURE_DAYS from
        // sdp_cache_DaysCached, DYNAMIC_SERVICE_VERSION from platform_version and
        // SETTINGS_VOUCHER_ENABLED from voucherEnabled. The two list entries are typed
        // differently, a list of String for device identification and a list of Any for network
        // rules, which fixes the element type a reader sees before anything replaces them.
        return IrisDefaultConfiguration(
                mapOf(
                        IrisDynamicConfigurationKey.POOLING_RATE to resources.getInteger(R.integer.platform_unified_polling_rate),
                        IrisDynamicConfigurationKey.METRIX_ENABLED to resources.getBoolean(R.bool.sdp_generic_metrixServiceRunning),
                        IrisDynamicConfigurationKey.METRIX_NAVIGATIONALS_ENABLED to resources.getBoolean(R.bool.sdp_generic_metrixNavigationals),
                        IrisDynamicConfigurationKey.METRIX_NAVIGATIONALS_INTRASCREEN_ENABLED to resources.getBoolean(R.bool.sdp_generic_metrixNavigationalsIntrascreen),
                        IrisDynamicConfigurationKey.METRIX_OPERATIONALS_ENABLED to resources.getBoolean(R.bool.sdp_generic_metrixOperationals),
                        IrisDynamicConfigurationKey.METRIX_KEEP_ALIVE to resources.getInteger(R.integer.sdp_generic_metrixKeepAlive),
                        IrisDynamicConfigurationKey.METRIX_KEEP_ALIVE_SESSION to resources.getInteger(R.integer.sdp_generic_metrixKeepAliveSession),
                        IrisDynamicConfigurationKey.METRIX_SENT_PERIOD to resources.getInteger(R.integer.sdp_generic_metrixSentPeriod),
                        IrisDynamicConfigurationKey.PUSH_ENABLED to resources.getBoolean(R.bool.push_enable),
                        IrisDynamicConfigurationKey.PUSH_SHOW_HINTS_IN_LIVE to resources.getBoolean(R.bool.push_show_hints_in_live),
                        IrisDynamicConfigurationKey.PUSH_HINT to resources.getString(R.string.push_hints),
                        IrisDynamicConfigurationKey.EXTENDED_INFO_AUTOPLAY_TRAILED to resources.getBoolean(R.bool.extended_info_autoplay_trailer),
                        IrisDynamicConfigurationKey.EXTENDED_INFO_TRAILER_DELAY_SEC to resources.getInteger(R.integer.extended_info_trailer_delay),
                        IrisDynamicConfigurationKey.EPG_RETRO_EPG_DAYS to resources.getInteger(R.integer.catchup_days_ago_visible),
                        IrisDynamicConfigurationKey.EPG_FUTURE_DAYS to resources.getInteger(R.integer.sdp_cache_DaysCached),
                        IrisDynamicConfigurationKey.EPG_CHANNELS_GROUP_SIZE to resources.getInteger(R.integer.epg_channels_group_size),
                        IrisDynamicConfigurationKey.PLAYER_IDENTIFY_DEVICE_IN_REQUESTS_FOR to emptyList<String>(),
                        IrisDynamicConfigurationKey.WHATS_ON_VIDEO_PREVIEW to resources.getBoolean(R.bool.whats_on_video_preview),
                        IrisDynamicConfigurationKey.GEOLOCATION_GPS_ENABLED to resources.getBoolean(R.bool.geolocation_gps_enabled),
                        IrisDynamicConfigurationKey.TVADS_VIDEO_PLAYBACK_ENABLED to resources.getBoolean(R.bool.tvads_video_playback_enabled),
                        IrisDynamicConfigurationKey.TVADS_VIDEO_AUTOPLAY_ENABLED to resources.getBoolean(R.bool.tvads_video_autoplay_enabled),
                        IrisDynamicConfigurationKey.TVADS_VIDEO_MAX_CHANNEL_DURATION to resources.getInteger(R.integer.tvads_video_max_channel_duration),
                        IrisDynamicConfigurationKey.DYNAMIC_SERVICE_VERSION to resources.getString(R.string.platform_version),
                        IrisDynamicConfigurationKey.NETWORK_RULES to emptyList<Any>(),
                        IrisDynamicConfigurationKey.SETTINGS_VOUCHER_ENABLED to resources.getBoolean(R.bool.voucherEnabled)
                )
        )
    }
}
