package tv.mirada.iris.android.androidinterface.comms.user

import java.util.concurrent.ConcurrentHashMap
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.GenericResponse
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.LoginRequester
import tv.mirada.iris.android.androidinterface.comms.LoginResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.service.RetrofitService
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory

/**
 * Logs in with the user name and password of the core user API (/managetv/core/user/login); the
 * session token it returns is kept as the user's name, and later logins with a stored user look
 * the user up by that token.
 */
class LoginWithLegacyLogin(
    private val serviceFactory: RetrofitServiceFactory,
    private val connectionSettings: PlatformConnectionSettings
) : LoginRequester, RetrofitService {

    private val headers = ConcurrentHashMap<String, String>()

    private var service: UserRetrofitService? = null

    @Volatile
    private var endpoint: String? = null

    @Volatile
    private var loggedIn = false

    override fun setEndpoint(endpoint: String) {
        serviceFactory.baseUrl = endpoint
        this.endpoint = endpoint
        service = null
    }

    /** Builds the Retrofit service on first use, against the set endpoint, else the resolved server address. */
    private fun ensureService(): UserRetrofitService {
        val url = endpoint ?: connectionSettings.resolveServerUrl()
        if (service == null || serviceFactory.baseUrl != url) {
            serviceFactory.baseUrl = url
            service = serviceFactory.createService()
        }
        return service!!
    }

    override fun isLoggedIn(): Boolean = loggedIn

    override fun login(user: User?): Result<*, *> {
        if (user == null) return UserResult<Nothing>(0, UserError.GENERIC_ERROR)
        return loginWithToken(user.name)
    }

    override fun loginWithCredentials(
        username: String?,
        password: String?,
        deviceId: String?,
        deviceName: String?,
        appId: String?
    ): Result<*, *> = try {
        val response = ensureService().login(headers, username.orEmpty(), password.orEmpty()).execute()
        parseUserResponse(response, null)
    } catch (t: Throwable) {
        UserResult<Nothing>(t)
    }

    override fun loginWithToken(token: String): Result<*, *> = try {
        val response = ensureService().getUser(headers, token).execute()
        parseUserResponse(response, token)
    } catch (t: Throwable) {
        UserResult<Nothing>(t)
    }

    override fun logout(user: User): Result<*, *> = try {
        val response = ensureService().logout(headers, user.name).execute()
        loggedIn = false
        val body = response.body() as GenericResponseDto?
        when {
            !response.isSuccessful || body == null -> UserResult<Nothing>(response.code(), UserError.GENERIC_ERROR)
            body.error.toInt() != 0 -> UserResult<Nothing>(body.error, response.code())
            else -> UserResult(response.code(), GenericResponse())
        }
    } catch (t: Throwable) {
        UserResult<Nothing>(t)
    }

    /**
     * A successful status with an empty body, or a body carrying an error code, is a failed login.
     * A success is a LoginResponse holding the session token (the body's, else the one sent).
     */
    private fun parseUserResponse(response: Response<*>, sessionToken: String?): Result<*, *> {
        val dto = response.body() as UserResponseDto?
        return when {
            !response.isSuccessful || dto == null -> UserResult<Nothing>(response.code(), UserError.GENERIC_ERROR)
            dto.error.toInt() != 0 -> UserResult<Nothing>(dto.error, response.code())
            else -> {
                loggedIn = true
                val loginResponse = LoginResponse(UserResponseParser(connectionSettings).toUserResponse(dto))
                loginResponse.userSessionToken = dto.userSessionToken ?: sessionToken
                UserResult(response.code(), loginResponse)
            }
        }
    }
}
