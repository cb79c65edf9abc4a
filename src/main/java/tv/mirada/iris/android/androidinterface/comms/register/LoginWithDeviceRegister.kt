/*
 * Logs a device in by registering its hardware id with the backend and turning the subscriber
 * token it returns into a login response. Both login paths first refresh the Retrofit service from
 * the platform's current base URL. They then call register, which maps exceptions, HTTP statuses
 * and backend result codes to DeviceRegisterError values, and toUserError narrows those to
 * UserError for callers. loginWithCredentials ignores its arguments and looks up the user with the
 * token, while login builds the response from the User it is given.
 */
package tv.mirada.iris.android.androidinterface.comms.register

import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.comms.GenericResponse
import tv.mirada.iris.android.androidinterface.comms.LoginRequester
import tv.mirada.iris.android.androidinterface.comms.LoginResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.toUserResponse
import tv.mirada.iris.android.androidinterface.comms.UserResponse
import tv.mirada.iris.android.androidinterface.comms.user.UserError
import tv.mirada.iris.android.androidinterface.comms.user.UserResult
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory

class LoginWithDeviceRegister(private val serviceFactory: RetrofitServiceFactory, private val hardwareId: String) : LoginRequester {

    /**
     * Stays null until updateService first runs, and register dereferences it with !!, so every
     * path must call updateService before register.
     */
    private var service: DeviceRetrofitService? = null

    override fun isLoggedIn(): Boolean {
        return false
    }

    private fun updateService() {
        val baseUrl = AndroidIrisInterface.getPlatform().connectionSettings.baseUrl
        val currentService = this.service

        // Rebuilds only when no service exists yet or the platform base URL differs from the one
        // the factory holds. For example, switching to another base URL creates a new service on
        // the next login, while repeated logins against the same URL reuse the cached one.
        if (currentService == null || !serviceFactory.baseUrl.equals(baseUrl)) {
            this.serviceFactory.baseUrl = baseUrl
            this.service = this.serviceFactory.createService() as DeviceRetrofitService
        }
    }

    /**
     * None of the parameters are read; identity comes only from the device registration, and the
     * user is then fetched with the subscriber token.
     */
    override fun loginWithCredentials(username: String?, password: String?, firstName: String?, lastName: String?, gender: String?): Result<*, *> {
        updateService()

        val registerResult = register()

        if (!registerResult.isSuccess) {
            val error = toUserError(registerResult.error as DeviceRegisterError?)
            return Result(error, null)
        }

        val deviceRegisterResponseDto = registerResult.data as DeviceRegisterResponseDto

        // Authenticates Subscriber with Token

        val userResult = AndroidIrisInterface.getUserService().userDataSource.getUser(deviceRegisterResponseDto.subscriberToken)

        if (!userResult.isSuccess) {
            // The user lookup's HTTP status, code and error are passed through unchanged, with the
            // code narrowed to Short.
            return Result(userResult.httpStatus, userResult.code.toShort(), userResult.error, null, null)
        }

        val loginResponse = LoginResponse(userResult.data as UserResponse)

        // The session token comes from registration, not from the user lookup.
        loginResponse.userSessionToken = deviceRegisterResponseDto.subscriberToken

        Logger.i("DeviceService", "timezones: [device/register response: " + deviceRegisterResponseDto.timeZoneId + ", system = " +  TimeZone.getDefault().id + "]")

        loginResponse.language = deviceRegisterResponseDto.timeZoneId

        return UserResult(loginResponse.code, loginResponse)
    }

    private val headers = ConcurrentHashMap<String, String>()

    override fun loginWithToken(sessionToken: String): Result<*, *> {
        // Makes no network call and always returns code 0 with an empty GenericResponse.
        return UserResult(0, GenericResponse());
    }

    override fun login(user: User?): Result<*, *> {
        updateService()

        val registerResult = register()

        if (!registerResult.isSuccess) {
            val userError = toUserError(registerResult.error as DeviceRegisterError?)

            return Result(userError, null)
        }

        // Throws NullPointerException when user is null, so callers must pass a user.
        val response = LoginResponse(user!!.toUserResponse())

        response.userSessionToken = (registerResult.data as DeviceRegisterResponseDto?)!!.subscriberToken
        response.language = (registerResult.data as DeviceRegisterResponseDto).timeZoneId

        return UserResult(response.code, response)
    }

