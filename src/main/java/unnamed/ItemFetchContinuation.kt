/*
 * Loads the item for one fixed key and returns its result unchanged.
 */
package unnamed

class ItemFetchContinuation(
    val repository: LicenseCallback,
    val key: String
) {
    suspend fun fetch(): Result<Any?> {
        val item = repository.load(key)
        return item
    }
}
