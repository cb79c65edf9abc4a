/*
 * Wraps the identity and API endpoints behind suspend methods that each return an AuthResult
 * instead of throwing, turning HTTP statuses and exceptions into Success or Failure values.
 * loadConfig should run first: it stores the service key that every identity POST sends as a
 * header, writes server settings into configStore, and swaps in a client that carries the
 * configured timeout. The session and recoveryState fields carry data between calls, so password
 * recovery and login OTP verification depend on an earlier step. The register and verify methods
 * chain into verifyOtp or login, and several persist fixed defaults into configStore when a
 * request fails.
 */
package unnamed

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.net.UnknownHostException

/**
 * The context is used only by the init block; configStore is read for base URLs and the service
 * key, and written with the settings returned by the server.
 */
class AuthRepository(context: Context, val configStore: AppConfigStore) {
    /**
     * In this class only registerWithCredentials assigns it, whether or not registration succeeds,
     * and verifyLoginOtp reads it for the phone and the follow-up login, so verifyLoginOtp fails
     * unless a session was set first.
     */
    var session:        SessionInfo? = null
    /**
     * Set by requestPasswordRecoveryOtp from the caller's phone and country code, then replaced by
     * requestPasswordRecovery with the body it sends.
     */
    var recoveryState:  RecoveryState?    = null

    /**
     * Fixed fallback stored by fetchIpAddress whenever the server gives no usable location.
     */
    val location     = GeoLocation(listOf(-6.2297465, 106.829518))

    /**
     * Initializers and init blocks run in declaration order, so these constructions happen after
     * location is set and before requestOptions is built.
     */
    init {
        ContextInitializer(context, 2)
        ContextComponent(context)
    }

    /**
     * configure receives this repository while it is still being constructed, so properties
     * declared below, such as httpClientLazy and configuredClient, are not yet initialized when it
     * runs.
     */
    val requestOptions = RequestOptions(RequestOptionsBuilder().apply { configure(this@AuthRepository) })

    // ── HTTP client ─────────────────────────────────────────────────────────
    val httpClientLazy: Lazy<HttpClient> = lazy {
        // The client is built on first use, so HttpTimeout reads configStore.timeout() at that
        // moment; a timeout stored later by loadConfig is applied through a configured copy.
        HttpClient(Android) {
            // Non-2xx responses do not throw during validation, so each method checks
            // response.status itself and decodes the body for both outcomes.
            expectSuccess = false

            install(ContentNegotiation) {
                json(
                    Json {
                        // Lenient decoding: unknown keys are skipped, a null or unknown enum value
                        // for a property with a default takes that default, and missing nullable
                        // fields become null; request bodies include properties left at their
                        // defaults but omit null ones.
                        ignoreUnknownKeys                 = true
                        isLenient                         = true
                        encodeDefaults                    = true
                        coerceInputValues                 = true
                        explicitNulls                     = false
                    }
                )
            }

            install(HttpTimeout) {
                requestTimeoutMillis = configStore.timeout()
            }
        }
    }

    /**
     * Stays null until loadConfig succeeds; after that it takes precedence over the lazy client.
     */
    private var configuredClient: HttpClient? = null

    /**
     * Every request goes through here, so requests made before a successful loadConfig use the
     * timeout read when the lazy client was first built.
     */
    fun httpClient(): HttpClient = configuredClient ?: httpClientLazy.value



