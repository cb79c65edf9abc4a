/*
 * Contract for named groups of key/value preferences: typed reads with a fallback default, typed
 * writes, single-key removal, clearing a whole group, flush, and a listener told of changes, whose
 * key may be null.
 */
package tv.mirada.iris.android.utilities

interface PreferencesManager {
    companion object

    fun clearGroup(name: String)
    fun remove(name: String, key: String)
    fun putString(name: String, key: String, value: String?)
    fun getString(name: String, key: String, defaultValue: String): String
    fun putBoolean(name: String, key: String, value: Boolean)
    fun getBoolean(name: String, key: String, defaultValue: Boolean): Boolean
    /**
     * Unlike the other accessors, value and defaultValue come before name and key.
     */
    fun putInt(value: Int, name: String, key: String)
    fun getInt(defaultValue: Int, name: String, key: String): Int
    fun flush()

    interface Listener {
        fun onValueChanged(name: String, key: String?)
    }
}
