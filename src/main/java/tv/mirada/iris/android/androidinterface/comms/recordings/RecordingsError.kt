/*
 * Lists the kinds of recordings failure and turns numeric server codes into them through fromCode.
 * Several constants are never returned by fromCode, among them UNSUPPORTED_OPERATION,
 * PVR_NO_FREE_QUOTA, CONTENT_PROTECTED and the run from BAD_REQUEST through SERVER_THROTTLING.
 */
package tv.mirada.iris.android.androidinterface.comms.recordings

enum class RecordingsError {
    UNSUPPORTED_OPERATION,

    GENERIC_ERROR,

    DEVICE_NOT_PROVISIONED,

    USER_DOESNT_OWN_RECORDING,

    RECORDING_NOT_FOUND,

    UNAUTHORIZED,

    USER_NOT_FOUND,

    RECORDING_WITH_CONFLICT,

    INTERVAL_PAST_SCHEDULE_NOT_PERIODICAL,

    SCHEDULE_SAME_EVENT_ALREADY_EXISTS,

    NO_BROADCAST_EVENT_FOUND,

    NO_BROADCAST_SERVICE_FOUND,

    USER_NOT_LOGGEDIN,

    RECORDING_UPDATED_FROM_ANOTHER_DEVICE,

    REMOTE_MANAGEMENT_DISALLOWED,

    RECORDING_DOESNT_EXIST,

    ATTEMPT_FUTURE_DATE_RECORDING,

    ATTEMPT_DELETE_PROTECTED_RECORDING,

    RECORDING_HAS_CHILDREN,

    NPVR_NO_FREE_QUOTA,

    PVR_NO_FREE_QUOTA,

    CONTENT_PROTECTED,

    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR,
    SERVER_THROTTLING;

    companion object {
        /**
         * Returns a nullable RecordingsError: 0 yields null, each listed code yields its constant,
         * and any other value yields GENERIC_ERROR. For example, fromCode(269) gives
         * RECORDING_WITH_CONFLICT, while fromCode(5) or a negative code falls through to
         * GENERIC_ERROR.
         */
        fun fromCode(code: Int) = when (code) {
            0 -> null
            3 -> DEVICE_NOT_PROVISIONED
            4 -> UNAUTHORIZED
            6 -> USER_NOT_LOGGEDIN
            7 -> RECORDING_UPDATED_FROM_ANOTHER_DEVICE
            8 -> USER_DOESNT_OWN_RECORDING
            9 -> RECORDING_NOT_FOUND
            11 -> REMOTE_MANAGEMENT_DISALLOWED
            12 -> RECORDING_DOESNT_EXIST
            14 -> USER_NOT_FOUND
            15 -> ATTEMPT_DELETE_PROTECTED_RECORDING
            258 -> INTERVAL_PAST_SCHEDULE_NOT_PERIODICAL
            259 -> SCHEDULE_SAME_EVENT_ALREADY_EXISTS
            260 -> NO_BROADCAST_EVENT_FOUND
            261 -> NO_BROADCAST_SERVICE_FOUND
            263 -> RECORDING_HAS_CHILDREN
            267 -> ATTEMPT_FUTURE_DATE_RECORDING
            269 -> RECORDING_WITH_CONFLICT
            // A new server code needs its own branch here, or it is reported as GENERIC_ERROR.
            270 -> NPVR_NO_FREE_QUOTA

            else -> GENERIC_ERROR
        }
    }
}