    /**
     * Sends one registration request and reduces the outcome to either a Result holding the
     * DeviceRegisterResponseDto or a Result holding a DeviceRegisterError.
     */
    private fun register() : Result<*, *> {
        val response = try {
            // Map plus Pair builds a new map, so the IRIS-TIMEZONE header is added per call
            // without changing the shared headers map. Any exception, including a missing service,
            // ends in GENERIC_ERROR.
            service!!.register(headers + Pair("IRIS-TIMEZONE", TimeZone.getDefault().id), hardwareId, hardwareId).execute()
        } catch (t: Throwable) {
            t.printStackTrace()

            return Result(DeviceRegisterError.GENERIC_ERROR, null)
        }

        var error = DeviceRegisterError.GENERIC_ERROR

        // A successful HTTP response with a body is judged by the body's result code. Everything
        // else, including a 200 with no body, falls through to the HTTP status mapping below.
        if (response.isSuccessful && response.body() != null ) {
            val dto = response.body() as DeviceRegisterResponseDto

            // Codes not listed keep GENERIC_ERROR; for example, code 7 yields GENERIC_ERROR.
            when (val code = dto.code) {
                // Code 0 counts as success only if the subscriber token is non-blank; otherwise it
                // becomes MISSING_TOKEN.
                0 -> return if (!dto.subscriberToken.isNullOrBlank())
                    Result(null, dto)
                else
                    Result(DeviceRegisterError.MISSING_TOKEN, null)
                -1 -> error = DeviceRegisterError.LANGUAGES_NOT_AVAILABLE
                1, 2 -> error = DeviceRegisterError.BAD_REQUEST
                3 -> error = DeviceRegisterError.PROVISIONING_DETAILS_NOT_FOUND
                8 -> error = DeviceRegisterError.NOT_OWNER
                9 -> error = DeviceRegisterError.OBJECT_NOT_FOUND
                13 -> error = DeviceRegisterError.SUBSCRIBER_DEACTIVATED
                98 -> error = DeviceRegisterError.UNSUPPORTED_OPERATION
                110 -> error = DeviceRegisterError.DEVICE_IS_NOT_PROVISIONED
                111 -> error = DeviceRegisterError.DEVICE_ALREADY_PROVISIONED
                112 -> error = DeviceRegisterError.DEVICE_IN_PROVISIONING_COOLDOWN
                113 -> error = DeviceRegisterError.NO_MORE_ALLOCATED_SLOTS_REMAINING
            }

            return Result(error, null)
        }

        // For example, 401 gives UNAUTHORIZED, while 502 or a bodiless 200 gives GENERIC_ERROR.
        error = when (response.code()) {
            400 -> DeviceRegisterError.BAD_REQUEST
            401 -> DeviceRegisterError.UNAUTHORIZED
            403 -> DeviceRegisterError.FORBIDDEN
            404 -> DeviceRegisterError.NOT_FOUND
            500 -> DeviceRegisterError.INTERNAL_SERVER_ERROR
            else -> DeviceRegisterError.GENERIC_ERROR
        }

        return Result(error, null)
    }

    companion object {

        /**
         * Only six register errors have UserError counterparts. Every other value, and null,
         * becomes GENERIC_ERROR; for example, NOT_OWNER or MISSING_TOKEN maps to GENERIC_ERROR.
         */
        private fun toUserError(deviceRegisterError: DeviceRegisterError?): UserError {
            return when (deviceRegisterError) {
                DeviceRegisterError.BAD_REQUEST -> UserError.WRONG_REQUEST
                DeviceRegisterError.NOT_FOUND -> UserError.NOT_FOUND
                DeviceRegisterError.UNAUTHORIZED -> UserError.UNAUTHORIZED
                DeviceRegisterError.SUBSCRIBER_DEACTIVATED -> UserError.SUBSCRIBER_DEACTIVATED
                DeviceRegisterError.FORBIDDEN -> UserError.FORBIDDEN
                DeviceRegisterError.INTERNAL_SERVER_ERROR -> UserError.INTERNAL_SERVER_ERROR
                else -> UserError.GENERIC_ERROR
            }
        }
    }
}
