/*
 * Maps numeric download error codes from responses to named failures through fromCode, which
 * returns null for code 0 and GENERIC_ERROR for any code it does not list.
 */
package tv.mirada.iris.android.androidinterface.comms.download

enum class DownloadError {
    GENERIC_ERROR,
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR,
    SERVER_THROTTLING,
    DOWNLOAD_NOT_FOUND,
    GEO_IP_FAILED,
    ENTITLEMENT_FAILED,
    DELIVERY_DOWNLOAD_NOT_ENABLED,
    DEVICE_DOWNLOAD_LIMIT_REACHED,
    ASSET_DEVICE_DOWNLOAD_LIMIT_REACHED,
    TOTAL_DOWNLOAD_LIMIT_REACHED,
    STANDALONE_DOWNLOAD_LIMIT_REACHED,
    EPISODES_DOWNLOAD_LIMIT_REACHED,
    ASSET_DOWNLOAD_LIMIT_REACHED,
    DOWNLOAD_COMPLETED_CANNOT_RESTART,
    INVALID_JSON_RESPONSE,
    ERROR_SAVING_CACHE,
    ERROR_DELETING_CACHE,
    ERROR_NOT_FOUND_CACHE,
    DOWNLOAD_FORBIDDEN_PLAYING_IN_ANOTHER_DEVICE,
    FAILED_TO_DOWNLOAD_LICENSE,
    USER_NOT_LOGGEDIN,
    INVALIDS_URLS;

    companion object {
        /**
         * Only fifteen codes are recognised; for example 3, 99 or a negative code all fall to
         * GENERIC_ERROR. FORBIDDEN, NOT_FOUND, INTERNAL_SERVER_ERROR, SERVER_THROTTLING and the
         * JSON, cache, license, login and URL constants are never returned here, so they must be
         * chosen directly by callers.
         */
        fun fromCode(code: Int): DownloadError? {
            return when (code) {
                0 -> null //No error
                1 -> BAD_REQUEST
                2 -> DOWNLOAD_NOT_FOUND
                4 -> UNAUTHORIZED
                16 -> DOWNLOAD_FORBIDDEN_PLAYING_IN_ANOTHER_DEVICE
                55 -> DOWNLOAD_COMPLETED_CANNOT_RESTART
                11 -> GEO_IP_FAILED
                12 -> ENTITLEMENT_FAILED
                13 -> DELIVERY_DOWNLOAD_NOT_ENABLED
                21 -> DEVICE_DOWNLOAD_LIMIT_REACHED
                22 -> ASSET_DEVICE_DOWNLOAD_LIMIT_REACHED
                23 -> TOTAL_DOWNLOAD_LIMIT_REACHED
                24 -> STANDALONE_DOWNLOAD_LIMIT_REACHED
                25 -> EPISODES_DOWNLOAD_LIMIT_REACHED
                26 -> ASSET_DOWNLOAD_LIMIT_REACHED
                else -> GENERIC_ERROR
            }
        }
    }
}
