/*
 * Callback contract for being told that the user session has ended.
 */
package tv.mirada.iris.android.androidinterface.service

interface UserSessionRemovedListener {
    fun onUserSessionRemoved()
}
