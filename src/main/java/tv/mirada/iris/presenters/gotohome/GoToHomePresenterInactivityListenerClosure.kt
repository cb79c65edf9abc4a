/*
 * Listens for inactivity, but onInactive has an empty body, so notifications have no effect.
 */
package tv.mirada.iris.presenters.gotohome

import tv.mirada.iris.presenters.inactivity.InactivityManager

class GoToHomePresenterInactivityListenerClosure : InactivityManager.Listener {
    override fun onInactive() {
        // TODO go to home
    }
}
