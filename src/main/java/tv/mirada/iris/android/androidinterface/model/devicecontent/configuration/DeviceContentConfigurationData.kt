/*
 * Device content configuration holding per-app enrichment settings keyed by a String, plus global
 * enable flags and delays.
 */
package tv.mirada.iris.android.androidinterface.model.devicecontent.configuration

data class DeviceContentConfigurationData
constructor(
        val enrichSettingsPerApp: Map<String, DeviceContentAppEnrichSettings>,
        val WNEnrichmentEnabled: Boolean,
        val PPEnrichmentEnabled: Boolean,
        val WNEnrichDelaySeconds: Long,
        val PPEnrichDelaySeconds: Long
){

    // Lists the five constructor properties in order. Because this replaces the generated
    // toString, any new property must be added here by hand.
    override fun toString(): String {
        return "DeviceContentConfigurationData(enrichSettingsPerApp=" + this.enrichSettingsPerApp + ", WNEnrichmentEnabled=" + this.WNEnrichmentEnabled + ", PPEnrichmentEnabled=" + this.PPEnrichmentEnabled + ", WNEnrichDelaySeconds=" + this.WNEnrichDelaySeconds + ", PPEnrichDelaySeconds=" + this.PPEnrichDelaySeconds + ")"
    }
}
