/*
 * Implements PowerManager.Listener and declares no members of its own.
 */
package tv.mirada.iris.presenters.inactivity

import tv.mirada.iris.presenters.PowerManager

class InactivityManagerImplPowerManagerListenerClosure : PowerManager.Listener {
}