    // ── Load Config ─────────────────────────────────────────────────────────
    suspend fun loadConfig(deviceKey: String?): AuthResult = try {
        // A null, empty or whitespace-only key falls back to the built-in key, so a key is always
        // stored for later X-Vplus-Servicekey headers.
        val resolvedDeviceKey     = deviceKey?.takeIf { it.isNotBlank() } ?: "mirada_prod"

        // ✅ Simpan sdk_key
        configStore.preferences().edit().putString("sdk_key", resolvedDeviceKey).apply()

        // If the request takes longer than 3 s, withTimeout throws and the catch branch below
        // stores the fallback settings.
        val response: HttpResponse = withTimeout(3000L) {
            httpClient().get(configStore.identityBaseUrl() + "/config")
        }

        // The body is decoded before the status is checked, so a non-2xx response whose body does
        // not decode as ConfigResponse ends in the catch branch rather than the status branches.
        val body = response.body<ConfigResponse>()
        if (response.status.isSuccess()) {
            // Each field falls back to a fixed default when it is null or empty, so configStore
            // never receives an empty login mode, URL or service name.
            configStore.setLoginMode(body.loginMode.orEmpty().ifEmpty { "code" })
            configStore.setBssUrl(body.bssUrl.orEmpty().ifEmpty { "https://vplus-bss.cyvobex.id" })
            configStore.setServiceName(body.serviceName.orEmpty().ifEmpty { "cyvobex" })
            // otp_method, timeout and the flags below go straight into preferences rather than
            // through configStore setters.
            configStore.preferences().edit().putString("otp_method",                 body.otpMethod.orEmpty().ifEmpty { "sms" }).apply()
            configStore.setSupportUrl(body.supportUrl.orEmpty().ifEmpty { "https://supports.cyvobex.id/vplus/help/subs-transaction" })

            // Zero counts as unset. A timeout of 15 gives 15 × 1000 = 15000 ms; null or 0 gives
            // the 30000 ms default.
            val rawTimeout     = body.timeout?.takeIf { it.toInt() != 0 }

            val timeoutMs      = rawTimeout?.let { ((it.toLong()) * 1000L) } ?: 30_000L
            configStore.preferences().edit().putLong("timeout", timeoutMs).apply()
            // A missing field leaves OTP bypass off and both social logins on.
            configStore.preferences().edit().putBoolean("otp_bypass",  body.otpBypass ?: false).apply()
            configStore.preferences().edit().putBoolean("social_google", body.socialGoogle ?: true).apply()
            configStore.preferences().edit().putBoolean("social_meta",       body.socialMeta ?: true).apply()

            // builds a client copy carrying the stored timeout
            val configuredTimeout = configStore.timeout()
            // config returns a new client sharing the engine; it replaces the one httpClient()
            // returns, so later requests use the stored timeout.
            configuredClient = httpClient().config {
                install(HttpTimeout) {
                    requestTimeoutMillis = configuredTimeout
                }
            }

             AuthResult.Success(body)
        } else {
            // Both non-2xx cases store the same defaults and differ only in the error code and
            // message; the timeout, otp_method and flags stay unchanged, and no configured client
            // is built.
            if (response.status.value >= 500) {
                configStore.setLoginMode("code")
                configStore.setBssUrl("https://vplus-bss.cyvobex.id")
                configStore.setServiceName("cyvobex")
                configStore.setSupportUrl("https://supports.cyvobex.id/vplus/help/subs-transaction")
                AuthResult.Failure(ErrorResponse(code = "err_server", message = "server error (500)"))
            } else {
                configStore.setLoginMode("code")
                configStore.setBssUrl("https://vplus-bss.cyvobex.id")
                configStore.setServiceName("cyvobex")
                configStore.setSupportUrl("https://supports.cyvobex.id/vplus/help/subs-transaction")
                AuthResult.Failure(ErrorResponse(message = "error"))
            }
        }
    } catch (e: Exception) {
        // Any failure while fetching, decoding or storing ends here with the same defaults, and
        // the message comes from the exception.
        configStore.setLoginMode("code")
        configStore.setBssUrl("https://vplus-bss.cyvobex.id")
        configStore.setServiceName("cyvobex")
        configStore.setSupportUrl("https://supports.cyvobex.id/vplus/help/subs-transaction")
        AuthResult.Failure(ErrorResponse(message = e.message))
    }
    // ── Request Forgot Password OTP  POST /identity/v1/password-recovery-otp ─────────────────
    suspend fun requestPasswordRecoveryOtp(request: OtpRequest?): AuthResult = try {
        // The request body is sent as given, including null; the later request!! then throws, and
        // the generic catch returns its message.
        val response: HttpResponse = httpClient().post(configStore.identityBaseUrl() + "/identity/v1/password-recovery-otp") {
            headers {
                contentType(ContentType.Application.Json)
                append("X-Vplus-Servicekey", configStore.preferences().getString("sdk_key", "").orEmpty())
            }
            setBody(request)
        }

        // Recorded after the response arrives but before its status is checked, so
        // requestPasswordRecovery gets the phone and country code even when this call returns a
        // Failure.
        recoveryState = RecoveryState(null, null, null, request!!.phone, request.countryCode)

        // A 2xx response with data gives Success, 500 and above gives err_server, and anything
        // else gives the body's error; a missing error throws inside this try and becomes a
        // Failure.
        handleBaseResponse<ForgotPasswordResponse>(response, response.body())
    } catch (e: ServerResponseException) {
        logResponse(e.response)
        AuthResult.Failure(ErrorResponse(code = "err_server"))
    } catch (e: Exception) {
        AuthResult.Failure(ErrorResponse(message = e.message))
    }

