package tv.mirada.iris.android.utilities

/**
 * Flattens the given [source] map into a new map with keys with dot separations based of the hierarchy
 * present on the [source] map. Empty nested maps are kept as they are.
 *
 * Example:
 * Given
 * ```
 * val source = mapOf(
 *   "foo" to "foo",
 *   "bar" to mapOf(
 *     "baz" to "baz",
 *     "qux" to mapOf(
 *       "quux" to "quux"
 *     )
 *   )
 * )
 * ```
 * Calling **flatten(source)** will result in
 * ```
 * mapOf(
 *   "foo" to "foo",
 *   "bar.baz" to "baz",
 *   "bar.qux.quux" to "quux"
 * )
 * ```
 */
fun flatten(source: Map<String, Any?>): Map<String, Any?> = buildMap {
    // Entry order follows source iteration; a later flattened key overwrites an earlier equal one.
    source.entries.forEach { (key, entryValue) ->
        if (entryValue is Map<*, *> && entryValue.isNotEmpty()) {
            // A nested map with a non-String key or a null value fails with ClassCastException
            // rather than being kept.
            @Suppress("UNCHECKED_CAST")
            val castedEntryValue = entryValue
                .takeIf { map -> map.all { (mapKey, mapValue) -> mapKey is String && mapValue is Any } }
                as? Map<String, Any>
                ?: throw ClassCastException("Cannot cast $entryValue to Map<${String::class.qualifiedName}, ${Any::class.qualifiedName}>")

            // Recursion prefixes each nested key, so {"a": {"b": {"c": 1}}} becomes {"a.b.c": 1}.
            flatten(castedEntryValue).mapKeys { (mapKey, _) ->
                "$key.$mapKey"
            }.let { putAll(it) }
        } else put(key, entryValue)
    }
}
