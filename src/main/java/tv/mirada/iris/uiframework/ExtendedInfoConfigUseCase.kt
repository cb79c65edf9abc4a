/*
 * Holds capability decisions, a network monitor and the dynamic configuration service, exposing
 * that service through its keyed configuration type; it has no logic of its own.
 */
package tv.mirada.iris.uiframework

import tv.mirada.iris.android.androidinterface.model.IrisConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.service.DynamicConfigurationService
import tv.mirada.iris.domain.network.NetworkMonitor
import tv.mirada.iris.uiframework.core.CapabilityDecisions

class ExtendedInfoConfigUseCase(
    val capabilityDecisions: CapabilityDecisions,
    dynamicConfigurationService: DynamicConfigurationService,
    val networkMonitor: NetworkMonitor,
) {
    /**
     * No cast is needed because the service type is a subtype of this configuration type.
     */
    val irisConfiguration: IrisConfiguration<IrisDynamicConfigurationKey> = dynamicConfigurationService

    companion object
}
