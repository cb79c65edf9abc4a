/*
 * Combines dynamic configuration with the fetched external app config to produce per-app
 * enrichment settings, plus global enrich switches and delays.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.devicecontent.ExternalAppConfig
import tv.mirada.iris.android.androidinterface.model.AppPackageName
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.devicecontent.configuration.DeviceContentAppEnrichSettings
import tv.mirada.iris.android.androidinterface.model.devicecontent.configuration.DeviceContentConfigurationData

/**
 * Build an instance of [DeviceContentConfigurationData] from [dynamicConfig] and [VIConfig].
 */
@Suppress("UNCHECKED_CAST")
private object DeviceContentConfigFactory : (DynamicConfiguration, ExternalAppConfig) -> DeviceContentConfigurationData {

    override fun invoke(dynamicConfig: DynamicConfiguration, VIConfig: ExternalAppConfig): DeviceContentConfigurationData {
        // The configs entry is cast unchecked to a map from app id to properties, so a value of
        // another shape fails only later, when its entries are read.
        val appConfigStaticProps: Map<String, Map<String, Any>> =
            dynamicConfig[IrisDynamicConfigurationKey.EXTAPP_CONFIGS] as Map<String, Map<String, Any>>
        // A "default" entry must exist or this throws, and apps with no entry of their own fall
        // back to it.
        val defaultPackageNameConfig: Map<String, Any> =
            appConfigStaticProps["default"]!!
        // The delay values may be any Number and are truncated to Long, so for example 1500.7
        // becomes 1500.
        return DeviceContentConfigurationData(
            appEnrichSettings = VIConfig.externalAppElementsConfigs.map { (externalApp, externalAppConfig) ->
                val appStaticProps: Map<String, Any> =
                    appConfigStaticProps.getOrDefault(externalApp.id, defaultPackageNameConfig)
                // Each app adds one entry keyed by its id. Both regex properties must be present
                // strings, or the cast before Regex construction throws. If ids repeat, toMap
                // keeps the last entry.
                AppPackageName(externalApp.id) to DeviceContentAppEnrichSettings(
                        watchNextRegex = appStaticProps["WNRegex"].let { Regex(it as String) },
                        playerPausedRegex = appStaticProps["PPRegex"].let { Regex(it as String) },
                        maxNodesToEnrichForWatchNext = externalAppConfig.maxNodesToEnrichForContinueWatching,
                        maxNodesToEnrichForWatchList = externalAppConfig.maxNodesToEnrichForWatchList
                    )
            }.toMap(),
            enableWatchNextEnrich = dynamicConfig.getBoolean(IrisDynamicConfigurationKey.EXTAPP_WN_ENRICHMENT_ENABLED),
            enablePlayerPausedEnrich = dynamicConfig.getBoolean(IrisDynamicConfigurationKey.EXTAPP_PP_ENRICHMENT_ENABLED),
            watchNextEnrichDelayInMillis = (dynamicConfig[IrisDynamicConfigurationKey.EXTAPP_WN_ENRICH_DELAY] as Number).toLong(),
            playerPausedEnrichDelayInMillis = (dynamicConfig[IrisDynamicConfigurationKey.EXTAPP_PP_ENRICH_DELAY] as Number).toLong()
        )
    }

}
