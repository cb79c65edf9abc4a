/*
 * Lists the keys of the dynamic configuration, each paired with the string path used to look it
 * up. Most paths are section-qualified, such as metrics, push, epg or extapp, while version and
 * voucherEnabled sit at top level.
 */
package tv.mirada.iris.android.androidinterface.model

/**
 * Implementing IrisConfiguration.ConfigurationKey lets these constants be passed wherever a
 * configuration key is expected. configName is the lookup string, and the enum name and configName
 * are free to differ.
 */
enum class IrisDynamicConfigurationKey(val configName: String) : IrisConfiguration.ConfigurationKey {
    POOLING_RATE("polling.rate"),
    METRIX_ENABLED("metrics.metricsEnabled"),
    METRIX_OPERATIONALS_ENABLED("metrics.operationalsEnabled"),
    METRIX_NAVIGATIONALS_ENABLED("metrics.navigationalsEnabled"),
    METRIX_KEEP_ALIVE("metrics.keepAlive"),
    METRIX_KEEP_ALIVE_SESSION("metrics.keepAliveSession"),
    METRIX_NAVIGATIONALS_INTRASCREEN_ENABLED("metrics.navigationalsIntrascreenEnabled"),
    METRIX_SENT_PERIOD("metrics.sentPeriod"),
    PUSH_ENABLED("push.enable"),
    PUSH_SHOW_HINTS_IN_LIVE("push.showHintsInLive"),
    PUSH_HINT("push.hintKey"),
    EXTENDED_INFO_AUTOPLAY_TRAILED("extendedInfo.autoplayTrailer"),
    EXTENDED_INFO_TRAILER_DELAY_SEC("extendedInfo.trailerDelaySec"),
    EPG_RETRO_EPG_DAYS("epg.retroEpgDays"),
    EPG_FUTURE_DAYS("epg.futureEpgDays"),
    EPG_CHANNELS_GROUP_SIZE("epg.channelsGroupSize"),
    WHATS_ON_VIDEO_PREVIEW("whatsOn.videoPreview"),
    GEOLOCATION_GPS_ENABLED("geolocation.gpsEnabled"),
    DYNAMIC_SERVICE_VERSION("version"),
    PLAYER_IDENTIFY_DEVICE_IN_REQUESTS_FOR("player.identifyDeviceInRequestsFor"),
    TVADS_VIDEO_PLAYBACK_ENABLED("banner.enableVideo"),
    TVADS_VIDEO_AUTOPLAY_ENABLED("banner.autoPlay"),
    TVADS_VIDEO_MAX_CHANNEL_DURATION("banner.maxChannelDuration"),
    NETWORK_RULES("network.rules"),
    EXTAPP_WN_ENRICHMENT_ENABLED("extapp.WNEnrichmentEnabled"),
    EXTAPP_PP_ENRICHMENT_ENABLED("extapp.PPEnrichmentEnabled"),
    EXTAPP_WN_ENRICH_DELAY("extapp.WNEnrichDelay"),
    EXTAPP_PP_ENRICH_DELAY("extapp.PPEnrichDelay"),
    EXTAPP_CONFIGS("extapp.configs"),
    SETTINGS_VOUCHER_ENABLED("voucherEnabled");

    /**
     * The empty companion object gives other code a receiver for extension functions called as
     * IrisDynamicConfigurationKey.something().
     */
    companion object
}
