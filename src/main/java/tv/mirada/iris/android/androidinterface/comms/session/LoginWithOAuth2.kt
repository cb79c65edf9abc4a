/*
 * Obtains session tokens from a Retrofit session service and turns them into LoginResponse
 * results. Each login path first calls ensureService to build or rebuild the service for the
 * current base URL. It then runs a blocking call and passes the HTTP response through
 * parseAuthResponse and checkError. Credential logins also load the user with the new access token
 * before copying both tokens into a LoginResponse. setEndpoint overrides the base URL used by
 * every later call.
 */
package tv.mirada.iris.android.androidinterface.comms.session

import com.google.gson.Gson
import java.io.IOException
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.LoginRequester
import tv.mirada.iris.android.androidinterface.comms.LoginResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.UserResponse
import tv.mirada.iris.android.androidinterface.comms.toUserResponse
import tv.mirada.iris.android.androidinterface.comms.user.AuthResponseDto
import tv.mirada.iris.android.androidinterface.comms.user.SessionRetrofitService
import tv.mirada.iris.android.androidinterface.comms.user.SessionRetrofitServiceStub
import tv.mirada.iris.android.androidinterface.comms.user.UserError
import tv.mirada.iris.android.androidinterface.comms.user.UserResult
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.RetrofitService
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory

/**
 * Collaborators are injectable lambdas. The defaults read the user service, device id and secure
 * base URL from AndroidIrisInterface, and queryParams is sent with every request.
 */
