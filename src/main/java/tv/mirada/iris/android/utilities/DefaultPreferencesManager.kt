/*
 * Stands in for a preferences store without keeping anything: each getter returns the default it
 * is given, each writer, remove and clearGroup discards its input, and flush does nothing. Every
 * method but flush passes prefName to resolveContext and ignores the result, so the default
 * context and any other name behave alike.
 */
package tv.mirada.iris.android.utilities

/**
 * Default stubbed out implementation of the preferences manager for testing use or call.
 */
class DefaultPreferencesManager : PreferencesManager {

    /**
     * Nothing written earlier is read back; e.g. putInt(5, ...) then getInt(0, ...) returns 0.
     */
    override fun getInt(defaultValue: Int, prefName: String, key: String): Int {
        resolveContext(prefName)
        return defaultValue
    }

    override fun putInt(value: Int, prefName: String, key: String) {
        resolveContext(prefName)
    }

    override fun remove(prefName: String, key: String) {
        resolveContext(prefName)
    }

    override fun clearGroup(prefName: String) {
        resolveContext(prefName)
    }

    override fun putBoolean(prefName: String, key: String, value: Boolean) {
        resolveContext(prefName)
    }

    override fun getBoolean(
        prefName: String,
        key: String,
        defaultValue: Boolean
    ): Boolean {
        resolveContext(prefName)
        return defaultValue
    }

    override fun putString(prefName: String, key: String, value: String?) {
        resolveContext(prefName)
    }

    override fun getString(prefName: String, key: String, defaultValue: String): String {
        resolveContext(prefName)
        return defaultValue
    }

    override fun flush() = Unit

    /** Maps the default preferences context to null, any other context to itself. */
    fun resolveContext(prefName: String): String? =
        if (prefName == "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT") null else prefName
}
