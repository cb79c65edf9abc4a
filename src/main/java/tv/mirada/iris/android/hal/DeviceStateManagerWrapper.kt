/*
 * Declares a class with no body, fields or methods of its own.
 */
package tv.mirada.iris.android.hal

class DeviceStateManagerWrapper
