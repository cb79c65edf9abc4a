/*
 * Stores a remembered-profile flag that callers can read, write and clear.
 */
package tv.mirada.iris.android.androidinterface.service

interface RememberProfileStorage {
    var isRemembered: Boolean
    fun clear()
}
