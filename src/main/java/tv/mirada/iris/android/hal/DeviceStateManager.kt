/*
 * An interface with no members, implemented by DeviceStateManagerAidl and DeviceStateManagerStub.
 */
package tv.mirada.iris.android.hal

interface DeviceStateManager {

}
