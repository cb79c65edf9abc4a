/*
 * Lists the outcomes a failed compatibility check can map to, together with the server error codes
 * that CompatibilityApiClient compares against on a 403 response.
 */
package tv.mirada.iris.android.androidinterface.comms.compatibility

enum class CompatibilityError {
    GENERIC_ERROR,
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR,
    GEOIP_FAILED,
    GEOIP_PROXY_FAILED;

    companion object {
        /**
         * Codes 106, 107 and 108 all map to GEOIP_FAILED.
         */
        const val GEOIP_FAILED_CODE = 106
        const val GEOIP_IP_FAILED_CODE = 107
        const val GEOIP_USER_FAILED_CODE = 108
        const val GEOIP_PROXY_CODE = 109

        const val FORBIDDEN_CODE = 101
    }
}
