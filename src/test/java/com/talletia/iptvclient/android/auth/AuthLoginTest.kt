/*
 * Auth flows are tested against a MockWebServer that serves both the app config and the identity
 * endpoints. Before each test, setUp starts the server, points the server-URL property and
 * VPAuth's shared ConfigManager at it, and builds the manager through VPAuth; tearDown undoes all
 * three. Manager tests queue replies in the order the calls use them, then take the recorded
 * requests in that same order and check their paths and JSON bodies. Page tests drive
 * AuthActivity's Compose screens through their semantics nodes instead. They use a path-based
 * Dispatcher and pump the main looper until an expected state appears.
 */
package com.talletia.iptvclient.android.auth

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.talletia.iptvclient.android.auth.configs.ConfigManager
import com.talletia.iptvclient.android.auth.data.manager.AuthManagerImpl
import com.talletia.iptvclient.android.auth.data.model.request.ForgotPasswordRequest
import com.talletia.iptvclient.android.auth.data.model.request.LoginRequest
import com.talletia.iptvclient.android.auth.data.model.request.OtpRequest
import com.talletia.iptvclient.android.auth.data.model.request.RegisterRequest
import com.talletia.iptvclient.android.auth.data.model.request.VerificationRequest
import com.talletia.iptvclient.android.auth.data.model.response.AuthResponse
import com.talletia.iptvclient.android.auth.data.model.response.ErrorResponse
import com.talletia.iptvclient.android.auth.data.model.response.ForgotPasswordResponse
import com.talletia.iptvclient.android.auth.data.model.response.NextStateResponse
import com.talletia.iptvclient.android.auth.data.model.response.VerificationResponse
import com.talletia.iptvclient.android.auth.utils.Validation
import id.cyvobex.network.utils.ServerSettings
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Login as the auth pages run it: the manager (as VPAuth builds it) loads the app config (tv/config/app),
 * which names the identity server, then posts the login there. The config server is the server
 * setting cyvobex.server.url, pointed at a MockWebServer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthLoginTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server,
     * queue and recorded requests.
     */
    private val server = MockWebServer()
    /**
     * Holds the server root without its trailing slash. Config replies name it as base_apiurl, and
     * tests compare config.baseUrl against it.
     */
    private lateinit var url: String
    private lateinit var manager: AuthManagerImpl
    private lateinit var config: ConfigManager

    @Before
    fun setUp() {
        server.start()
        url = server.url("/").toString().removeSuffix("/")
        // Set before the ConfigManager and manager are built, so the config fetch goes to this
        // server.
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, server.url("/").toString())
        // The shared ConfigManager that VPAuth.createAuthManager (and so AuthActivity) uses.
        config = ConfigManager(RuntimeEnvironment.getApplication())
        // The manager and the test share one ConfigManager. The test can preset fields such as
        // baseUrl and clientId, and can read back what a config reply stored.
        VPAuth.sharedConfigManager = config
        manager = VPAuth.createAuthManager(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // Clearing the shared config and the property keeps them from reaching the next test; the
        // server is shut down last.
        VPAuth.sharedConfigManager = null
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Builds a JSON reply with the given status, 200 by default.
     */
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
        // Queued replies are served in order: the first answers the config fetch, the second the
        // login. The login reaches this server because the config names it as base_apiurl.
        server.enqueue(json("""{"base_apiurl":"$url","client_id":"cid-9","login_return_type":"code","timeout":15}"""))
        server.enqueue(json("""{"success":true,"data":{"code":"auth-code-1"}}"""))

        assertTrue(runBlocking { manager.getPublicSdk("sdk-1") } is AuthResponse.Success)
        // The config's timeout is in seconds and is stored in milliseconds: 15 × 1000 = 15000.
        assertEquals(15000L, config.timeout)
        val result = runBlocking { manager.login(pageRequest("a@b.co", "secret1")) }

        assertEquals(AuthResponse.Success("auth-code-1"), result)
        // takeRequest returns requests in arrival order: first the config fetch, then the login.
        assertEquals("/tv/config/app", server.takeRequest().path)
        val login = server.takeRequest()
        assertEquals("POST", login.method)
        assertEquals("/identity/v1/login", login.path)
        // The body is parsed as JSON rather than compared as text, so field order and spacing play
        // no part.
        val body = Json.parseToJsonElement(login.body.readUtf8()) as JsonObject
        assertEquals(JsonPrimitive("a@b.co"), body["identity"])
        assertEquals(JsonPrimitive("email"), body["identity_type"])
        assertEquals(JsonPrimitive("cid-9"), body["client_id"])
        assertEquals(JsonPrimitive("code"), body["response_type"])
    }

    @Test
    fun loginOutcomesByStatusAndReturnType() {
        // No config fetch happens here. baseUrl is set directly, so each queued reply answers one
        // login call.
        config.baseUrl = url
        // A 401 with an error body becomes a Failure holding the server's code and message.
        server.enqueue(json("""{"success":false,"error":{"code":"401","message":"Wrong password"}}""", 401))
        assertEquals(
            AuthResponse.Failure<Nothing>(ErrorResponse(code = "401", message = "Wrong password")),
            runBlocking { manager.login(pageRequest("628123", "bad")) }
        )
        // A 503 whose body holds no error maps to a Failure with code "500" and no message.
        server.enqueue(json("{}", 503))
        assertEquals(AuthResponse.Failure<Nothing>(ErrorResponse(code = "500")), runBlocking { manager.login(pageRequest("628123", "x")) })
        // A 2xx without a code and without an error body is still a failure.
        server.enqueue(json("""{"success":true,"data":{}}"""))
        assertEquals(
            AuthResponse.Failure<Nothing>(ErrorResponse(message = "Error body is null")),
            runBlocking { manager.login(pageRequest("628123", "x")) }
        )
        // With return type "token", the result is data.token.access_token rather than data.code,
        // and success needs no "success" flag.
        config.loginReturnType = "token"
        server.enqueue(json("""{"data":{"token":{"access_token":"tok-7"}}}"""))
        assertEquals(AuthResponse.Success("tok-7"), runBlocking { manager.login(pageRequest("628123", "x")) })
    }

    @Test
    fun configFallsBackToDefaults() {
        // An empty base_apiurl and a zero timeout each fall back to defaults. client_id,
        // login_return_type and phone_verification_method are taken from the reply.
        server.enqueue(json("""{"base_apiurl":"","client_id":"cid-9","login_return_type":"token","phone_verification_method":"whatsapp","timeout":0}"""))
        // The blank key passed in is not kept; the config's default key stays.
        assertTrue(runBlocking { manager.getPublicSdk(" ") } is AuthResponse.Success)
        assertEquals("SDK_KEY_PLACEHOLDER", config.sdkKey)
        assertEquals("https://api.tvapp.example", config.baseUrl)
        // A timeout of 0 gives the 30000 ms default, while 15 in the first test gave 15000.
        assertEquals(30000L, config.timeout)

        // A failed config resets login type, server and client id, but keeps the OTP method.
        server.enqueue(json("{}", 404))
        // A 404 gives the message "error" with no code. The 500 below gives both the code and
        // "error 500".
        assertEquals(AuthResponse.Failure<Nothing>(ErrorResponse(message = "error")), runBlocking { manager.getPublicSdk("k") })
        assertEquals(listOf("code", "CLIENT_ID_PLACEHOLDER", "whatsapp"), listOf(config.loginReturnType, config.clientId, config.otpMethod))
        server.enqueue(json("{}", 500))
        assertEquals(AuthResponse.Failure<Nothing>(ErrorResponse(code = "500", message = "error 500")), runBlocking { manager.getPublicSdk("k") })
    }

    @Test
    fun startAsksForTheConfiguredSdkKey() {
        // The key is set on the shared config before initialize. A second ConfigManager on the
        // same application later reads it back, so the value outlives this one instance.
        config.sdkKey = "key-5"
        server.enqueue(json("{}"))
        VPAuth.initialize(RuntimeEnvironment.getApplication())
        // takeRequest waits up to 10 seconds. It yields null if no request came, and the path
        // check then fails.
        assertEquals("/tv/config/app", server.takeRequest(10, TimeUnit.SECONDS)?.path)
        assertEquals("key-5", ConfigManager(RuntimeEnvironment.getApplication()).sdkKey)
    }

    /**
     * The login page as a caller opens it (page_type LOGIN): the page loads the app config, the
     * user types a phone number and password and presses Login, and AuthActivity hands back the
     * server's code. The page is driven through its semantics, as a user (or TalkBack) would.
     */
    @Test
    fun loginPageSignsInAndReturnsTheCode() {
        // A dispatcher answers by path because the activity sends its requests by itself rather
        // than in a scripted order. Unknown paths get 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/tv/config/app" -> json("""{"base_apiurl":"$url","client_id":"cid-9","login_return_type":"code"}""")
                "/identity/v1/login" -> json("""{"success":true,"data":{"code":"auth-code-2"}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthActivity::class.java).putExtra("page_type", "LOGIN")
        // setup() moves the activity through create, start and resume, so the LOGIN page is
        // composed.
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        // The page's EmergencyMode loads the app config, which names the identity server.
        idleUntil("app config") { config.baseUrl == url }

        // The phone field is the only text-input node without the Password property. single()
        // fails if that ever matches more or fewer nodes.
        val phone = nodes(activity).single { SemanticsActions.SetText in it.config && SemanticsProperties.Password !in it.config }
        // Invoking the SetText action fills the field the way typed text would, with no keyboard
        // involved.
        phone.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("81234567"))
        // The password field is enabled once the number is valid.
        idleUntil("password field") { nodes(activity).any { SemanticsActions.SetText in it.config && SemanticsProperties.Password in it.config } }
        val password = nodes(activity).single { SemanticsActions.SetText in it.config && SemanticsProperties.Password in it.config }
        password.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("secret12"))
        // Lets the password entry recompose before the button's enabled state is read.
        idleFrames()

        // The button is found by its Button role and by the label string from resources, so a
        // changed label text still matches.
        val login = nodes(activity).single {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == activity.getString(com.talletia.iptvclient.android.idmnc.R.string.label_login) }
        }
        // A Disabled property here would mean the page still treats the form as invalid.
        assertFalse(SemanticsProperties.Disabled in login.config)
        login.config[SemanticsActions.OnClick].action!!.invoke()
        // The activity finishes after setting its result, so finishing marks the end of the login.
        idleUntil("login result") { activity.isFinishing }

        // Result code 1 is what the Iris welcome screen reads as a successful login.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).resultCode)
        // The server's code comes back under the extra "token", even though the return type is
        // "code".
        assertEquals("auth-code-2", shadowOf(activity).resultIntent.getStringExtra("token"))
        // The dispatcher still records every request, so takeRequest reads them in arrival order:
        // config first, then login.
        assertEquals("/tv/config/app", server.takeRequest().path)
        val request = server.takeRequest()
        assertEquals("/identity/v1/login", request.path)
        val body = Json.parseToJsonElement(request.body.readUtf8()) as JsonObject
        // The number gets the selected country's code (Indonesia, the first) in front.
        assertEquals(JsonPrimitive("+6281234567"), body["identity"])
        // A digits-only identity is sent with identity_type "phone".
        assertEquals(JsonPrimitive("phone"), body["identity_type"])
        assertEquals(JsonPrimitive("secret12"), body["password"])
        assertEquals(JsonPrimitive("cid-9"), body["client_id"])
    }

    /**
     * The register page's jobs as AuthActivity runs them: register (the server asks for
     * verification, so the code is sent over the chosen channel), then the typed OTP is checked
     * and the kept credentials log in.
     */
    @Test
    fun registerSendsTheCodeAndTheOtpLogsIn() {
        // Config fields are preset, so no config fetch is queued and the first reply answers
        // register.
        config.baseUrl = url
        config.clientId = "cid-9"
        config.loginReturnType = "code"
        // A next_state of "verification" makes register go on and request a code over the given
        // channel. One call therefore sends two requests.
        server.enqueue(json("""{"success":true,"data":{"next_state":"verification"}}"""))
        server.enqueue(json("""{"success":true,"data":{"otp_session_id":"otp-1","otp_length":4,"next_retry_in_second":60}}"""))
        val sent = runBlocking { manager.register(RegisterRequest("+6281234567", "phone", "secret12"), "whatsapp") }
        // The reply's otp_session_id, otp_length and next_retry_in_second map to sessionID,
        // otpLength and nextRetry.
        assertEquals(AuthResponse.Success(VerificationResponse(sessionID = "otp-1", otpLength = 4, nextRetry = 60)), sent)
        assertEquals("/identity/v1/register", server.takeRequest().path)
        val verify = server.takeRequest()
        assertEquals("/identity/v1/verify", verify.path)
        val verifyBody = Json.parseToJsonElement(verify.body.readUtf8()) as JsonObject
        assertEquals(JsonPrimitive("whatsapp"), verifyBody["channel"])
        assertEquals(JsonPrimitive("+6281234567"), verifyBody["identity"])

        // After the OTP check answers next_state "login", verifyOtp logs in by itself and returns
        // that login's code.
        server.enqueue(json("""{"success":true,"data":{"next_state":"login"}}"""))
        server.enqueue(json("""{"success":true,"data":{"code":"auth-code-3"}}"""))
        assertEquals(
            AuthResponse.Success("auth-code-3"),
            runBlocking { manager.verifyOtp(OtpRequest(sessionID = "otp-1", otp = "1234", identity = "+6281234567")) }
        )
        // The first request is the OTP check. Only its body is checked here.
        val otp = Json.parseToJsonElement(server.takeRequest().body.readUtf8()) as JsonObject
        assertEquals(JsonPrimitive("otp-1"), otp["otp_session_id"])
        assertEquals(JsonPrimitive("1234"), otp["otp"])
        val login = server.takeRequest()
        assertEquals("/identity/v1/login", login.path)
        val loginBody = Json.parseToJsonElement(login.body.readUtf8()) as JsonObject
        // The password comes from the earlier register call; the OtpRequest built above carries
        // none.
        assertEquals(JsonPrimitive("secret12"), loginBody["password"])
        assertEquals(JsonPrimitive("cid-9"), loginBody["client_id"])
    }

    /**
     * The forgot-password page's jobs as AuthActivity runs them: the reset code is sent to the
     * identity, then the new password is set with that session and code (the identity comes from
     * the first step).
     */
    @Test
    fun forgotPasswordSendsTheCodeThenSetsTheNewPassword() {
        config.baseUrl = url
        // session_id and next_retry_in_second map to sessionID and nextRetry.
        server.enqueue(json("""{"success":true,"data":{"session_id":"fp-1","next_retry_in_second":30}}"""))
        assertEquals(
            AuthResponse.Success(ForgotPasswordResponse(sessionID = "fp-1", nextRetry = 30)),
            runBlocking { manager.verifyAccount(VerificationRequest("sms", "+6281234567", "phone")) }
        )
        assertEquals("/identity/v1/password-recovery-otp", server.takeRequest().path)

        server.enqueue(json("""{"success":true,"data":{"next_state":"login"}}"""))
        // The request leaves identity and identity type null. The body checks below show they are
        // filled from the earlier verifyAccount call.
        assertEquals(
            AuthResponse.Success(NextStateResponse("login")),
            runBlocking { manager.forgotPassword(ForgotPasswordRequest("fp-1", "5678", "newpass12", null, null)) }
        )
        val set = server.takeRequest()
        assertEquals("/identity/v1/password-recovery", set.path)
        val body = Json.parseToJsonElement(set.body.readUtf8()) as JsonObject
        assertEquals(JsonPrimitive("fp-1"), body["session_id"])
        assertEquals(JsonPrimitive("5678"), body["otp"])
        assertEquals(JsonPrimitive("newpass12"), body["new_password"])
        assertEquals(JsonPrimitive("+6281234567"), body["identity"])
        assertEquals(JsonPrimitive("phone"), body["identity_type"])
    }

    /**
     * The verify-email page as the e-mail link opens it (EmailVerificationIntentProcessor's
     * extras): the page confirms the link's session at once and shows the success.
     */
    @Test
    fun verifyEmailPageConfirmsTheLink() {
        config.baseUrl = url
        // Synchronized because dispatch runs on the server's threads while the test reads the map
        // on its own thread.
        val bodies = java.util.Collections.synchronizedMap(mutableMapOf<String, String>())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Keeps each body by path, so the verify-link body can be checked without knowing
                // how many requests came before it.
                bodies[request.path!!] = request.body.readUtf8()
                return when (request.path) {
                    "/tv/config/app" -> json("""{"base_apiurl":"$url"}""")
                    "/identity/v1/verify-link" -> json("""{"success":true,"data":{"next_state":"login"}}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthActivity::class.java)
            .putExtra("page_type", "VERIFY_EMAIL").putExtra("session_id", "vs-1").putExtra("identity", "a@b.co")
        // Nothing is pressed: the page sends verify-link as soon as it starts, using the session
        // and identity extras.
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()

        val success = activity.getString(com.talletia.iptvclient.android.idmnc.R.string.verify_success)
        // Waits until the success string is among the texts of the page's semantics nodes.
        idleUntil("verification success") { success in texts(nodes(activity)) }
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).resultCode)
        // The result intent carries "success" under "result", with RESULT_FIRST_USER as the code.
        assertEquals("success", shadowOf(activity).resultIntent.getStringExtra("result"))
        val body = Json.parseToJsonElement(bodies["/identity/v1/verify-link"]!!) as JsonObject
        assertEquals(JsonPrimitive("vs-1"), body["session_id"])
        assertEquals(JsonPrimitive("a@b.co"), body["identity"])
    }

    /** An app config in emergency mode puts its notice in a dialog over the login page. */
    @Test
    fun emergencyModeShowsTheNoticeOverTheLoginPage() {
        // Only the config is served. Every other path gets 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/tv/config/app" -> json("""{"base_apiurl":"$url","emergency_mode":true,
                    "emergency":{"title":"Under maintenance","description":"Back at noon","button_text":"Status","button_url":"https://status.example"}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthActivity::class.java).putExtra("page_type", "LOGIN")
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()

        // The notice sits in a dialog window, so its nodes come from the shown dialogs, not from
        // the activity's decor view.
        idleUntil("emergency dialog") { "Under maintenance" in texts(dialogNodes()) }
        assertTrue(texts(dialogNodes()).containsAll(listOf("Back at noon", "Status")))
        // The login page stays open under the notice.
        assertFalse(activity.isFinishing)
    }

    /** A refused login shows the server's message in the error dialog; its OK closes it. */
    @Test
    fun refusedLoginShowsTheServersMessage() {
        // This error body also holds message_title, which the dialog shows alongside the message.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/tv/config/app" -> json("""{"base_apiurl":"$url","client_id":"cid-9","login_return_type":"code"}""")
                "/identity/v1/login" -> json("""{"success":false,"error":{"code":"401","message_title":"Login failed","message":"Wrong password"}}""", 401)
                else -> MockResponse().setResponseCode(404)
            }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthActivity::class.java).putExtra("page_type", "LOGIN")
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        idleUntil("app config") { config.baseUrl == url }
        val phone = nodes(activity).single { SemanticsActions.SetText in it.config && SemanticsProperties.Password !in it.config }
        phone.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("81234567"))
        idleUntil("password field") { nodes(activity).any { SemanticsActions.SetText in it.config && SemanticsProperties.Password in it.config } }
        nodes(activity).single { SemanticsActions.SetText in it.config && SemanticsProperties.Password in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("wrong123"))
        idleFrames()
        val loginLabel = activity.getString(com.talletia.iptvclient.android.idmnc.R.string.label_login)
        nodes(activity).single {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == loginLabel }
        }.config[SemanticsActions.OnClick].action!!.invoke()

        // The dialog shows the server's message text rather than a local string.
        idleUntil("error dialog") { "Wrong password" in texts(dialogNodes()) }
        assertTrue("Login failed" in texts(dialogNodes()))
        assertFalse(activity.isFinishing)
        // The dialog's button is found by the literal text "OK" rather than by a resource string.
        dialogNodes().single {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == "OK" }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // dialogNodes keeps only dialogs that are still showing. The message leaving the list
        // therefore shows the dialog closed.
        idleUntil("dialog closed") { "Wrong password" !in texts(dialogNodes()) }
    }

    /** The texts that [nodes] show. */
    private fun texts(nodes: List<SemanticsNode>): List<String> =
        nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Every semantics node of the Compose dialogs that are showing. */
    private fun dialogNodes(): List<SemanticsNode> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { nodesIn(it.window!!.decorView) }

    /** Every semantics node (merged) of the activity's Compose views. */
    private fun nodes(activity: Activity): List<SemanticsNode> = nodesIn(activity.window.decorView)

    /**
     * Walks the view tree depth-first and collects the whole semantics tree of each Compose root
     * it meets. Several Compose views yield one combined list.
     */
    private fun nodesIn(root: View): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            found += node
            node.children.forEach(::collect)
        }
        fun walk(view: View) {
            // A Compose root can itself be a ViewGroup, so after collecting, the walk still goes
            // on into its children.
            if (view is ViewRootForTest) collect(view.semanticsOwner.rootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** Runs a few frames of the main looper (recomposition, layout, effects). */
    private fun idleFrames() {
        // Five steps of 20 ms of looper time, so 100 ms per call.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
    }

    /** Runs the main looper until [done] holds; network replies arrive from other threads. */
    private fun idleUntil(what: String, done: () -> Boolean) {
        // A wall-clock limit of 15 seconds. Replies come over real sockets, which the looper's own
        // clock does not govern.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            // Once the time is up, check throws IllegalStateException naming what was awaited.
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            idleFrames()
            // The short sleep gives the network threads time to deliver before the next pass.
            Thread.sleep(10)
        }
    }
}
