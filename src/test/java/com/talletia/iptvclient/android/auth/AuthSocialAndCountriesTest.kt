/*
 * Drives AuthManagerImpl against a MockWebServer under Robolectric. Social sign-in must post the
 * provider's token to the identity endpoint, and each answer shape (a code, an access token, an
 * error body, a bare server error) must map to an AuthResponse. getConfig must fetch the country
 * list, save it in ConfigManager's prefs and fall back to the bundled list when the server gives
 * none. setUp sets the server property and the shared ConfigManager before the manager is created,
 * and tearDown clears both so later tests in the same JVM do not inherit them.
 */
package com.talletia.iptvclient.android.auth

import android.app.Application
import com.talletia.iptvclient.android.auth.configs.ConfigManager
import com.talletia.iptvclient.android.auth.data.manager.AuthManagerImpl
import com.talletia.iptvclient.android.auth.data.model.request.LoginSocialRequest
import com.talletia.iptvclient.android.auth.data.model.response.AuthResponse
import com.talletia.iptvclient.android.auth.data.model.response.CountriesResponse
import com.talletia.iptvclient.android.auth.data.model.response.ErrorResponse
import id.cyvobex.network.utils.ServerSettings
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The auth pages' Google/Facebook sign-in (AuthActivity.loginSocial through the manager) and the
 * country list VPAuth loads at start for the phone field, with their fallbacks (set-up as AuthLoginTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthSocialAndCountriesTest {

    /**
     * Each test gets its own server; enqueued answers are served in the order the manager's calls
     * reach it.
     */
    private val server = MockWebServer()
    private lateinit var url: String
    private lateinit var manager: AuthManagerImpl
    private lateinit var config: ConfigManager

    @Before
    fun setUp() {
        server.start()
        // Kept without the trailing slash that server.url("/") ends with; this form is assigned to
        // config.baseUrl once the manager exists.
        url = server.url("/").toString().removeSuffix("/")
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, server.url("/").toString())
        config = ConfigManager(RuntimeEnvironment.getApplication())
        VPAuth.sharedConfigManager = config
        manager = VPAuth.createAuthManager(RuntimeEnvironment.getApplication())
        config.baseUrl = url
    }

    @After
    fun tearDown() {
        // Resets the shared static so a later test class does not pick up this test's
        // ConfigManager.
        VPAuth.sharedConfigManager = null
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Status defaults to 200 and every body is declared as JSON.
     */
    private fun json(body: String, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

    /**
     * The last argument picks the answer shape read back: "code" takes data.code, "token" takes
     * data.token.access_token, as the first test shows.
     */
    private fun social(responseType: String) = LoginSocialRequest("cid-9", "google-token", "google", responseType)

    @Test
    fun socialSignInHandsTheProvidersTokenToTheIdentityServer() {
        server.enqueue(json("""{"success":true,"data":{"code":"auth-code-2"}}"""))
        assertEquals(AuthResponse.Success("auth-code-2"), runBlocking { manager.loginSocial(social("code")) })
        // The request taken here is the one the sign-in above sent, since it is the first the
        // server recorded.
        val sent = server.takeRequest()
        assertEquals("/identity/v1/idp_connect", sent.path)
        val body = Json.parseToJsonElement(sent.body.readUtf8()) as JsonObject
        assertEquals(JsonPrimitive("google-token"), body["token"])
        assertEquals(JsonPrimitive("google"), body["provider"])

        // With "token" the access token nested under data.token is returned; this body carries no
        // success flag at all.
        server.enqueue(json("""{"data":{"token":{"access_token":"tok-8"}}}"""))
        assertEquals(AuthResponse.Success("tok-8"), runBlocking { manager.loginSocial(social("token")) })
        // An error body's code and message are carried into the Failure unchanged.
        server.enqueue(json("""{"success":false,"error":{"code":"403","message":"Blocked"}}""", 403))
        assertEquals(AuthResponse.Failure<Nothing>(ErrorResponse(code = "403", message = "Blocked")),
            runBlocking { manager.loginSocial(social("code")) })
        // A 502 with an empty object is reported as code "500", not as the HTTP status.
        server.enqueue(json("{}", 502))
        assertEquals(AuthResponse.Failure<Nothing>(ErrorResponse(code = "500")), runBlocking { manager.loginSocial(social("code")) })
    }

    /**
     * Reads what getConfig saved under "countries"; with nothing saved the "[]" default gives an
     * empty list. Only names are compared.
     */
    private fun savedCountries(): List<String?> = Json.decodeFromString(
        ListSerializer(CountriesResponse.serializer()), config.prefs.getString("countries", "[]")!!).map { it.name }

    @Test
    fun theServersCountryListIsKeptAndTheBundledOneStandsInOtherwise() {
        // The server's order is kept as sent (id 7 before id 1), not sorted.
        server.enqueue(json("""[{"id":7,"name":"Singapore","code":"+65"},{"id":1,"name":"Indonesia","code":"+62"}]"""))
        runBlocking { manager.getConfig() }
        assertEquals("/tv/config/countries", server.takeRequest().path)
        assertEquals(listOf("Singapore", "Indonesia"), savedCountries())

        // An empty list, a 404 error object and a 500 each must yield the bundled list, both
        // returned and saved.
        for (answer in listOf(json("[]"), json("""{"error":"gone"}""", 404), json("[]", 500))) {
            // Emptying the saved list first proves that the saved fallback was written by this
            // call.
            config.saveCountries(emptyList())
            server.enqueue(answer)
            assertEquals(AuthResponse.Success(config.defaultCountries()), runBlocking { manager.getConfig() })
            assertEquals(config.defaultCountries().map { it.name }, savedCountries())
        }
    }

    /**
     * Parsed with ignoreUnknownKeys so that extra fields in the bundled JSON do not break the
     * expected value.
     */
    private fun ConfigManager.defaultCountries() =
        Json { ignoreUnknownKeys = true }.decodeFromString(ListSerializer(CountriesResponse.serializer()), defaultCountriesJson)
}
