/*
 * Maps the app's configured device class to the target label string used for this platform.
 */
package tv.mirada.iris.android.shared

import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.core.DeviceClass

enum class ElementsTargets(private val label: String) {
    PHONE("SMARTPHONE"), TABLET("TABLET"), SMARTV("ANDROIDTV");

    companion object {
        fun getTargetName(): String {

            // Every device class other than MOBILE or TABLET, including unknown ones, falls back
            // to the ANDROIDTV label.
            return when (AppConfig.deviceClass) {
                DeviceClass.MOBILE -> PHONE.label
                DeviceClass.TABLET -> TABLET.label
                else -> SMARTV.label
            }
        }
    }

}
