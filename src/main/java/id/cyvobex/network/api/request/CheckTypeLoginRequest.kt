package id.cyvobex.network.api.request

/**
 * Asks which login an email or phone number takes.
 */
class CheckTypeLoginRequest(
    val username: String
)
