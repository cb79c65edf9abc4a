/*
 * Stores the date string recorded for the soft-update prompt in a private SharedPreferences file,
 * so it survives app restarts.
 */
package id.cyvobex.network.features.version.repo.local

import android.content.Context
import android.content.SharedPreferences

class AppVersionPreference(context: Context) {

    private val pref: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Reads return an empty string when nothing is stored. Writes use apply, so the save is queued
     * in the background and not confirmed to the caller.
     */
    var promptSoftUpdateDate: String
        get() = pref.getString(KEY_PROMPT_SOFT_UPDATE_DATE, "").orEmpty()
        set(value) = pref.edit().putString(KEY_PROMPT_SOFT_UPDATE_DATE, value).apply()

    companion object {
        private const val PREF_NAME = "app_version_pref"
        private const val KEY_PROMPT_SOFT_UPDATE_DATE = "prompt_soft_update_date"
    }
}
