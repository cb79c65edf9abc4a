/*
 * Declares a class whose only code is a static initializer block.
 */
package tv.mirada.iris.android;

public class DeviceIdGenerator {

    static {
        "0123456789abcdef".toCharArray();
    }

}