    // ── Request Password Recovery  POST /identity/v1/password-recovery ────────────────
    suspend fun requestPasswordRecovery(recovery: RecoveryState): AuthResult = try {

        val response: HttpResponse = httpClient().post(configStore.identityBaseUrl() + "/identity/v1/password-recovery") {
            headers {
                contentType(ContentType.Application.Json)
                append("X-Vplus-Servicekey", configStore.preferences().getString("sdk_key", "").orEmpty())
            }
            // The phone and country code from the OTP step replace whatever the caller passed;
            // without that step recoveryState is null, so both are sent as null.
            val    recoveryBody = recovery.copy(
                    phone         = recoveryState?.phone,
                    countryCode   = recoveryState?.countryCode,
            )
            // Assigned inside the request builder, so the state is replaced before the response is
            // known and stays replaced on failure.
            recoveryState    = recoveryBody

            setBody<RecoveryState?>(recoveryBody)
        }
        // The same rules as the OTP step apply, but the data is decoded as NextStateResponse.
        handleBaseResponse<NextStateResponse>(response, response.body())
    } catch (e: ServerResponseException) {
        logResponse(e.response)
        AuthResult.Failure(ErrorResponse(code = "err_server"))
    } catch (e: Exception) {
        AuthResult.Failure(ErrorResponse(message = e.message))
    }

    // ── Fetch IP   GET /api/v1/ip
    suspend fun fetchIpAddress(): AuthResult = try {
        // No service key header is sent here, unlike the identity calls.
        val response: HttpResponse = httpClient().get(configStore.apiBaseUrl() + "/api/v1/ip") {
            headers { accept(ContentType.Application.Json) }
        }
        // Decoding comes before the status check, so an undecodable error body goes to the catch
        // branch, which stores the same fallback values.
        val body     = response.body<IpResponse>()
        val ip         = body.ip
        val location     = body.location
        if (response.status.isSuccess()) {
            // A missing ip is stored as empty and a missing country code as ID, while the location
            // is stored as returned, including null.
            configStore.setIpAddress(ip?:"" )
            configStore.setLocation(location)
            configStore.setCountryCode(location?.countryCode?:"ID" )

            AuthResult.Success(body)

        } else {
            if (response.status.value >= 500) {
                configStore.setIpAddress( "" )
                // this.location is needed because the local val location above shadows the fixed
                // fallback field.
                configStore.setLocation(this.location)
                configStore.setCountryCode("ID" )
                AuthResult.Failure(ErrorResponse(code = "err_server", message = "server error (500)"))
            } else {
                configStore.setIpAddress( "" )
                configStore.setLocation(this.location)
                configStore.setCountryCode("ID" )
                AuthResult.Failure(ErrorResponse(message = "error"))
            }
        }
    } catch (e: Exception) {
        configStore.setIpAddress( "" )
        configStore.setLocation(this.location)
        configStore.setCountryCode("ID" )
        AuthResult.Failure(ErrorResponse(message = e.message))
    }

