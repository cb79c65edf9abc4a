/*
 * Holds a device code, user code, expiry, polling interval and two verification addresses.
 */
package tv.mirada.iris.android.androidinterface.model

data class DeviceAuthorizationData(val deviceCode: String, val expiresIn: Long, val interval: Long,
                                   val userCode: String, val verificationURI: String,
                                   val verificationURLComplete: String)
