/*
 * Listens to application lifecycle events; onStart does nothing, while background and foreground
 * transitions have their own overrides.
 */
package tv.mirada.iris.presenters.inactivity

import tv.mirada.iris.presenters.application.Application

class InactivityManagerImplApplicationListenerClosure : Application.Listener {
    override fun onStart() {
    }

    override fun onEnterBackground() {
        throw NullPointerException()
    }

    override fun onEnterForeground() {
        throw NullPointerException()
    }
}
