/*
 * Callbacks that receive a device id and a provisioning URL, either of which may be null.
 */
package tv.mirada.iris.android.androidinterface.service

interface ProvisioningDataReceiver {

    fun onDeviceIdReceived(deviceId: String?)

    fun onProvisioningUrlReceived(url: String?)
}
