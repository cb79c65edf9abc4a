/*
 * Per-app regexes and node caps used for content enrichment settings.
 */
package tv.mirada.iris.android.androidinterface.model.devicecontent.configuration

import kotlin.text.Regex

data class DeviceContentAppEnrichSettings(
        val WNRegex: Regex,
        val PPRegex: Regex,
        val maxNodesInCW: Int,
        val maxNodesInWatchList: Int
)
