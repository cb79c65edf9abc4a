/*
 * A single callback for reporting that the user has been active.
 */
package tv.mirada.iris.presenters.inactivity

interface UserActivityReceiver {
    fun onUserActivity()
}
