package com.talletia.iptvclient.android.auth

import android.app.Application
import com.talletia.iptvclient.android.auth.configs.ConfigManager
import com.talletia.iptvclient.android.auth.data.manager.AuthManagerImpl
import com.talletia.iptvclient.android.auth.data.model.request.LoginRequest
import com.talletia.iptvclient.android.auth.data.repository.AuthRepository
import com.talletia.iptvclient.android.auth.data.model.response.AuthResponse
import com.talletia.iptvclient.android.auth.data.model.response.ErrorResponse
import com.talletia.iptvclient.android.auth.utils.Validation
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Login as the auth pages run it: the manager (as VPAuth builds it) loads the app config (tv/config/app),
 * which names the identity server, then posts the login there. The config server is the stored
 * "config_url" setting, pointed at a MockWebServer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthLoginTest {

    private val server = MockWebServer()
    private lateinit var url: String
    private lateinit var manager: AuthManagerImpl
    private lateinit var config: ConfigManager

    @Before
    fun setUp() {
        server.start()
        url = server.url("/").toString().removeSuffix("/")
        // As VPAuth.createAuthManager builds it (VPAuth itself is not in the build yet).
        config = ConfigManager(RuntimeEnvironment.getApplication())
        manager = AuthManagerImpl(AuthRepository(RuntimeEnvironment.getApplication(), config))
        config.prefs.edit().putString("config_url", url).commit()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun json(body: String, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

    /** The request the login page builds from what was typed and the stored config. */
    private fun pageRequest(identity: String, password: String) = LoginRequest(
        clientId = config.clientId,
        identity = identity,
        identityType = Validation.getIdentityType(identity),
        password = password,
        responseType = config.loginReturnType
    )

    @Test
    fun loginAfterConfigGivesTheCode() {
        server.enqueue(json("""{"base_apiurl":"$url","client_id":"cid-9","login_return_type":"code","timeout":15}"""))
        server.enqueue(json("""{"success":true,"data":{"code":"auth-code-1"}}"""))

        assertTrue(runBlocking { manager.getPublicSdk("sdk-1") } is AuthResponse.Success)
        assertEquals(15000L, config.timeout)
        val result = runBlocking { manager.login(pageRequest("a@b.co", "secret1")) }

        assertEquals(AuthResponse.Success("auth-code-1"), result)
        assertEquals("/tv/config/app", server.takeRequest().path)
        val login = server.takeRequest()
        assertEquals("POST", login.method)
        assertEquals("/identity/v1/login", login.path)
        val body = Json.parseToJsonElement(login.body.readUtf8()) as JsonObject
        assertEquals(JsonPrimitive("a@b.co"), body["identity"])
        assertEquals(JsonPrimitive("email"), body["identity_type"])
        assertEquals(JsonPrimitive("cid-9"), body["client_id"])
        assertEquals(JsonPrimitive("code"), body["response_type"])
    }

    @Test
    fun loginOutcomesByStatusAndReturnType() {
        config.baseUrl = url
        server.enqueue(json("""{"success":false,"error":{"code":"401","message":"Wrong password"}}""", 401))
        assertEquals(
            AuthResponse.Failure<Nothing>(ErrorResponse(code = "401", message = "Wrong password")),
            runBlocking { manager.login(pageRequest("628123", "bad")) }
        )
        server.enqueue(json("{}", 503))
        assertEquals(AuthResponse.Failure<Nothing>(ErrorResponse(code = "500")), runBlocking { manager.login(pageRequest("628123", "x")) })
        // A 2xx without a code and without an error body is still a failure.
        server.enqueue(json("""{"success":true,"data":{}}"""))
        assertEquals(
            AuthResponse.Failure<Nothing>(ErrorResponse(message = "Error body is null")),
            runBlocking { manager.login(pageRequest("628123", "x")) }
        )
        config.loginReturnType = "token"
        server.enqueue(json("""{"data":{"token":{"access_token":"tok-7"}}}"""))
        assertEquals(AuthResponse.Success("tok-7"), runBlocking { manager.login(pageRequest("628123", "x")) })
    }

    @Test
    fun configFallsBackToDefaults() {
        server.enqueue(json("""{"base_apiurl":"","client_id":"cid-9","login_return_type":"token","phone_verification_method":"whatsapp","timeout":0}"""))
        assertTrue(runBlocking { manager.getPublicSdk(" ") } is AuthResponse.Success)
        assertEquals("SDK_KEY_PLACEHOLDER", config.sdkKey)
        assertEquals("https://api.tvapp.example", config.baseUrl)
        assertEquals(30000L, config.timeout)

        // A failed config resets login type, server and client id, but keeps the OTP method.
        server.enqueue(json("{}", 404))
        assertEquals(AuthResponse.Failure<Nothing>(ErrorResponse(message = "error")), runBlocking { manager.getPublicSdk("k") })
        assertEquals(listOf("code", "CLIENT_ID_PLACEHOLDER", "whatsapp"), listOf(config.loginReturnType, config.clientId, config.otpMethod))
        server.enqueue(json("{}", 500))
        assertEquals(AuthResponse.Failure<Nothing>(ErrorResponse(code = "500", message = "error 500")), runBlocking { manager.getPublicSdk("k") })
    }
}
