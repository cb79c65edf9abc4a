/*
 * Holds per-app enrichment limits from the configuration response, keyed by package name.
 */
package tv.mirada.iris.android.androidinterface.comms.devicecontent

import tv.mirada.iris.android.androidinterface.model.AppPackageName

data class ExternalAppConfig(
    val externalAppElementsConfigs: Map<AppPackageName, ExternalAppElementsConfig>
)
