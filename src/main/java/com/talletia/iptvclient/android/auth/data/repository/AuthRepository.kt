/*
 * Calls an identity backend through one Ktor client for app configuration, the country list,
 * password login, social login, registration, account verification and password recovery, and
 * turns each outcome into an AuthResponse Success or Failure. appConfig writes the base URL,
 * client id, login return type, help URL and timeout into the shared ConfigManager, which the
 * other calls read when they build URLs and requests. Two private fields carry state between
 * calls: register stores a LoginRequest that verifyOtp later replays through login, and
 * forgotPasswordInit stores the identity that forgotPasswordSet merges into its request. Coroutine
 * cancellation is rethrown, and other exceptions become a Failure carrying the exception message.
 */
package com.talletia.iptvclient.android.auth.data.repository

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.talletia.iptvclient.android.auth.configs.ConfigManager
import com.talletia.iptvclient.android.auth.data.model.request.ForgotPasswordRequest
import com.talletia.iptvclient.android.auth.data.model.request.LoginRequest
import com.talletia.iptvclient.android.auth.data.model.request.LoginSocialRequest
import com.talletia.iptvclient.android.auth.data.model.request.OtpRequest
import com.talletia.iptvclient.android.auth.data.model.request.RegisterRequest
import com.talletia.iptvclient.android.auth.data.model.request.VerificationRequest
import com.talletia.iptvclient.android.auth.data.model.request.VerifyLinkRequest
import com.talletia.iptvclient.android.auth.data.model.response.AuthResponse
import com.talletia.iptvclient.android.auth.data.model.response.BaseResponse
import com.talletia.iptvclient.android.auth.data.model.response.CodeResponse
import com.talletia.iptvclient.android.auth.data.model.response.ConfigResponse
import com.talletia.iptvclient.android.auth.data.model.response.CountriesResponse
import com.talletia.iptvclient.android.auth.data.model.response.ErrorResponse
import com.talletia.iptvclient.android.auth.data.model.response.ForgotPasswordResponse
import com.talletia.iptvclient.android.auth.data.model.response.NextStateResponse
import com.talletia.iptvclient.android.auth.data.model.response.RequestMetaResponse
import com.talletia.iptvclient.android.auth.data.model.response.TokenResponse
import com.talletia.iptvclient.android.auth.data.model.response.VerificationResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class AuthRepository(
    context: Context,
    internal val configManager: ConfigManager
) {

    companion object

    private val chuckerCollector = ChuckerCollector(context)
    private val chuckerInterceptor = ChuckerInterceptor.Builder(context)
        .collector(chuckerCollector)
        .build()
    /**
     * The engine carries the Chucker interceptor, so requests made through the client are recorded
     * by the collector above.
     */
    internal val okhttpEngine = OkHttp.create {
        addInterceptor(chuckerInterceptor)
    }
    /**
     * Set by register whether or not registration succeeds, and read by verifyOtp for the identity
     * and for the follow-up login. While it is null, verifyOtp sends an empty identity and cannot
     * finish with a login.
     */
    private var loginRequest: LoginRequest? = null
    /**
     * forgotPasswordInit fills in only identity and identityType, and forgotPasswordSet replaces
     * it with the full request. If forgotPasswordSet runs first, both identity fields go out as
     * null.
     */
    private var forgotPasswordRequest: ForgotPasswordRequest? = null

    /**
     * The client always runs on the OkHttp engine above, so all traffic goes through the Chucker
     * interceptor.
     */
    internal var client = run {
        HttpClient(okhttpEngine) {
            install(ContentNegotiation) {
                // Response fields that the models do not declare are skipped rather than failing
                // the decode.
                json(Json { ignoreUnknownKeys = true })
            }
        }
    }

    // Replaces the client with a copy that has the stored timeout.
    private fun updateTimeout() {
        val timeout = configManager.timeout
        client = client.config {
            install(HttpTimeout) {
                // Applies the stored value in milliseconds, for example a config timeout of 15
                // seconds stored as 15000.
                requestTimeoutMillis = timeout
            }
        }
    }

    suspend fun appConfig(sdkKey: String?): AuthResponse<ConfigResponse, ErrorResponse> {

        try {
            // A null or blank key is replaced by a fixed fallback key, and the key is stored
            // before the request is sent.
            configManager.sdkKey = sdkKey?.takeIf { it.isNotBlank() } ?: "SDK_KEY_PLACEHOLDER"

            // Until a config call has succeeded, the client has no HttpTimeout installed, so this
            // 3000 ms limit bounds the request. On expiry it throws TimeoutCancellationException,
            // which the catch below treats as an ordinary failure.
            val response: HttpResponse = withTimeout(3000L) {
                client.get("${configManager.configUrl}/tv/config/app")
            }

            // The body is decoded before the status is checked, so an error response that does not
            // parse as ConfigResponse throws and ends in the catch block, which applies the
            // fallback values.
            val body = response.body<ConfigResponse>()

            return if (response.status.isSuccess()) {
                // ifEmpty { null } makes an empty string fall back the same way as a missing
                // field, for example "" becomes "code". The same pattern applies to each field
                // below.
                configManager.loginReturnType = body.loginReturnType?.ifEmpty { null } ?: "code"
                configManager.baseUrl =
                    body.baseApiUrl?.ifEmpty { null } ?: "https://api.tvapp.example"
                configManager.clientId = body.clientId?.ifEmpty { null } ?: "CLIENT_ID_PLACEHOLDER"
                // otpMethod is only written on success, so every failure path leaves the previous
                // value in place.
                configManager.otpMethod = body.phoneVerificationMethod?.ifEmpty { null } ?: "sms"
                configManager.helpUrl =
                    body.help?.ifEmpty { null } ?: "https://support.tvapp.example/help/subs-transaction"

                // The server sends seconds, and they are converted to milliseconds. For example,
                // 20 becomes 20000, while 0 or a missing value becomes 30000.
                val timeout = body.timeout?.takeIf { it != 0 }?.times(1000L) ?: 30000L
                configManager.timeout = timeout
                // This must come after the store above, because updateTimeout reads the timeout
                // back from configManager.
                updateTimeout()

                AuthResponse.Success(body)
            } else if (response.status.value >= 500) {
                configManager.loginReturnType = "code"
                configManager.baseUrl = "https://api.tvapp.example"
                configManager.clientId = "CLIENT_ID_PLACEHOLDER"
                configManager.helpUrl =
                    "https://support.tvapp.example/help/subs-transaction"
                AuthResponse.Failure(ErrorResponse(code = "500", message = "error 500"))
            } else {
                configManager.loginReturnType = "code"
                configManager.baseUrl = "https://api.tvapp.example"
                configManager.clientId = "CLIENT_ID_PLACEHOLDER"
                configManager.helpUrl =
                    "https://support.tvapp.example/help/subs-transaction"
                AuthResponse.Failure(ErrorResponse(message = "error"))
            }
        } catch (e: Exception) {
            // TimeoutCancellationException is a subclass of CancellationException. The second
            // check lets the 3-second timeout fall through to the fallback values, while a real
            // cancellation of the calling coroutine is rethrown.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            configManager.loginReturnType = "code"
            configManager.baseUrl = "https://api.tvapp.example"
            configManager.clientId = "CLIENT_ID_PLACEHOLDER"
            configManager.helpUrl =
                "https://support.tvapp.example/help/subs-transaction"
            return AuthResponse.Failure(ErrorResponse(message = e.message))
        }
    }

    suspend fun forgotPasswordInit(
        request: VerificationRequest
    ): AuthResponse<ForgotPasswordResponse, ErrorResponse> {
        try {
            val response: HttpResponse = client.post("${configManager.baseUrl}/identity/v1/password-recovery-otp") {
                headers { contentType(ContentType.Application.Json) }
                setBody(request)
            }
            // The identity is stored as soon as a response arrives, whatever its status. If the
            // post itself throws, the previous value stays.
            forgotPasswordRequest = ForgotPasswordRequest(
                sessionID = null,
                otp = null,
                newPassword = null,
                identity = request.identity,
                identityType = request.identityType
            )
            val outerResponse = response.body<BaseResponse<ForgotPasswordResponse, ErrorResponse, RequestMetaResponse>>()
            val body = outerResponse.data
            // Success needs both a 2xx status and a non-null data field, so a 2xx response without
            // data goes to the error branch.
            return if (response.status.isSuccess() && body != null) {
                AuthResponse.Success(body)
            } else if (response.status.value >= 500) {
                AuthResponse.Failure(ErrorResponse(code = "500"))
            } else {
                // A non-5xx failure without an error body throws here, and the catch below turns
                // it into a Failure with the message "Error body is null". The other calls use the
                // same pattern.
                val errorResponse = outerResponse.error ?: throw IllegalStateException("Error body is null")
                AuthResponse.Failure(errorResponse)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return AuthResponse.Failure(ErrorResponse(message = e.message))
        }
    }

    suspend fun forgotPasswordSet(
        request: ForgotPasswordRequest
    ): AuthResponse<NextStateResponse, ErrorResponse> {
        try {
            val response: HttpResponse = client.post("${configManager.baseUrl}/identity/v1/password-recovery") {
                headers { contentType(ContentType.Application.Json) }
                // The merged request takes the session, OTP and new password from the caller and
                // the identity from the stored recovery request. It is built inside the request
                // builder, so it is only created when the request is built.
                val updateRequest = ForgotPasswordRequest(
                    sessionID = request.sessionID,
                    otp = request.otp,
                    newPassword = request.newPassword,
                    identity = forgotPasswordRequest?.identity,
                    identityType = forgotPasswordRequest?.identityType
                )
                // The merged request is stored, so a retried call still carries the identity.
                forgotPasswordRequest = updateRequest
                setBody(forgotPasswordRequest)
            }
            val outerResponse = response.body<BaseResponse<NextStateResponse, ErrorResponse, RequestMetaResponse>>()
            val body = outerResponse.data
            return if (response.status.isSuccess() && body != null) {
                AuthResponse.Success(body)
            } else if (response.status.value >= 500) {
                AuthResponse.Failure(ErrorResponse(code = "500"))
            } else {
                val errorResponse = outerResponse.error ?: throw IllegalStateException("Error body is null")
                AuthResponse.Failure(errorResponse)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return AuthResponse.Failure(ErrorResponse(message = e.message))
        }
    }

    suspend fun listCountries(): AuthResponse<List<CountriesResponse>, ErrorResponse> {
        try {
            val response: HttpResponse =
                client.get("${configManager.configUrl}/tv/config/countries") {
                    headers { contentType(ContentType.Application.Json) }
                }
            // The list is decoded before the status is checked, so an error body that is not a
            // country list throws and is answered from the defaults in the catch block.
            val countries = response.body<List<CountriesResponse>>()

            // The lenient parser decodes the country list held in configManager. It runs on every
            // call, even when the server list is used.
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
            }

            val defaultCountries = json.decodeFromString(
                ListSerializer(CountriesResponse.serializer()),
                configManager.defaultCountriesJson
            )

            return if (response.status.isSuccess()) {
                // An empty server list is replaced by the defaults. Whatever list is chosen is
                // both saved to configManager and returned.
                configManager.saveCountries(countries.ifEmpty { defaultCountries })
                AuthResponse.Success(countries.ifEmpty { defaultCountries })
            } else if (response.status.value >= 500) {
                // Server failures still return Success, with the default list. The only way this
                // method ends without Success is if the default JSON fails to decode.
                configManager.saveCountries(defaultCountries)
                AuthResponse.Success(defaultCountries)
            } else {
                configManager.saveCountries(defaultCountries)
                AuthResponse.Success(defaultCountries)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val json = Json {
                ignoreUnknownKeys = true
                isLenient = true
            }
            // An exception thrown by this decode happens inside the catch block, so it escapes the
            // method instead of becoming a Failure.
            val defaultCountries = json.decodeFromString(
                ListSerializer(CountriesResponse.serializer()),
                configManager.defaultCountriesJson
            )
            configManager.saveCountries(defaultCountries)
            return AuthResponse.Success(defaultCountries)
        }
    }

    suspend fun login(request: LoginRequest): AuthResponse<String, ErrorResponse> {
        try {
            val response: HttpResponse = client.post("${configManager.baseUrl}/identity/v1/login") {
                headers { contentType(ContentType.Application.Json) }
                setBody(request)
            }

            // The response shape depends on request.responseType. "token" reads
            // data.token.accessToken, and any other value reads data.code, so either way the
            // result is a single String.
            val token: String?
            val errorResponse: ErrorResponse?

            if (request.responseType == "token") {
                val loginResponse = response.body<BaseResponse<TokenResponse, ErrorResponse, RequestMetaResponse>>()
                token = loginResponse.data?.token?.accessToken
                errorResponse = loginResponse.error
            } else {
                val codeResponse = response.body<BaseResponse<CodeResponse, ErrorResponse, RequestMetaResponse>>()
                token = codeResponse.data?.code
                errorResponse = codeResponse.error
            }

            // A missing token or code becomes "", so a 2xx response without one is treated as a
            // failure and takes its error body, or throws "Error body is null" if there is none.
            val result = token ?: ""
            return if (response.status.isSuccess() && result.isNotEmpty()) {
                AuthResponse.Success(result)
            } else if (response.status.value >= 500) {
                AuthResponse.Failure(ErrorResponse(code = "500"))
            } else {
                val taskError = errorResponse ?: throw IllegalStateException("Error body is null")
                AuthResponse.Failure(taskError)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return AuthResponse.Failure(ErrorResponse(message = e.message))
        }
    }

    /**
     * Follows the same token-or-code decoding and the same status branches as login, against the
     * identity-provider connect endpoint.
     */
    suspend fun loginSocial(
        request: LoginSocialRequest
    ): AuthResponse<String, ErrorResponse> {
        try {
            val response: HttpResponse = client.post("${configManager.baseUrl}/identity/v1/idp_connect") {
                headers { contentType(ContentType.Application.Json) }
                setBody(request)
            }

            val token: String?
            val errorResponse: ErrorResponse?

            if (request.responseType == "token") {
                val loginResponse = response.body<BaseResponse<TokenResponse, ErrorResponse, RequestMetaResponse>>()
                token = loginResponse.data?.token?.accessToken
                errorResponse = loginResponse.error
            } else {
                val codeResponse = response.body<BaseResponse<CodeResponse, ErrorResponse, RequestMetaResponse>>()
                token = codeResponse.data?.code
                errorResponse = codeResponse.error
            }

            val result = token ?: ""
            return if (response.status.isSuccess() && result.isNotEmpty()) {
                AuthResponse.Success(result)
            } else if (response.status.value >= 500) {
                AuthResponse.Failure(ErrorResponse(code = "500"))
            } else {
                val taskError = errorResponse ?: throw IllegalStateException("Error body is null")
                AuthResponse.Failure(taskError)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return AuthResponse.Failure(ErrorResponse(message = e.message))
        }
    }

    suspend fun register(
        request: RegisterRequest,
        channel: String
    ): AuthResponse<VerificationResponse, ErrorResponse> {

        try {
            val response: HttpResponse = client.post("${configManager.baseUrl}/identity/v1/register") {
                headers { contentType(ContentType.Application.Json) }
                setBody(request)
            }
            val outerResponse = response.body<BaseResponse<NextStateResponse, ErrorResponse, RequestMetaResponse>>()
            // A missing data field or nextState becomes "", which never matches "verification".
            val nextState = outerResponse.data?.nextState ?: ""

            val getOtpRequest = VerificationRequest(
                channel = channel,
                identity = request.identity,
                identityType = request.identityType
            )

            // The login details are saved before the status is checked, using the clientId and
            // loginReturnType currently held in configManager. verifyOtp later reuses them,
            // including the password, to sign in without asking again.
            loginRequest = LoginRequest(
                clientId = configManager.clientId,
                identity = request.identity,
                identityType = request.identityType,
                password = request.password,
                responseType = configManager.loginReturnType
            )

            // When registration asks for verification, the result of verifyAccount is returned in
            // place of the registration result. A 2xx response with any other next state falls
            // through to the error branch.
            return if (response.status.isSuccess() && nextState == "verification") {
                verifyAccount(getOtpRequest)
            } else if (response.status.value >= 500) {
                AuthResponse.Failure(ErrorResponse(code = "500"))
            } else {
                val errorResponse = outerResponse.error ?: throw IllegalStateException("Error body is null")
                val nextState = errorResponse.action?.nextState ?: ""

                // A non-5xx error whose action asks for verification also goes on to verifyAccount
                // with the same OTP request.
                if (nextState == "verification") {
                    verifyAccount(getOtpRequest)
                } else {
                    AuthResponse.Failure(errorResponse)
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return AuthResponse.Failure(ErrorResponse(message = e.message))
        }
    }

    /**
     * Called directly by callers and also by register. Success requires a 2xx status and a
     * non-null data field.
     */
    suspend fun verifyAccount(request: VerificationRequest): AuthResponse<VerificationResponse, ErrorResponse> {
        try {
            val response: HttpResponse =
                client.post("${configManager.baseUrl}/identity/v1/verify") {
                    headers { contentType(ContentType.Application.Json) }
                    setBody(request)
                }
            val outerResponse = response.body<BaseResponse<VerificationResponse, ErrorResponse, RequestMetaResponse>>()
            val verifyResponse = outerResponse.data
            return if (response.status.isSuccess() && verifyResponse != null) {
                AuthResponse.Success(verifyResponse)
            } else if (response.status.value >= 500) {
                AuthResponse.Failure(ErrorResponse(code = "500"))
            } else {
                val errorResponse = outerResponse.error ?: throw IllegalStateException("Error body is null")
                AuthResponse.Failure(errorResponse)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return AuthResponse.Failure(ErrorResponse(message = e.message))
        }
    }

    /**
     * Uses the same status handling as verifyAccount and returns the server's next state on
     * success.
     */
    suspend fun verifyByLink(request: VerifyLinkRequest): AuthResponse<NextStateResponse, ErrorResponse> {
        try {
            val response: HttpResponse =
                client.post("${configManager.baseUrl}/identity/v1/verify-link") {
                    headers { contentType(ContentType.Application.Json) }
                    setBody(request)
                }
            val outerResponse = response.body<BaseResponse<NextStateResponse, ErrorResponse, RequestMetaResponse>>()
            val verifyResponse = outerResponse.data
            return if (response.status.isSuccess() && verifyResponse != null) {
                AuthResponse.Success(verifyResponse)
            } else if (response.status.value >= 500) {
                AuthResponse.Failure(ErrorResponse(code = "500"))
            } else {
                val errorResponse = outerResponse.error ?: throw IllegalStateException("Error body is null")
                AuthResponse.Failure(errorResponse)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return AuthResponse.Failure(ErrorResponse(message = e.message))
        }
    }

    suspend fun verifyOtp(
        request: OtpRequest
    ): AuthResponse<String, ErrorResponse> {
        try {
            val response: HttpResponse =
                client.post("${configManager.baseUrl}/identity/v1/verify-otp") {
                    headers { contentType(ContentType.Application.Json) }
                    // The identity comes from the stored login request, or is "" if register has
                    // not run on this repository.
                    val updatedRequest = OtpRequest(
                        sessionID = request.sessionID,
                        otp = request.otp,
                        identity = loginRequest?.identity ?: ""
                    )
                    setBody(updatedRequest)
                }
            val outerResponse = response.body<BaseResponse<NextStateResponse, ErrorResponse, RequestMetaResponse>>()
            val nextState = outerResponse.data?.nextState ?: ""

            // Only a 2xx response with next state "login" goes on to sign in. The returned value
            // is then login's token or code, not the OTP response.
            return if (response.status.isSuccess() && nextState == "login") {
                // The IllegalStateException is caught below and returned as a Failure with this
                // message.
                val loginRequest = loginRequest
                    ?: throw IllegalStateException("Login failed, failed to retrieve login request")
                login(loginRequest)
            } else if (response.status.value >= 500) {
                AuthResponse.Failure(ErrorResponse(code = "500"))
            } else {
                val errorResponse = outerResponse.error ?: throw IllegalStateException("Error body is null")
                AuthResponse.Failure(errorResponse)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return AuthResponse.Failure(ErrorResponse(message = e.message))
        }
    }

}
