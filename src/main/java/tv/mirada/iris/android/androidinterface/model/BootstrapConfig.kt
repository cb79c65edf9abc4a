package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable

/**
 * What the bootstrap server tells the app about its environment: the middleware addresses, the
 * region, OTT or DVB mode and a few feature switches.
 */
data class BootstrapConfig(
    val version: String?,
    val environment: String?,
    val baseUrl: String?,
    val baseImageUrl: String?,
    val mqttUrl: String?,
    val region: String?,
    val enabledMode: EnabledMode,
    val gotoHome: GoToHome,
    val assistantCloudTo2Cloud: AssistantCloudToCloud,
    val deviceType: String?,
    val epgPrefetchDisabled: Boolean?
) : Serializable {

    enum class EnabledMode { OTT, DVB }

    /** Return to the home screen after a time without input. */
    data class GoToHome(
        val enabled: Boolean?,
        val inactivityTimeoutMins: Long?,
        val popupElapsedTimeSecs: Long?
    ) : Serializable

    data class AssistantCloudToCloud(
        val enabled: Boolean?,
        val deviceModelId: String?
    ) : Serializable
}
