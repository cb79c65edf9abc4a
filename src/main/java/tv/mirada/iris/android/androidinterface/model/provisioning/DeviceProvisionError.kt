/*
 * Lists the provisioning failures the client tells apart and maps numeric result codes onto them
 * through fromCode.
 */
package tv.mirada.iris.android.androidinterface.model.provisioning

enum class DeviceProvisionError {
    MISSING_TOKEN,
    SUBSCRIBER_DEACTIVATED,
    NOT_OWNER,
    OBJECT_NOT_FOUND,
    DEVICE_IS_NOT_PROVISIONED,
    DEVICE_ALREADY_PROVISIONED,
    DEVICE_IN_PROVISIONING_COOLDOWN,
    NO_MORE_ALLOCATED_SLOTS_REMAINING,
    NO_SWAPABLE_DEVICE_AVAILABLE,
    USER_CANCELLED_ACTION,
    GENERIC_ERROR,
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR,
    SERVER_THROTTLING,
    INTERRUPTED;

    companion object {
        /**
         * For example, fromCode(112) gives DEVICE_IN_PROVISIONING_COOLDOWN, while an unlisted code
         * such as 7 falls through to GENERIC_ERROR.
         */
        fun fromCode(code: Int): DeviceProvisionError? = when (code) {
            // Code 0 yields null rather than a constant, so callers must check for null before
            // using the result.
            0 -> null
            4 -> MISSING_TOKEN
            13 -> SUBSCRIBER_DEACTIVATED
            99 -> INTERNAL_SERVER_ERROR
            8 -> NOT_OWNER
            9 -> OBJECT_NOT_FOUND
            110 -> DEVICE_IS_NOT_PROVISIONED
            111 -> DEVICE_ALREADY_PROVISIONED
            112 -> DEVICE_IN_PROVISIONING_COOLDOWN
            113 -> NO_MORE_ALLOCATED_SLOTS_REMAINING
            else -> GENERIC_ERROR
        }
    }
}
