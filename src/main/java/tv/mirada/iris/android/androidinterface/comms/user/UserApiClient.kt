package tv.mirada.iris.android.androidinterface.comms.user

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

import org.apache.commons.lang3.StringUtils

import retrofit2.Response

import tv.mirada.iris.android.androidinterface.comms.GenericResponse
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.LoginRequester
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.SubscriberResponse
import tv.mirada.iris.android.androidinterface.comms.UpdateUserResponse
import tv.mirada.iris.android.androidinterface.comms.UserResponse
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.android.androidinterface.service.UserService

/**
 * Responsible for communicating with the API services
 */
class UserApiClient(
    private val serviceFactory: RetrofitServiceFactory,
    private val platformConnectionSettings: PlatformConnectionSettings,
    private val loginRequester: LoginRequester
) : UserService.UserDataSource {

    /**
     * A concurrent map is passed as the header map on every request; it is never filled here, so
     * requests carry only the fixed annotation headers.
     */
    private val headers = ConcurrentHashMap<String, String>()

    /**
     * Stays null until init or setEndpoint runs; every request method dereferences it with !!, and
     * the resulting exception is caught and returned as an error result.
     */
    private var retrofitService: UserRetrofitService? = null

    override fun init() {
        retrofitService = serviceFactory.createService()
    }

    /**
     * The base URL must be set on the factory before the service is recreated, otherwise the new
     * service would still point at the old endpoint.
     */
    override fun setEndpoint(baseUrl: String) {
        serviceFactory.baseUrl = baseUrl
        retrofitService = serviceFactory.createService()
    }

    override fun getUser(sessionToken: String?): Result<Any?, UserResponse> {
        return try {
            // A null sessionToken throws before any request is sent; the catch below turns that
            // into an error result.
            val response = retrofitService!!.getUser(headers, sessionToken!!).execute()
            parseUserResponse(response)
        } catch (t: Throwable) {
            UserResult(t)
        }
    }

    override fun getSubscriber(user: User): UserResult<SubscriberResponse> {
        return try {
            val response = retrofitService!!.getSubscriber(headers, user.name).execute()
            parseSubscriberResponse(response)
        } catch (t: Throwable) {
            UserResult(t)
        }
    }

    override fun updateUser(
        user: User,
        skipProfileCreation: Boolean?
    ): UserResult<UpdateUserResponse> {
        // Without a lastModified value the epoch, Date(0), is sent.
        val date = user.birthDate ?: Date(0)
        // The pattern puts a literal Z after the time and formats in UTC.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

        return try {
            val response = retrofitService!!.update(
                headers, null, null, null,
                skipProfileCreation, null, dateFormat,
                user.name
            ).execute()
            parseUpdateUserResponse(response)
        } catch (t: Throwable) {
            UserResult(t)
        }
    }

    override fun updateSubscriber(
        user: User,
        pinNumber: Int?,
        pin: String?,
        offerStorePINEnabled: Boolean,
        offerCreateProfilePINEnabled: Boolean,
        settingsString: String?,
        lastModified: String
    ): UserResult<GenericResponse> {

        return try {
            val response = retrofitService!!.updateSubscriber(
                this.headers, pinNumber, pin,
                offerStorePINEnabled, offerCreateProfilePINEnabled,
                settingsString, lastModified, user.name
            ).execute()
            parseGenericResponse(response)
        } catch (t: Throwable) {
            UserResult(t)
        }
    }

    /**
     * Login, code login, logout and login state are passed on to loginRequester; this client makes
     * no request for them.
     */
    override fun loginUser(user: User): Result<*, *> =
        loginRequester.loginWithToken(user.name)

    override fun loginWithCodes(
        deviceCode: String,
        clientId: String,
        grantType: String?,
        scope: String?,
        agent: String?
    ): Result<*, *> = loginRequester.loginWithCredentials(deviceCode, clientId, grantType, scope, agent)

    override fun logout(user: User): Result<*, *> = loginRequester.logout(user)

    override fun isLoggedIn(): Boolean = loginRequester.isLoggedIn()


    /**
     * Method for parsing user response from API
     * @param serviceResponse User response from API encapsulated in [Response] object
     * @return The response is already packed in the [UserResult] object. If an error is present, then in the
     * @see [UserResult.error] field is the code of the error. See [UserError] for the possible errors.
     *
     */
    private fun parseUserResponse(serviceResponse: Response<*>): UserResult<UserResponse> {
        if (serviceResponse.isSuccessful) {
            // A successful status with an empty body becomes GENERIC_ERROR instead of a null
            // payload.
            val userDto = serviceResponse.body() as UserResponseDto?
                ?: return UserResult(serviceResponse.code(), UserError.GENERIC_ERROR)
            // A non-zero error field in the body is reported as a failure even when the HTTP
            // status is successful.
            if (userDto.error != 0.toShort())
                return UserResult(userDto.error, serviceResponse.code())
            val userResponse = UserResponseParser(platformConnectionSettings)
                .toUserResponse(userDto)
            return UserResult(serviceResponse.code(), userResponse);
        }
        return parseError(serviceResponse)
    }

    /**
     * Method for parsing subscriber response from API
     * @param serviceResponse Subscriber response from API encapsulated in [Response] object
     * @return The response is already packed in the [UserResult] object. If an error is present, then in the
     * @see [UserResult.error] field is the code of the error. See [UserError] for the possible errors.
     *
     */
    private fun parseSubscriberResponse(serviceResponse: Response<*>): UserResult<SubscriberResponse> {
        if (serviceResponse.isSuccessful) {
            val subscriberDto = serviceResponse.body() as SubscriberResponseDto?
                ?: return UserResult(serviceResponse.code(), UserError.GENERIC_ERROR)
            if (subscriberDto.error != 0.toShort())
                return UserResult(subscriberDto.error, serviceResponse.code())

            val response = UserResponseParser(platformConnectionSettings)
            return UserResult(serviceResponse.code(), response.toSubscriberResponse(subscriberDto))
        }
        return parseError(serviceResponse)
    }

    /**
     * Method for parsing update user response from API
     * @param serviceResponse Update user response from API encapsulated in [Response] object
     * @return The response is already packed in the [UserResult] object. If an error is present, then in the
     * @see [UserResult.error] field is the code of the error. See [UserError] for the possible errors.
     *
     */
    private fun parseUpdateUserResponse(serviceResponse: Response<*>): UserResult<UpdateUserResponse> {
        if (serviceResponse.isSuccessful) {
            val userDto = serviceResponse.body() as UserResponseDto?
                ?: return UserResult(serviceResponse.code(), UserError.GENERIC_ERROR)

            if (userDto.error != 0.toShort())
                return UserResult(userDto.error, serviceResponse.code())

            val parser = UserResponseParser(platformConnectionSettings)
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
            // The fraction is padded before parsing because the pattern expects exactly three
            // digits after the seconds. A ParseException here escapes to the caller's catch and
            // becomes an error result.
            val lastModified = dateFormat.parse(UserResponseParser.padFractionalSeconds(userDto.lastModified))
            val updateUserResponse = UpdateUserResponse()
            updateUserResponse.updatedAt = lastModified
            return UserResult(
                serviceResponse.code(),
                updateUserResponse
            )
        }
        return parseError(serviceResponse)
    }

    /**
     * Method for parsing generic response from API
     * @param serviceResponse Generic response from API encapsulated in [Response] object
     * @return The response is already packed in the [UserResult] object. If an error is present, then in the
     * @see [UserResult.error] field is the code of the error. See [UserError] for the possible errors.
     *
     */
    private fun parseGenericResponse(serviceResponse: Response<*>): UserResult<GenericResponse> {
        if (serviceResponse.isSuccessful) {
            val genericDto = serviceResponse.body() as GenericResponseDto?
                ?: return UserResult(serviceResponse.code(), UserError.GENERIC_ERROR)
            if (genericDto.error != 0.toShort())
                return UserResult(genericDto.error, serviceResponse.code())

            return UserResult(
                serviceResponse.code(),
                GenericResponse()
            )
        }
        return parseError(serviceResponse)
    }

    private fun <T> parseError(serviceResponse: Response<*>): UserResult<T> {
        val statusCode = serviceResponse.code()
        val errorResponse = serviceResponse.errorBody()
        // Stays -1 when there is no error body or it cannot be parsed, so callers can still tell
        // this apart from a body-reported code.
        var error: Short = -1
        try {
            val gsonBuilder = Gson()
            errorResponse?.run {
                // A null string() is turned into an empty string; Gson returns null for empty
                // input, so reading .error throws and the catch keeps -1.
                error = gsonBuilder.fromJson(StringUtils.defaultString(string()), UserResponseDto::class.java).error
            }
        } catch (t: Throwable) {
            // if it fails to parse then the error stays -1
        }
        return UserResult(error, statusCode)
    }

    companion object

}
