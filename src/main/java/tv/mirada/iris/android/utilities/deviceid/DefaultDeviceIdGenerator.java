/*
 * Holds a lookup table of the sixteen lowercase hexadecimal digit characters.
 */
package tv.mirada.iris.android.utilities.deviceid;

public class DefaultDeviceIdGenerator implements DeviceIdGenerator {

    /**
     * Index 0 to 15 gives that value's lowercase hex character.
     */
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();

}