    // ── Countries GET /vplus/config/countries ─────────────────────────────────────
    suspend fun fetchCountries(): AuthResult = try {
        val response: HttpResponse = httpClient().get(configStore.apiBaseUrl() + "/vplus/config/countries") {
            headers { accept(ContentType.Application.Json) }
        }

        // Never returns a Failure: every path stores a country list and returns it as Success.
        val body = response.body<List<CountriesResponse>>()

        // bundled country list, used whenever the server gives none
        val data: List<CountriesResponse> = Json { ignoreUnknownKeys = true }
            .decodeFromString(ListSerializer(CountriesResponse.serializer()), configStore.defaultCountriesJson)

        if (response.status.isSuccess()) {
            // An empty server list counts as no list, so the bundled one is used instead.
            val countries = body.ifEmpty { data }
            configStore.setCountries(countries)
            AuthResult.Success(countries)
        } else {
            // Non-2xx statuses use the bundled list without looking at the decoded body.
            configStore.setCountries(data)
            AuthResult.Success(data)
        }
    } catch (e: Exception) {
        // The bundled JSON is decoded again here because the values from the try block are out of
        // scope; if it does not decode, the exception leaves this method.
        val body: List<CountriesResponse> = Json { ignoreUnknownKeys = true }
            .decodeFromString(ListSerializer(CountriesResponse.serializer()), configStore.defaultCountriesJson)
        configStore.setCountries(body)
        AuthResult.Success(body)
    }

    // ── Login (Polymorphic Response) ──────────────────────────────────────────────────
    suspend fun login(request: SessionInfo?): AuthResult = try {
        val response: HttpResponse = httpClient().post(configStore.identityBaseUrl() + "/identity/v1/login") {
            headers {
                contentType(ContentType.Application.Json)
                append("X-Vplus-Servicekey", configStore.preferences().getString("sdk_key", "").orEmpty())
            }
            setBody(request)
        }

        val errorBody: ErrorResponse?
        val loginValue: String
        // The login mode picks the response shape: token mode reads the access token, and every
        // other mode reads a code.
        if (request!!.loginMode == "token") {
            val base = response.body<BaseResponse<TokenResponse, ErrorResponse, RequestMetaResponse>>()
            errorBody = base.error
            loginValue = base.data?.token?.accessToken ?: ""
        } else {
            val base = response.body<BaseResponse<CodeResponse, ErrorResponse, RequestMetaResponse>>()
            errorBody = base.error
            loginValue = base.data?.code ?: ""
        }

        // Success needs a 2xx status and a non-empty value. A 200 response without data gives an
        // empty value and falls through to the error body, and if that is missing as well, error()
        // throws and the generic catch returns a Failure with that message.
        if (response.status.isSuccess() && loginValue.isNotEmpty()) {
            AuthResult.Success(loginValue)
        } else if (response.status.value >= 500) {
            AuthResult.Failure(ErrorResponse(code = "err_server"))
        } else {
            AuthResult.Failure(errorBody ?: error("Error body is null"))
        }
    } catch (e: HttpRequestTimeoutException) {
        // Timeouts and unresolved hosts get their own error codes here; these catches must come
        // before the generic Exception catch, which would otherwise take them.
        AuthResult.Failure(ErrorResponse(code = "err_request_timeout"))
    } catch (e: UnknownHostException) {
        AuthResult.Failure(ErrorResponse(code = "err_unknown_host"))
    } catch (e: ServerResponseException) {
        logResponse(e.response)
        AuthResult.Failure(ErrorResponse(code = "err_server"))
    } catch (e: Exception) {
        AuthResult.Failure(ErrorResponse(message = e.message))
    }

    // ── IDP Connect POST /identity/v1/idp_connect ─────────────────────────────────
    suspend fun connectIdp(request: IdpConnectRequest?): AuthResult = try {
        val response: HttpResponse = httpClient().post(configStore.identityBaseUrl() + "/identity/v1/idp_connect") {
            headers {
                contentType(ContentType.Application.Json)
                append("X-Vplus-Servicekey", configStore.preferences().getString("sdk_key", "").orEmpty())
            }
            setBody(request)
        }

        val errorBody: ErrorResponse?
        val loginValue: String
        // Follows the same rules as login, but has no separate timeout or unknown-host codes, so
        // those errors come back with only the exception message.
        if (request!!.loginMode == "token") {
            val base = response.body<BaseResponse<TokenResponse, ErrorResponse, RequestMetaResponse>>()
            errorBody = base.error
            loginValue = base.data?.token?.accessToken ?: ""
        } else {
            val base = response.body<BaseResponse<CodeResponse, ErrorResponse, RequestMetaResponse>>()
            errorBody = base.error
            loginValue = base.data?.code ?: ""
        }

        if (response.status.isSuccess() && loginValue.isNotEmpty()) {
            AuthResult.Success(loginValue)
        } else if (response.status.value >= 500) {
            AuthResult.Failure(ErrorResponse(code = "err_server"))
        } else {
            AuthResult.Failure(errorBody ?: error("Error body is null"))
        }
    } catch (e: ServerResponseException) {
        logResponse(e.response)
        AuthResult.Failure(ErrorResponse(code = "err_server"))
    } catch (e: Exception) {
        AuthResult.Failure(ErrorResponse(message = e.message))
    }

