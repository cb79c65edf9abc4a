package tv.mirada.iris.android.androidinterface.model

/**
 * Only NORMAL_DEVICE has no authenticated user.
 */
enum class SessionType {
    /**
     * The user is authenticated.
     */
    NORMAL_USERPASS,
    /**
     * The user is not authenticated, but the device is.
     */
    NORMAL_DEVICE,
    /**
     * The user is authenticated. The login was performed via OAuth2.
     */
    OAUTH2_USERPASS,
    /**
     * The user is authenticated.
     */
    OAUTH2_CODE
}
