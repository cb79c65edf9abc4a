package tv.mirada.iris.screens.settings.fragments

/**
 * Formats the cached preferences under one group name as "group: map", keyed by the third key
 * part.
 */
internal class DebugInfoFragmentPreferencesClosure(private val fragment: DebugInfoFragment) : (String) -> String {
    override fun invoke(context: String): String {
        val stringBuilder =
            StringBuilder().append(context).append(": ")
        return stringBuilder
            .append(
                fragment.formatMap(fragment.preferencesManager.awaitReadableCache { cache ->
                    cache.filterKeys { it.first == context }
                        .map { it.key.third to it.value }
                        .toMap()
                })
            )
            .toString()
    }
}
