/*
 * Cable tuning parameters; each field defaults to null or zero, so any may be omitted.
 */
package tv.mirada.iris.android.player.model

data class CableModulationInfo(
        val dvbTriplet: String? = null,
        val frequency: Int = 0,
        val modulation: Int = 0,
        val symbolRate: Int = 0,
        val fecInner: Int = 0,
        val fecOuter: Int = 0
)
