/*
 * Control surface of the Google remote manager: device discovery, reconnection, PIN and text
 * entry, and shutdown.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.manager

interface GoogleRemoteControlInterface {
    interface Listener {
    }

    fun startDiscovery()
    fun stopDiscovery()
    fun reconnect()
    fun release()
    fun submitPin(pin: String?)
    fun sendText(text: String?)
    fun stop()
}
