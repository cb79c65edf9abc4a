/*
 * An empty DeviceStateManager implementation that adds no members of its own.
 */
package tv.mirada.iris.android.hal

    class DeviceStateManagerStub : DeviceStateManager
