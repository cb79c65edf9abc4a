package tv.mirada.iris.android.androidinterface.comms.concurrency

import tv.mirada.iris.android.androidinterface.comms.GeoblockingError

/**
 * Errors are compared by type, so stateless kinds are shared singletons while kinds that may carry
 * data are created per call.
 */
abstract class PlaybackConcurrencyError {

    /**
     * Unrecognised response, or no connection was made with the remote server
     */
    class GenericError private constructor() : PlaybackConcurrencyError() {
        companion object {
            val instance: GenericError = GenericError()
        }
    }

    class BadRequest private constructor() : PlaybackConcurrencyError() {
        companion object {
            val instance: BadRequest = BadRequest()
        }
    }

    /**
     * Invalid Playback Token and Subscriber ID
     */
    class Unauthorized private constructor() : PlaybackConcurrencyError() {
        companion object {
            val instance: Unauthorized = Unauthorized()
        }
    }

    /**
     * There was a server error.
     */
    class InternalServerError private constructor() : PlaybackConcurrencyError() {
        companion object {
            val instance: InternalServerError = InternalServerError()
        }
    }

    /**
     * Playback Failed
     */
    open class Forbidden : PlaybackConcurrencyError()

    /**
     * Base of the Geoblocking Errors
     */
    open class GeoIpError : PlaybackConcurrencyError() {
        /**
         * Plain GeoIpError reports NONE; only the subclasses name a specific geoblocking failure.
         */
        open fun getGeoblockingError(): GeoblockingError {
            return GeoblockingError.NONE
        }
    }

    /**
     * Geoblocking Error - GeoIP check failed
     */
    class GeoIpFailed : GeoIpError() {
        override fun getGeoblockingError(): GeoblockingError {
            return GeoblockingError.GEOIP_FAILED
        }
    }

    /**
     * Geoblocking Error - GeoIP proxy check failed
     */
    class GeoIpProxyFailed : GeoIpError() {
        override fun getGeoblockingError(): GeoblockingError {
            return GeoblockingError.GEOIP_PROXY_FAILED
        }
    }

    /**
     * Max concurrency limits reached and no limits provided
     */
    open class ConcurrencyError : Forbidden()

    /**
     * Max concurrency limits reached, carrying the content id from the limits
     */
    class ConcurrencyErrorContentDownload(val errorMessage: String?) : ConcurrencyError()

    /**
     * This URL was not found on the server
     */
    class NotFound private constructor() : PlaybackConcurrencyError() {
        companion object {
            val instance: NotFound = NotFound()
        }
    }

    /**
     * Factory that turns a failed concurrency response into one of the error kinds above.
     */
    companion object {
        /**
         * Maps an HTTP status and server error code to the matching error.
         */
        fun fromResponse(httpStatus: Int, code: Int, dto: LimitsDto?) = when (httpStatus) {
            404 -> NotFound.instance

            400 -> BadRequest.instance

            401 -> Unauthorized.instance

            // ConcurrencyError extends Forbidden, so a check for Forbidden also matches the
            // concurrency limit cases.
            403 -> {
                when (code) {
                    104, 105 -> Forbidden()
                    // Codes 106, 107 and 108 all map to the same GeoIP failure.
                    106, 107, 108 -> GeoIpFailed()
                    109 -> GeoIpProxyFailed()
                    101 -> {
                        // With limits present the limit's localised message is carried along; a
                        // null dto falls back to the plain ConcurrencyError.
                        dto?.let { ConcurrencyErrorContentDownload(it.localizedMsg.text) } ?: ConcurrencyError()
                    }
                    else -> Forbidden()
                }
            }

            // Only 500 maps to InternalServerError; other 5xx statuses fall through to
            // GenericError.
            500 -> InternalServerError.instance

            else -> GenericError.instance
        }
    }

}