    // ── Register with credentials POST /identity/v1/register ────────────────────────────
    suspend fun registerWithCredentials(request: RegisterRequest?, otp: String): AuthResult = try {
        val response: HttpResponse = httpClient().post(configStore.identityBaseUrl() + "/identity/v1/register") {
            headers {
                contentType(ContentType.Application.Json)
                append("X-Vplus-Servicekey", configStore.preferences().getString("sdk_key", "").orEmpty())
            }
            setBody(request)
        }

        // An empty state stands for missing data, so it never matches verification.
        val base = response.body<BaseResponse<NextStateResponse, ErrorResponse, RequestMetaResponse>>()
        val nextState = base.data?.state ?: ""
        val registered = request!!
        val verification = OtpRequest(otp, registered.phone, registered.countryCode)
        // Stored before the status is checked, using the configured client id and login mode, so
        // it is kept even when registration fails.
        session = SessionInfo(configStore.clientId(), registered.phone, registered.countryCode, registered.password, configStore.loginMode())

        // Either a success that asks for verification, or an error body that does (below), leads
        // to OTP verification with the given code; the result of verifyOtp is returned as this
        // call's result.
        if (response.status.isSuccess() && nextState == "verification") {
            verifyOtp(verification)
        } else if (response.status.value >= 500) {
            AuthResult.Failure(ErrorResponse(code = "err_server"))
        } else {
            // A non-5xx failure without an error body throws here and becomes a message-only
            // Failure through the generic catch.
            val errorData = base.error ?: error("Error body is null")
            // the error body may still ask for verification
            if ((errorData.nextState?.state ?: "") != "verification") {
                AuthResult.Failure(errorData)
            } else {
                verifyOtp(verification)
            }
        }
    } catch (e: ServerResponseException) {
        logResponse(e.response)
        AuthResult.Failure(ErrorResponse(code = "err_server"))
    } catch (e: Exception) {
        AuthResult.Failure(ErrorResponse(message = e.message))
    }

    // ── Register & Login POST /identity/v1/register ───────────────────────────────
    suspend fun registerAndLogin(request: RegisterRequest?): AuthResult = try {
            val response: HttpResponse = httpClient().post(configStore.identityBaseUrl() + "/identity/v1/register") {
                headers {
                    contentType(ContentType.Application.Json)
                    append("X-Vplus-Servicekey", configStore.preferences().getString("sdk_key", "").orEmpty())
                }
                setBody(request)
            }

            // Unlike registerWithCredentials, this neither sets session nor looks at the success
            // data's state.
            val base = response.body<BaseResponse<NextStateResponse, ErrorResponse, RequestMetaResponse>>()
            val registered = request!!
            // Built from the registration data plus the configured client id and login mode, then
            // passed straight to login.
            val loginRequest = SessionInfo(configStore.clientId(), registered.phone, registered.countryCode, registered.password, configStore.loginMode())

            // Any 2xx status leads to login; on failure, only an error whose next state is login
            // still leads to a login attempt.
            if (response.status.isSuccess()) {
                login(loginRequest)
            } else if (response.status.value >= 500) {
                AuthResult.Failure(ErrorResponse(code = "err_server"))
            } else {
                val errorData = base.error ?: error("Error body is null")
                // the error body may still ask for a login
                if ((errorData.nextState?.state ?: "") != "login") {
                    AuthResult.Failure(errorData)
                } else {
                    login(loginRequest)
                }
            }
        } catch (e: ServerResponseException) {
            logResponse(e.response)
            AuthResult.Failure(ErrorResponse(code = "err_server"))
        } catch (e: Exception) {
            AuthResult.Failure(ErrorResponse(message = e.message))
        }

