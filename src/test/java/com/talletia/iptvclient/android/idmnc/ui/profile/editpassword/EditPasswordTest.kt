/*
 * Fills the change password form of a fresh EditPasswordActivity, taps save and reads the popup
 * message the screen shows. For a valid form the test waits for the server's message_client text
 * in the popup. It then checks the recorded request's path and JSON body, and that the new
 * password field was emptied. For three forms the rules refuse, the popup text is compared with
 * the string resource chosen by the new password's length against the min_password integer. The
 * server must then have received no request at all.
 */
package com.talletia.iptvclient.android.idmnc.ui.profile.editpassword

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Changing the password: a valid form sends the current and the new password and shows the
 * server's confirmation; a form the rules refuse sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["retrofit2"])
class EditPasswordTest {

    companion object {
        private val vmName = System.getProperty("java.vm.name")

        /** Retrofit answers on the main thread, as on a device (see LegacyScreensTest). */
        @JvmStatic
        @BeforeClass
        fun runCallbacksOnTheMainThreadAsOnADevice() {
            System.setProperty("java.vm.name", "Dalvik")
        }

        @JvmStatic
        @AfterClass
        fun restoreVmName() {
            System.setProperty("java.vm.name", vmName)
        }
    }

    private val server = MockWebServer()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Responses come from the queue; only the valid form's test enqueues one.
        server.start()
        System.setProperty("cyvobex.server.url", server.url("/").toString())
        AuthSession(context).saveToken("user-1", true)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    @After
    fun tearDown() {
        System.clearProperty("cyvobex.server.url")
        server.shutdown()
    }

    /**
     * Each call builds a new activity, so one form's text or popup never carries into the next;
     * all three fields are filled before save is clicked.
     */
    private fun submit(current: String, new: String, confirm: String): EditPasswordActivity {
        val screen = Robolectric.buildActivity(EditPasswordActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.edit_text_password_current)!!.setText(current)
        screen.findViewById<EditText>(R.id.edit_text_password_change)!!.setText(new)
        screen.findViewById<EditText>(R.id.edit_text_password_change_verification)!!.setText(confirm)
        screen.findViewById<View>(R.id.button_save_password)!!.performClick()
        return screen
    }

    /**
     * Reads the message of the popup the screen shows, for success and refusal alike.
     */
    private fun popup(screen: EditPasswordActivity) = screen.findViewById<TextView>(R.id.popup_text_message)!!.text.toString()

    @Test
    fun aValidFormSendsBothPasswordsAndShowsTheConfirmation() {
        // Status code 0 with message_client: the text the screen is expected to put in the popup.
        server.enqueue(MockResponse().setBody("""{"status":{"code":0,"message_client":"Kata sandi diubah"}}"""))
        val screen = submit("lama1234", "baru5678", "baru5678")
        val end = System.currentTimeMillis() + 15_000
        // Polls for up to 15 s, idling the main looper 100 ms and sleeping 50 ms a round, until
        // the popup shows the server's text.
        while (popup(screen) != "Kata sandi diubah" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertEquals("Kata sandi diubah", popup(screen))
        // takeRequest waits at most a second and returns null if nothing was sent, which !! turns
        // into a failure.
        val sent = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("/api/v/profile/change-password", sent.path)
        val body = JSONObject(sent.body.readUtf8())
        assertEquals("lama1234" to "baru5678", body.getString("old_password") to body.getString("new_password"))
        // The form is emptied.
        assertEquals("", screen.findViewById<EditText>(R.id.edit_text_password_change)!!.text.toString())
    }

    @Test
    fun theRulesRefuseAReusedOrUnconfirmedPassword() {
        // Three refused forms: a new password equal to the current one, a confirmation that
        // differs in one character, and a new password of four characters.
        for ((new, confirm) in listOf("lama1234" to "lama1234", "baru5678" to "baru5679", "baru" to "baru")) {
            val screen = submit("lama1234", new, confirm)
            // A new password shorter than the min_password resource gets the minimum length
            // message; the other two get the invalid password message.
            val expected = if (new.length < screen.resources.getInteger(R.integer.min_password)) R.string.kata_sandi_baru_minimal_6_karakter else R.string.kata_sandi_tidak_valid
            assertEquals(screen.getString(expected), popup(screen))
        }
        // requestCount covers every request the server received across all three submits; zero
        // shows each form was stopped before any network call.
        assertEquals(0, server.requestCount)
    }
}
