/*
 * Tests three legacy screens, each built directly from the intent its caller would send. A
 * MockWebServer dispatcher answers each request with the body stored in answers for its path, or
 * 503 if there is none. The purchase test calls the failure callback and follows the page it
 * starts. The downloads test fills the Room table on a worker thread before opening the offline
 * list, and checks the list's adapter. The profile test saves a new name and reads back the JSON
 * body that was sent.
 */
package com.talletia.iptvclient.android.idmnc.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadDatabase
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadModel
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.ui.download.DownloadActivity
import com.talletia.iptvclient.android.idmnc.ui.download.DownloadOfflineAdapter
import com.talletia.iptvclient.android.idmnc.ui.payment.paymentmethod.PaymentGamesActivity
import com.talletia.iptvclient.android.idmnc.ui.profile.editprofile.EditProfileActivity
import com.talletia.iptvclient.android.idmnc.ui.webview.WebViewActivity
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * More of the legacy screens' jobs, in LegacyScreensTest's style (a MockWebServer that answers by path):
 * a diamond purchase's result opening the games page, the offline downloads list, a profile edit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["retrofit2"])
class LegacyJobsTest {

    companion object {
        private val vmName = System.getProperty("java.vm.name")

        /** Retrofit calls back on the main thread, as on a device (see LegacyScreensTest). */
        @JvmStatic
        @BeforeClass
        fun runCallbacksOnTheMainThreadAsOnADevice() {
            // Retrofit reads this property to pick its platform and callback executor, so it is
            // set before any test makes a call.
            System.setProperty("java.vm.name", "Dalvik")
        }

        @JvmStatic
        @AfterClass
        fun restoreVmName() {
            // Restored so other test classes in the same JVM see the real VM name.
            System.setProperty("java.vm.name", vmName)
        }
    }

    private val server = MockWebServer()
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Path (without query) to response body. A new MockResponse is built from it for every
     * request.
     */
    private val answers = mutableMapOf<String, String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // The query string is ignored when matching, and a path with no stored body gets 503.
            override fun dispatch(request: RecordedRequest): MockResponse =
                answers[request.path!!.substringBefore('?')]?.let { MockResponse().setBody(it) }
                    ?: MockResponse().setResponseCode(503)
        }
        server.start()
        System.setProperty("cyvobex.server.url", server.url("/").toString())
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun tearDown() {
        System.clearProperty("cyvobex.server.url")
        server.shutdown()
    }

    @Test
    fun aRefusedDiamondPurchaseOpensTheGamesPageOnItsFailure() {
        AuthSession(context).saveToken("t", true)
        val games = Robolectric.buildActivity(PaymentGamesActivity::class.java).setup().get()
        // The refusal message and code 500 go through the same callback the payment flow calls on
        // failure.
        games.onBuyGooglePayFailed("refused", 500)
        val page = shadowOf(games).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        // The URL doubles as the failure message, so a failed check shows the URL that was
        // actually built.
        assertTrue(page.getStringExtra("url")!!, page.getStringExtra("url")!!.contains("/diamond/payment/failed?"))
        assertTrue(games.isFinishing)
        // The page opens as the games page: back leaves it instead of going back to the payment.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        // Even with history to go back to, back must close the page rather than move within it.
        shadowOf(web.findViewById<WebView>(R.id.webview)!!).setCanGoBack(true)
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun offlineDownloadsListTheDownloadsKeptForTheUser() {
        val dao = DownloadDatabase.getDatabase(context)!!.getCacheDao()
        // Each download gets a row of its own (Room refuses the main thread). No one is signed in: user "0".
        kotlin.concurrent.thread {
            dao.insertDownloadData(DownloadModel("0", "movie-7", "movie", "", "Gundala", "90", 0))
            dao.insertDownloadData(DownloadModel("0", "movie-8", "movie", "", "Sri Asih", "100", 0))
            // A row for another user: only the two rows for "0" may be listed.
            dao.insertDownloadData(DownloadModel("u2", "movie-9", "movie", "", "Other", "80", 0))
        }.join()
        // As the splash screen opens it when there is no network.
        val downloads = Robolectric.buildActivity(DownloadActivity::class.java,
            Intent(context, DownloadActivity::class.java).putExtra("key_offline_mode", true)).setup().get()
        val list = downloads.findViewById<RecyclerView>(R.id.rv_download)!!
        val end = System.currentTimeMillis() + 15_000
        // The list is filled asynchronously. If the adapter never arrives, the cast below fails,
        // since a null cannot be cast to the adapter type.
        while (list.adapter == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val adapter = list.adapter as DownloadOfflineAdapter
        assertEquals(2, adapter.itemCount)
        // Row 0 is created and bound by hand, outside layout, and must be the first row inserted.
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }
        assertEquals("Gundala", row.itemView.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // With rows listed, the empty-state layout stays hidden.
        assertEquals(View.GONE, downloads.findViewById<View>(R.id.layout_no_download)!!.visibility)
    }

    @Test
    fun editingTheNameSendsItWithoutDoubleSpacesAndReloadsTheProfile() {
        AuthSession(context).saveToken("t", true)
        answers["/api/v/profile/info"] = """{"status":{"code":0},"data":{"id":"7","name":"Budi"}}"""
        answers["/api/v/profile/edit"] = """{"status":{"code":0,"message_client":"Tersimpan"}}"""
        // As the "ubah-profil" link opens it.
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java,
            EditProfileActivity().newIntent(context, "Budi", "budi@example.com", "")).setup().get()
        // One deadline for every wait in this test: 15 s in total, not 15 s per wait.
        val end = System.currentTimeMillis() + 15_000
        fun idleUntil(done: () -> Boolean) {
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
            // Fails the test if the deadline passed before the condition held.
            assertTrue(done())
        }
        idleUntil { edit.findViewById<TextView>(R.id.tv_name)!!.text.toString() == "Budi" }
        // Two spaces between the words. The body checked below must contain only one.
        edit.findViewById<EditText>(R.id.edit_text_name_edit_profile)!!.setText("Budi  Santoso")
        edit.findViewById<View>(R.id.btn_save)!!.performClick()
        // RESULT_OK is set once the save answer has been handled. By then the edit request has
        // been recorded.
        idleUntil { shadowOf(edit).resultCode == Activity.RESULT_OK }
        // Skips the profile-info and other requests. A zero timeout ends the sequence once none
        // are left.
        val sent = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .first { it.path == "/api/v/profile/edit" }
        val body = JSONObject(sent.body.readUtf8())
        assertEquals("Budi Santoso", body.getString("name"))
        // No phone number given: "-" stands in.
        assertEquals("-", body.getString("phone_number"))
    }
}
