package unnamed

import android.content.SharedPreferences
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager

/**
 * Keeps the in-memory cache of a MemoryCachedPreferencesManager in step with one preferences
 * file ([context] is the group name the manager uses for it) when that file is changed by
 * another writer: the new value is put into the cache, and a removed key is dropped from it.
 */
class PreferenceChangeRelay(
    private val manager: MemoryCachedPreferencesManager,
    private val context: String
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // A null key means the whole file was cleared.
        if (key == null) return
        val value = sharedPreferences.all[key]
        if (value != null) {
            manager.putToCache(context, key, value, true)
        } else {
            manager.removeFromCache(context, key)
        }
    }
}
