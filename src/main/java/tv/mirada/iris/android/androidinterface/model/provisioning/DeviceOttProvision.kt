/*
 * Holds a DeviceRegistrationOttData value privately; the data class's equality, hashing and
 * toString all rest on it.
 */
package tv.mirada.iris.android.androidinterface.model.provisioning

data class DeviceOttProvision(
    private val provisioningData: DeviceRegistrationOttData
)
