/*
 * Describes a device: optional label, class and type, required device and hardware ids, playing
 * state and timeLeft.
 */
package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable

data class DeviceModel(
        val label: String?,
        val deviceClass: String?,
        val deviceType: String?,
        val deviceId: String,
        val hardwareId: String,
        val isPlaying: Boolean,
        val timeLeft: Int
) : Serializable
