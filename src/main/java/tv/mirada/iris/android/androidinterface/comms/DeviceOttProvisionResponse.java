/*
 * Provisioning response that carries a token on top of the GenericResponse fields.
 */
package tv.mirada.iris.android.androidinterface.comms;

import tv.mirada.iris.android.androidinterface.model.ProvisioningDeviceList;

public class DeviceOttProvisionResponse extends GenericResponse {

    public String token;

    public DeviceOttProvisionResponse() {
        new ProvisioningDeviceList();
    }
}
