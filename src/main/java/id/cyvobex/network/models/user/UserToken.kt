package id.cyvobex.network.models.user

/**
 * An access token handed out by the API.
 */
data class UserToken(
    val token: String
)
