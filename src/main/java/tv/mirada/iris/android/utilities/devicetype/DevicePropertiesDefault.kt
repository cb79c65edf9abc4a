/*
 * Reads the model and manufacturer from vendor system properties, and falls back to the Build
 * values when a property is blank.
 */
package tv.mirada.iris.android.utilities.devicetype

import android.annotation.SuppressLint
import android.os.Build

class DevicePropertiesDefault() : DeviceProperties {

    override fun getModel(): String {
        return getSystemProperty("ro.tv.mirada.hardware.model") ?: Build.MODEL
    }

    override fun getManufacturer(): String {
        return getSystemProperty("ro.tv.mirada.hardware.manufacturer") ?: Build.MANUFACTURER
    }

    companion object {
        @SuppressLint("PrivateApi")
        private fun getSystemProperty(key: String): String? {
            // Reaches the hidden SystemProperties class through reflection; a blank result becomes
            // null, so the callers use their Build fallback.
            val systemProperties = Class.forName("android.os.SystemProperties")
            val value = systemProperties
                .getMethod("get", String::class.java)
                .invoke(systemProperties, key) as String
            return value.ifBlank { null }
        }
    }
}
