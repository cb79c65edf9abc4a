/*
 * Single shared instance of the device base, adding no members.
 */
package unnamed;

public final class DefaultDeviceSettings extends DeviceBase {
    public static final DefaultDeviceSettings INSTANCE = new DefaultDeviceSettings();
}