internal class LoginWithOAuth2 (private val serviceFactory: RetrofitServiceFactory,
                                private val userLoader: (accessToken: String) -> Result<*, *> = { token ->
                                    AndroidIrisInterface.getUserService().userDataSource.getUser(token)
                                },
                                private val deviceIdProvider: () -> String = {
                                    AndroidIrisInterface.getDeviceId()
                                },
                                private val baseUrlProvider: () -> String = {
                                    AndroidIrisInterface.getPlatform().connectionSettings.baseSecureUrl.orEmpty()
                                },
                                private val queryParams: Map<String, String> = emptyMap(),
                                private val available: Boolean = true)
    : LoginRequester, RetrofitService {

    // Built lazily by ensureService or by setEndpoint, and null until one of them runs.
    private var retrofitService: SessionRetrofitService? = null
    // When set, takes precedence over baseUrlProvider in ensureService.
    private var endpointOverride: String? = null

    fun isAvailable() = available

    // Copies status, code, error and throwable but drops the data, so a failed user load is passed
    // on without its payload.
    private fun Result<*, *>.copyResult(): Result<*, *> = Result(httpStatus, code.toShort(), error, null, throwable)

    // Returns null only for a success that holds data. Checks run in order: throwable, error,
    // nonzero code, then missing data. A result holding both a throwable and an error is therefore
    // reported by its throwable.
    private fun UserResult<*>.checkError(): UserResult<*>? = when {
        throwable != null -> UserResult<Nothing>(throwable!!)
        error != null -> UserResult<Nothing>(httpStatus, error as UserError?)
        code != 0 -> UserResult<Nothing>(code.toShort(), httpStatus)
        data == null -> UserResult<Nothing>(httpStatus, UserError.GENERIC_ERROR)
        else -> null
    }

    // Maps the HTTP response to a UserResult. For a non-2xx status the error code is read from the
    // JSON error body, and becomes -1 if that body is missing or fails to parse. A 2xx with an
    // empty body becomes GENERIC_ERROR. A 200 body whose error is 5 yields a result with code 5
    // and status 200.
    private fun Response<*>.parseAuthResponse(): UserResult<AuthResponseDto> {
        val data = body() as AuthResponseDto?
        return when {
            !isSuccessful -> UserResult(try {
                Gson().fromJson(errorBody()?.string() ?: "", GenericResponseDto::class.java).error
            } catch (e: Throwable) {
                (-1).toShort()
            }, code())
            data == null -> UserResult(code(), UserError.GENERIC_ERROR)
            data.error.toInt() != 0 -> UserResult(data.error, code())
            else -> UserResult(code(), data)
        }
    }

    // Recreates the service when none exists or when the factory's base URL differs from the
    // effective URL, for example after the platform's secure URL changes. Otherwise the existing
    // instance is reused.
    private fun ensureService() {
        val url = endpointOverride ?: baseUrlProvider.invoke()
        if ((retrofitService == null) || (serviceFactory.baseUrl != url)) {
            // The factory builds the service from its current baseUrl, so that must be set before
            // createService.
            serviceFactory.baseUrl = url

            retrofitService = serviceFactory.createService()
        }
    }

    // Always reports not logged in, and this class keeps no session state.
    override fun isLoggedIn(): Boolean = false

    // Refreshes the session, sending the value held in user.surname as the refresh token, and
    // returns the new tokens on the same user. Any exception, including one from a null user, goes
    // to the catch block.
    override fun login(user: User?): Result<*, *> {
        return try {
            ensureService()
            val response = retrofitService!!.refreshTokenCall(queryParams,
                    "refresh_token",
                    user!!.surname!!, "UserProfile", user.userId).execute()
            val authResult = response.parseAuthResponse()
            val result = authResult.checkError()

            if (result != null) {
                return result
            }

            // checkError returned null, which only happens when data is non-null.
            val authData = authResult.data!! as AuthResponseDto

            val loginResponse = LoginResponse(user.toUserResponse())
            loginResponse.userSessionToken = authData.accessToken
            // surname carries the refresh token, and login sends it on the next refresh.
            loginResponse.surname = authData.refreshToken

            return UserResult(loginResponse.code, loginResponse)
        } catch (e: Throwable) {
            // Fall back to a password login with the stored password
            kotlin.runCatching {
                var p = AndroidIrisInterface.secureDataStorage.retrieve("pass")
                // If the stored value is missing or the password login throws, runCatching yields
                // null and the original exception is returned.
                loginWithPassword(user!!.userId, p!!)
            }.getOrNull() ?: UserResult<Nothing>(e)
        }
    }

    override fun loginWithCredentials(username: String?, password: String?, deviceCode: String?, externalToken: String?, tokenType: String?): Result<*, *> {
        // Picks one path by precedence: a device code wins over an external token, which wins over
        // a username and password pair. With none of these, a GENERIC_ERROR result is returned.
        return when {
            deviceCode != null -> {
                ensureService()
                val deviceId = deviceIdProvider.invoke()
                // IOException becomes NETWORK_ERROR and every other exception becomes
                // GENERIC_ERROR, so this path never returns a throwable from the token call.
                val loginResponse = kotlin.runCatching {
                    retrofitService!!.loginWithCodesCall(queryParams, deviceId, deviceCode, "device_code", "UserProfile").execute().parseAuthResponse()
                }.getOrElse { Result<UserError, AuthResponseDto>(if (it is IOException) UserError.NETWORK_ERROR else UserError.GENERIC_ERROR, null )}

                val authData = loginResponse.data as AuthResponseDto?

                if (loginResponse.isSuccess && (authData != null)) {
                    // The user profile is fetched with the new access token, and the login only
                    // succeeds when this also returns data.
                    val userResponseResult = userLoader.invoke(authData.accessToken)
                    val userData = userResponseResult.data as UserResponse?

                    if (userResponseResult.isSuccess && userData != null) {
                        val result = LoginResponse(userData)
                        result.userSessionToken = authData.accessToken
                        result.surname = authData.refreshToken
                        return UserResult(result.code, result)
                    }

                    // A failed or empty user load is returned with its status and error but no
                    // data.
                    userResponseResult.copyResult()
                } else {
                    // Only the error from the token step is passed on.
                    Result(loginResponse.error, null)
                }
            }
            externalToken != null -> {
                ensureService()
                // Unlike the device code path, an exception is kept as the result's throwable and
                // surfaces through checkError.
                val response = kotlin.runCatching {
                    retrofitService!!.loginWithExternalTokenCall(queryParams,
                            "external_token",
                            tokenType, "UserProfile", externalToken).execute().parseAuthResponse()
                }.getOrElse { UserResult<AuthResponseDto>(it) }
                // A null from checkError means the token response holds data, so the cast proceeds
                // to the user load.
                response.checkError() ?:
                                (response.data!! as AuthResponseDto).let {
                                    val userResponseResult = userLoader.invoke(it.accessToken)
                                    val userData = userResponseResult.data as UserResponse?

                                    if (userResponseResult.isSuccess && userData != null) {
                                        val result = LoginResponse(userData)
                                        result.userSessionToken = it.accessToken
                                        result.surname = it.refreshToken
                                        return UserResult(result.httpStatus, result)
                                    }

                                    userResponseResult.copyResult()
                                }
            }
            // Both values are needed, and a lone username or password falls through to the else
            // branch.
            username != null && password != null -> loginWithPassword(username, password)
            else -> return Result(UserError.GENERIC_ERROR, null)
        }
    }

    // Token logins are not handled here, and the result carries neither error nor data.
    override fun loginWithToken(sessionToken: String): Result<*, *> = Result(null, null)

    // Shared by the password credential path and the fallback in login. It follows the same
    // token-then-user sequence as the external token path.
    private fun loginWithPassword(username: String, password: String): Result<*, *> {
        ensureService()
        val response = kotlin.runCatching { retrofitService!!.loginWithPasswordCall(queryParams,
                "password",
                password, "UserProfile", username).execute().parseAuthResponse() }.getOrElse { UserResult<AuthResponseDto>(it) }

        val result = response.checkError()

        if (result != null)
            return result

        // Non-null here because checkError returned null.
        val authData = response.data as AuthResponseDto
        val userResponse = userLoader.invoke(authData.accessToken)
        val userData = userResponse.data as UserResponse?

        if (userResponse.isSuccess && userData != null) {
            val loginResponse = LoginResponse(userData)
            loginResponse.userSessionToken = authData.accessToken
            loginResponse.surname = authData.refreshToken
            return UserResult(loginResponse.httpStatus, loginResponse)
        }

        return userResponse.copyResult()
    }

    // Stores the override so later ensureService calls keep using it, and rebuilds the service at
    // once. If the factory returns null, SessionRetrofitServiceStub is used instead.
    override fun setEndpoint(endpoint: String) {
        endpointOverride = endpoint
        serviceFactory.baseUrl = endpoint
        retrofitService = serviceFactory.createService() ?: SessionRetrofitServiceStub()
    }
}
