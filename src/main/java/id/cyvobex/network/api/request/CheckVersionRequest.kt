package id.cyvobex.network.api.request

/**
 * Asks the version status of an app build code.
 */
class CheckVersionRequest(
    val code: Int
)
