/*
 * Serializable holder for a raw device list, whose toString renders as DeviceList{devices=...}
 * through EnumNames.appendList.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public final class DeviceList implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    public List devices;

    @Override
    public final String toString() {
        return EnumNames.appendList(new StringBuilder("DeviceList{devices="), this.devices, '}');
    }
}
