/*
 * Profile failure categories. ProfileResult picks one from the server status code first and falls
 * back to the HTTP code, with GENERIC_ERROR as the catch-all.
 */
package tv.mirada.iris.android.androidinterface.comms.profile

enum class ProfileError {
    GENERIC_ERROR,
    WRONG_REQUEST,
    NOT_FOUND,
    UNAUTHORIZED,
    FORBIDDEN,
    INTERNAL_SERVER_ERROR,
    NETWORK_ERROR,
    MISSING_MANDATORY_PARAMETER,
    ILLEGAL_PARAMETER_VALUE,
    MAX_PROFILES_EXCEEDED,
    PROFILE_NAME_MUST_BE_UNIQUE,
    PROFILE_NAME_TOO_LONG,
    PROFILE_INVALID,
    PROFILE_NAME_INVALID,
    CACHE_ERROR,
    CONFLICT;

    companion object
}
