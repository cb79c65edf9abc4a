package tv.mirada.iris.screens.settings.fragments

/**
 * Formats the cached preferences under one group name as "group: map", keyed by the second key
 * part.
 */
internal class DebugInfoFragmentPreferencesClosure(private val fragment: DebugInfoFragment) : (String) -> String {
    override fun invoke(context: String): String {
        val stringBuilder =
            StringBuilder().append(context).append(": ")
        return stringBuilder
            .append(
                with(fragment) { fragment.preferencesManager.awaitReadableCache { cache ->
                    cache.filterKeys { it.first == context }
                        .map { it.key.second to it.value }
                        .toMap()
                }.formatMap() }
            )
            .toString()
    }
}
