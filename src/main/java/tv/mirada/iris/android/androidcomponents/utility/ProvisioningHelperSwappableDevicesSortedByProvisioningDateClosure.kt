/*
 * Orders provisioning devices by ascending registration date for Collections.sort. Both dates must
 * be non-null, or the !! throws a NullPointerException.
 */
package tv.mirada.iris.android.androidcomponents.utility

import kotlin.jvm.functions.Function2
import tv.mirada.iris.android.androidinterface.model.ProvisioningDevice

/**
 * Compares provisioning devices by their registration date
 */
internal object ProvisioningHelperSwappableDevicesSortedByProvisioningDateClosure : Function2<ProvisioningDevice, ProvisioningDevice, Int> {
    override fun invoke(lhs: ProvisioningDevice, rhs: ProvisioningDevice): Int {
        return lhs.registeredDate!!.compareTo(rhs.registeredDate!!)}

}
