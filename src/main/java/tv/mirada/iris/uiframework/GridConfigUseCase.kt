/*
 * Gives the EPG grid the number of retro (past) EPG days to show, reading the count from dynamic
 * configuration only when catch-up is available to the user.
 */
package tv.mirada.iris.uiframework

import tv.mirada.iris.android.androidinterface.model.IrisConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.service.DynamicConfigurationService
import tv.mirada.iris.domain.UserFeaturesUseCase
import tv.mirada.iris.uiframework.core.CapabilityDecisions

class GridConfigUseCase(
    private val userFeaturesUseCase: UserFeaturesUseCase,
    capabilityDecisions: CapabilityDecisions,
    dynamicConfigurationService: DynamicConfigurationService
) {
    /**
     * The dynamic configuration service is held as an IrisConfiguration so values can be read by
     * key.
     */
    private val irisConfiguration: IrisConfiguration<IrisDynamicConfigurationKey> = dynamicConfigurationService

    fun  getRetroEpgDays(): Int {
        // Returns 0 when catch-up is unavailable; otherwise it returns the configured
        // EPG_RETRO_EPG_DAYS value unchanged.
        return if (isRetroEpgEnabled()) {
            irisConfiguration.getInt(IrisDynamicConfigurationKey.EPG_RETRO_EPG_DAYS)
        } else {
            0
        }
    }

    fun isRetroEpgEnabled(): Boolean {
        return userFeaturesUseCase.isCatchupAvailable()
    }

    companion object
}
