/*
 * Implements InactivityManager by handling user activity notifications through onUserActivity.
 */
package tv.mirada.iris.presenters.inactivity

class InactivityManagerImpl : InactivityManager {

    override fun onUserActivity() {
        throw NullPointerException()
    }

    companion object

}
