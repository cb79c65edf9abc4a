/*
 * Listens for service notifications of type 600 and passes the device repository's getDeviceId2
 * value to every ProvisioningDataReceiver service. The first such notification goes to
 * onDeviceIdReceived, and each later one goes to onProvisioningUrlReceived.
 */
package tv.mirada.iris.android.androidinterface.service

class AndroidIrisInterfaceClosure4 : ServiceListener {
    /**
     * Per-instance flag without synchronization; it flips once, on the first type-600
     * notification.
     */
    var firstRun = true
    override fun onServiceNotification(notification: ServiceNotification) {
        if (notification.type == 600) {
            if (firstRun) {
                firstRun = false
                // The cast throws ClassCastException if the device service is not a
                // DeviceRepository.
                val id = (AndroidIrisInterface.getDeviceService() as DeviceRepository).getDeviceId2()
                for (service in AndroidIrisInterface.getServices()) {
                    if (service is ProvisioningDataReceiver) {
                        service.onDeviceIdReceived(id)
                    }
                }
            } else {
                val provisioningUrl = (AndroidIrisInterface.getDeviceService() as DeviceRepository).getDeviceId2()
                for (service in AndroidIrisInterface.getServices()) {
                    if (service is ProvisioningDataReceiver) {
                        service.onProvisioningUrlReceived(provisioningUrl)
                    }
                }
            }
        }
    }
}
