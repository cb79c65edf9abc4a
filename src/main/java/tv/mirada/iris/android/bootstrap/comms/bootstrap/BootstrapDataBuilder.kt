/*
 * Turns bootstrap JSON into a BootstrapData. The text is parsed into a generic map, and any
 * non-empty enableMode, region or deviceType override is written into that map. Typed fields are
 * then read from the map, each trying an alternative key when the first is absent. The DVB and OTT
 * blocks are re-serialised into their own classes, the modified map is passed on whole, and any
 * failure yields null.
 */
package tv.mirada.iris.android.bootstrap.comms.bootstrap

import com.google.gson.Gson
import org.apache.commons.lang3.StringUtils
import tv.mirada.iris.android.bootstrap.model.BootstrapData

/**
 * Builds a [BootstrapData] from a bootstrap JSON document, optionally overriding
 * the enableMode, region and deviceType entries.
 */
class BootstrapDataBuilder {

    companion object {
        fun create(json: String, enableMode: String?=null, region: String?=null, deviceType: String?=null): BootstrapData? {

            val gson = Gson()
            // A JSON array or scalar fails the cast, as does the text null, and the catch turns
            // that into a null result.
            val initialMap: MutableMap<Any, Any> =
                try { gson.fromJson(json, Any::class.java) as MutableMap<Any, Any> } catch (e:Exception) { null } ?: return  null
            return try {
                // The version key depends on non-null rather than non-empty, so an empty region
                // still adds it, while deviceType on its own never does.
                with (initialMap) {
                    // Set the enableMode, if needed
                    if (enableMode.isNullOrEmpty().not()) this.put("enableMode", enableMode!!)

                    // Set the region, if needed
                    if (region.isNullOrEmpty().not()) this.put("region", region!!)

                    // Set the deviceType, if needed
                    if (deviceType.isNullOrEmpty().not()) this.put("deviceType", deviceType!!)

                    // Add bootstrapDataBuilderSerialization version key
                    if (enableMode != null || region != null) this["bootstrapDataBuilderSerializationVersion"] = "1.0"

                    // Gson reads JSON numbers as Double, so a numeric version gives an empty
                    // string; enableMode "dvb" in any case gives DVB, and anything else, or none,
                    // gives OTT.
                    BootstrapData(
                        this["version"] as? String ?: StringUtils.EMPTY,
                        this["env"] as? String ?: this["environment"] as? String ?: StringUtils.EMPTY,
                        this["url"] as? String ?: this["baseUrl"] as? String ?: StringUtils.EMPTY,
                        this["imageUrl"] as? String ?: this["baseImageUrl"] as? String ?: StringUtils.EMPTY,
                        this["mqttUrl"] as? String ?: StringUtils.EMPTY,
                        if ("DVB".equals(this["enableMode"] as? String,ignoreCase = true)) BootstrapData.EnabledMode.DVB else BootstrapData.EnabledMode.OTT,
                        this["region"] as? String,
                        // A missing or malformed entry yields null parameters
                        (this["housecheck"] ?: this["OttParams"]).let { dataSourceConfig ->
                            try {
                                // With both keys absent the tree is JsonNull, asJsonObject throws,
                                // and the catch gives null.
                                gson.fromJson(gson.toJsonTree(dataSourceConfig).asJsonObject, OttInstalationParams::class.java)
                            } catch (e: Exception) {
                                null
                            }
                        },
                        (this["dvbInstallationParams"] ?: this["DvbParams"]).let {
                            try {
                                gson.fromJson(gson.toJsonTree(it).asJsonObject, DvbInstallationParams::class.java)
                            } catch (e: Exception) {
                                null
                            }
                        },
                        this["assistantCloudToCloud"],
                        this["epgPrefetchDisabled"] as? Boolean ?: false,
                        this
                        )
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
