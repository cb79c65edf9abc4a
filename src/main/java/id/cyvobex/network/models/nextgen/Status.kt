package id.cyvobex.network.models.nextgen

/**
 * Outcome kind of a [Resource].
 */
enum class Status {
    SUCCESS,
    ERROR
}
