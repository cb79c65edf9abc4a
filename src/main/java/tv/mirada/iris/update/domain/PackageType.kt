/*
 * Tells the package kinds apart: an APK or Bluetooth firmware.
 */
package tv.mirada.iris.update.domain

enum class PackageType {

    APK,
    BLUETOOTH_FIRMWARE
}
