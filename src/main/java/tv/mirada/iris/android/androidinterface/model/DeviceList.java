/*
 * Serializable holder for a list of devices; toString prints the list's own string form.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.List;

public class DeviceList implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * May be null, in which case toString prints devices=null.
     */
    public List devices;

    @Override
    public final String toString() {
        return "DeviceList{" +
                "devices=" + devices +
                '}';
    }
}
