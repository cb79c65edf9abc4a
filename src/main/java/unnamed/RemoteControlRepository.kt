/*
 * Wraps the remote control API: each suspend method sends one request and maps its status code and
 * payload message to a RemoteErrorType, where null means success. Any thrown exception is printed
 * and turned into GENERIC_ERROR. setBaseUrl is the only place the service is created, so it has to
 * run before any request; until then the lateinit access throws and is reported as GENERIC_ERROR.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.comms.Result

class RemoteControlRepository(
    private val serviceFactory: ApiServiceFactory
): AuthenticatedRepository {

    /**
     * Replaced on every setBaseUrl call, so requests after a change go through the newly built
     * service.
     */
    private lateinit var retrofitService: RemoteControlApi

    suspend fun sendKeyCode(
        apiToken: String,
        keyCode: Int,
    ): RemoteErrorType? {
        return try {
            val request: Result2<ApiResponseBody> = retrofitService.sendKey(
                RemoteKeyRequest(apiToken, keyCode))
            // Checks run in order: an unfinished request maps its code without a message, a
            // finished one with no payload is a network error, and only then is the payload
            // message passed to mapError.
            when {
                !request.isDone -> request.status.code.mapError(null)
                request.payload == null -> RemoteErrorType.NETWORK_ERROR
                else -> request.status.code.mapError(request.payload.message)
            }
        } catch (t: Throwable) {
            // Catching Throwable also catches the uninitialized service before setBaseUrl, so
            // callers get an error value, not an exception.
            t.printStackTrace()
            RemoteErrorType.GENERIC_ERROR
        }
    }

    suspend fun sendCommand(apiToken: String): RemoteErrorType? {
        return try {
            val request: Result2<ApiResponseBody> = retrofitService.sendCommand(apiToken)
            when {
                !request.isDone -> request.status.code.mapError(null)
                request.payload == null -> RemoteErrorType.NETWORK_ERROR
                else -> request.status.code.mapError(request.payload.message)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            RemoteErrorType.GENERIC_ERROR
        }
    }

    suspend fun fetchStatus(): Result<List<RemoteStbItem>> {
        return try {
            val request: Result2<RemoteResponseBody> = retrofitService.fetchStatus()
            when {
                // Same checks as the key methods, wrapped in Result with the error first and the
                // list second; the converted list is returned only when mapError gives null.
                !request.isDone -> Result(request.status.code.mapError(null), null)
                request.payload == null -> Result(RemoteErrorType.NETWORK_ERROR, null)

                else -> {
                    val apiError = request.status.code.mapError(request.payload.message)
                    if (apiError != null) {
                        Result(apiError, null)
                    } else {
                        Result(null, request.payload.convertTrackList())
                    }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            Result(RemoteErrorType.GENERIC_ERROR, null)
        }
    }

    suspend fun sendKeyRepeat(
        apiToken: String,
        keyCode: Int,
    ): RemoteErrorType? {
        return try {
            // Unlike sendKeyCode, the token goes as its own argument and the request is built from
            // the key code and 1.
            val request: Result2<ApiResponseBody> = retrofitService.sendKeyRepeat(apiToken,
                RemoteKeyRequest(keyCode, 1))
            when {
                !request.isDone -> request.status.code.mapError(null)
                request.payload == null -> RemoteErrorType.NETWORK_ERROR
                else -> request.status.code.mapError(request.payload.message)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            RemoteErrorType.GENERIC_ERROR
        }
    }

    override fun setBaseUrl(url: String) {
        // The URL is stored on the factory first, because createRetrofitService runs right after
        // and builds the new service from the factory.
        serviceFactory.baseUrl = url
        retrofitService = serviceFactory.createRetrofitService()
    }
}
