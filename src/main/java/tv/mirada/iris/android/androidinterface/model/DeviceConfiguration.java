/*
 * Serializable pairing of a configuration key with its SondaStatus for a device.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;

import tv.iris.logger.model.SondaStatus;

public class DeviceConfiguration implements Serializable{
    public String key;

    public SondaStatus status;
}
