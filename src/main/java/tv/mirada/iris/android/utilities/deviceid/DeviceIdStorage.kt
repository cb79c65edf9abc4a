/*
 * Interface with no members, implemented by DeviceIdStorageSecureSettingImpl in this package.
 */
package tv.mirada.iris.android.utilities.deviceid

interface DeviceIdStorage
