/*
 * Looks up a value by key in the default preferences context, returning null when the entry is
 * missing or stored empty.
 */
package tv.mirada.iris.assembler

object LegacyDataKeyReader : (String) -> String? {

    override fun invoke(key: String): String? {
        return Assemblers.preferencesStorage()
            .getString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", key, "").ifEmpty { null }
    }

}