    // ── Verify OTP  POST /identity/v1/verify ─────────────────────────────────────────
    suspend fun verifyOtp(request: OtpRequest?): AuthResult = try {
        // The result follows handleBaseResponse, with the data decoded as VerificationResponse.
        val response: HttpResponse = httpClient().post(configStore.identityBaseUrl() + "/identity/v1/verify") {
            headers {
                contentType(ContentType.Application.Json)
                append("X-Vplus-Servicekey", configStore.preferences().getString("sdk_key", "").orEmpty())
            }
            setBody(request)
        }
        handleBaseResponse<VerificationResponse>(response, response.body())
    } catch (e: ServerResponseException) {
        logResponse(e.response)
        AuthResult.Failure(ErrorResponse(code = "err_server"))
    } catch (e: Exception) {
        AuthResult.Failure(ErrorResponse(message = e.message))
    }

    // ── Verify Link  POST /identity/v1/verify-link ─────────────────────────────────
    suspend fun verifyLink(request: VerifyLinkRequest?): AuthResult = try {
        // Has no ServerResponseException branch, so every exception returns only its message.
        val response: HttpResponse = httpClient().post(configStore.identityBaseUrl() + "/identity/v1/verify-link") {
            headers {
                contentType(ContentType.Application.Json)
                append("X-Vplus-Servicekey", configStore.preferences().getString("sdk_key", "").orEmpty())
            }
            setBody(request)
        }
        handleBaseResponse<NextStateResponse>(response, response.body())
    } catch (e: Exception) {
        AuthResult.Failure(ErrorResponse(message = e.message))
    }

    // ── Verify Login OTP  POST /identity/v1/verify-otp ─────────────────────────────────
    suspend fun verifyLoginOtp(request: VerifyOtpRequest,): AuthResult = try {
        val response: HttpResponse = httpClient().post(configStore.identityBaseUrl() + "/identity/v1/verify-otp") {
            headers {
                contentType(ContentType.Application.Json)
                append("X-Vplus-Servicekey", configStore.preferences().getString("sdk_key", "").orEmpty())
            }
            // The phone always comes from session and falls back to empty when there is no
            // session, whatever the caller put in the request.
            val    loginBody = request.copy(phone = session?.phone ?: "")
            setBody(loginBody)
        }
        val base = response.body<BaseResponse<NextStateResponse, ErrorResponse, RequestMetaResponse>>()
        val nextState = base.data?.state ?: ""
        // Login proceeds only on a 2xx status with state login; a 2xx response with any other
        // state falls to the error-body path.
        if (!response.status.isSuccess() || nextState != "login") {
            if (response.status.value >= 500) {
                AuthResult.Failure(ErrorResponse(code = "err_server"))
            } else {
                val errorData = base.error ?: error("Error body is null")
                AuthResult.Failure(errorData)
            }
        } else {
            // The stored session is reused as the login request, so the credentials from
            // registration are sent again.
            val loginRequest = session ?: throw IllegalStateException("Login failed, failed to retrieve login request")
            login(loginRequest)
        }
    } catch (e: NoTransformationFoundException) {
        // A body that cannot be converted to the expected type is reported as a server error, not
        // with the exception message.
        AuthResult.Failure(ErrorResponse(code = "err_server"))
    } catch (e: ServerResponseException) {
        logResponse(e.response)
        AuthResult.Failure(ErrorResponse(code = "err_server"))
    } catch (e: Exception) {
        AuthResult.Failure(ErrorResponse(message = e.message))
    }

    // ── Internal Helper untuk parsing BaseResponse dan errors ────────────
    private inline fun <reified T : Any> handleBaseResponse(
        response: HttpResponse,
        base: BaseResponse<T, ErrorResponse, RequestMetaResponse>
    ): AuthResult {
        val responseData = base.data
        // Success needs both a 2xx status and non-null data, so a 2xx response without data is
        // handled as an error.
        return if (response.status.isSuccess() && responseData != null) {
            AuthResult.Success(responseData)
        } else {
            if (response.status.value >= 500) {
                AuthResult.Failure(ErrorResponse(code = "err_server"))
            } else {
                // Called inside each caller's try, so the throw here reaches that caller's catch
                // and comes back as a Failure with the message "Error body is null".
                val errorData = base.error ?: error("Error body is null")
                AuthResult.Failure(errorData)
            }
        }
    }


}
