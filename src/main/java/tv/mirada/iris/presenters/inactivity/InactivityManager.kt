/*
 * Receives user activity and declares a listener for inactivity plus the states it distinguishes.
 */
package tv.mirada.iris.presenters.inactivity

interface InactivityManager : UserActivityReceiver {

    interface Listener {
        fun onInactive()
    }

    enum class State {
        INACTIVITY_FOREGROUND,
        INACTIVITY_BACKGROUND,
        INACTIVITY_STANDBY,
        ACTIVE,
    }
}
