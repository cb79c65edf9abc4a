/*
 * Keeps one boolean flag in the shared preferences under a fixed context and key; reads default to
 * false, and clear removes the entry so reads fall back to that default.
 */
package tv.mirada.iris.android.androidinterface.service

import android.content.Context
import tv.mirada.iris.android.utilities.PreferencesManager

class RememberProfileStorageImpl constructor(context: Context) : RememberProfileStorage {

    /**
     * Throws at construction if the global preferences manager has not been set yet.
     */
    val preferences: PreferencesManager = AndroidIrisInterface.preferencesManager!!

    override var isRemembered: Boolean
        get() = preferences.getBoolean(
            "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
            "REMEMBER_PROFILE", false
        )
        set(remembered) {
            preferences.putBoolean(
                "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT",
                "REMEMBER_PROFILE", remembered
            )
        }

    override fun clear() {
        preferences.remove(
            "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "REMEMBER_PROFILE")
    }

    companion object {
    }
}
