package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.IrisConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.service.DynamicConfigurationService

/**
 * Geolocation settings are read from the dynamic configuration through its IrisConfiguration view.
 */
class GeolocationConfigurationUseCase(
    private val checkVipUser: CheckVipUserUseCase,
    configuration: DynamicConfigurationService
) {
    private val configuration: IrisConfiguration<IrisDynamicConfigurationKey> = configuration

    /**
     * Playback needs the device location when GPS geolocation is on, except for VIP users.
     */
    fun isGeolocationRequired(): Boolean =
        !checkVipUser.isVipUser() && configuration.getBoolean(IrisDynamicConfigurationKey.GEOLOCATION_GPS_ENABLED)
}
