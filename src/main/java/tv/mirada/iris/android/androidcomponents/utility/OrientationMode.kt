/*
 * Names four orientation modes as plain constants with no behavior.
 */
package tv.mirada.iris.android.androidcomponents.utility

enum class OrientationMode {
    DEVICE_TYPE, LANDSCAPE, PORTRAIT, SENSOR
}
