/*
 * Supplies device details for URL resolution from AppConfig: the device class name and the partner
 * name stored in preferences.
 */
package tv.mirada.iris.android.androidcomponents.player

import tv.mirada.iris.android.androidinterface.util.OlmrUrlResolver
import tv.mirada.iris.uiframework.core.AppConfig

class DefaultDeviceInfoProvider : OlmrUrlResolver.DeviceInfoProvider {
    override fun deviceType() = AppConfig.deviceClass.name

    /**
     * Returns "unknown" both when the key is absent and when no preferences manager is set.
     */
    override fun operatorName() =
        AppConfig.preferencesManager?.getString(
            "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
            "device.partner.name",
            "unknown"
        ) ?: "unknown"
}
