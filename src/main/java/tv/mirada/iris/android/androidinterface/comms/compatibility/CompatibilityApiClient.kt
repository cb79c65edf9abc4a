/*
 * Asks the compatibility server whether a client version may run on the configured device type,
 * using a Retrofit service that the factory builds, and turns the HTTP response into a
 * CompatibilityResult. The service field starts null, so init or setEndpoint must run before
 * fetchCompatibility. Otherwise the null service makes the call throw a NullPointerException,
 * which the IOException handler does not catch. A successful response yields the body's error code
 * and enabled flag. A failed response maps its HTTP status, and for 403 also the server's error
 * code, onto a CompatibilityError.
 */
package tv.mirada.iris.android.androidinterface.comms.compatibility

import com.google.gson.Gson
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.service.CompatibilityRepository
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import java.io.IOException

class CompatibilityApiClient(private val deviceType: CompatibilityRepository.CompatibilityDeviceType,
                             private val serviceFactory: RetrofitServiceFactory)
    : CompatibilityRepository.CompatibilityDataSource {
    private var retrofitService: CompatibilityRetrofitService? = null

    /**
     * A network IOException gives the default result: status 200, code 0, device enabled.
     */
    override fun fetchCompatibility(version: String, controlvn: String?): CompatibilityResult {
        return try {
            val it = retrofitService!!
            // No extra headers are sent. Retrofit leaves a null controlvn out of the query string.
            val call = it.getCompatibility(mapOf(), deviceType.code, version, controlvn)
            toResult(call.execute())
        } catch (e: IOException) {
            CompatibilityResult()
        }
    }

    private fun toResult(response: Response<CompatibilityResponseDto>): CompatibilityResult {
        return when {
            response.isSuccessful -> {
                // A missing body yields error code -1 and enabled true.
                val errorCode = response.body()?.error ?: (-1).toShort()
                val enabled = response.body()?.enabled ?: true
                CompatibilityResult(response.code(), errorCode, enabled)
            }

            else -> {
                // Any failure while reading the error body gives -1. This covers an absent body,
                // an unreadable stream or JSON that does not match the DTO.
                val errorCode = try {
                    val body = response.errorBody()!!
                    Gson().fromJson(body.string()
                                        ?: "", CompatibilityResponseDto::class.java).error
                } catch (t: Throwable) {
                    (-1).toShort()
                }

                val responseCode = response.code()
                val error = when (responseCode) {
                    400 -> CompatibilityError.BAD_REQUEST
                    401 -> CompatibilityError.UNAUTHORIZED
                    // For example, a 403 with server code 107 becomes GEOIP_FAILED, and a 403
                    // whose body could not be parsed (code -1) falls through to FORBIDDEN.
                    403 -> {
                        when (errorCode.toInt()) {
                            CompatibilityError.FORBIDDEN_CODE -> CompatibilityError.FORBIDDEN
                            CompatibilityError.GEOIP_FAILED_CODE, CompatibilityError.GEOIP_USER_FAILED_CODE, CompatibilityError.GEOIP_IP_FAILED_CODE -> CompatibilityError.GEOIP_FAILED
                            CompatibilityError.GEOIP_PROXY_CODE -> CompatibilityError.GEOIP_PROXY_FAILED
                            else -> CompatibilityError.FORBIDDEN
                        }
                    }
                    404 -> CompatibilityError.NOT_FOUND
                    500 -> CompatibilityError.INTERNAL_SERVER_ERROR
                    else -> CompatibilityError.GENERIC_ERROR
                }
                // This constructor still marks the result as enabled.
                CompatibilityResult(responseCode, errorCode, error)
            }
        }
    }

    override fun init() {
        retrofitService = serviceFactory.createService()
    }

    /**
     * The base URL is stored on the factory before the service is rebuilt, so createService runs
     * with the new URL in place.
     */
    override fun setEndpoint(baseUrl: String) {
        serviceFactory.baseUrl = baseUrl
        retrofitService = serviceFactory.createService()
    }
}
