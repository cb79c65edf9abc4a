package tv.mirada.iris.presenters.inactivity

/**
 * Use where inactivity tracking is unwanted; user activity is ignored.
 */
class InactivityManagerStub : InactivityManager {

    // do not track user activity
    override fun onUserActivity() {
        // Intentionally no action
    }

}
