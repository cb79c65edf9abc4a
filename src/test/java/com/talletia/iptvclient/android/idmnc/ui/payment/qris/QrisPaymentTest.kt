/*
 * Runs the QRIS payment screen and the payment success screen against a dispatcher. It answers the
 * buy call with a QR string, an expiry five minutes ahead and order 5005, and the transaction call
 * for 5005 with the status code held in the shared state field. confirmedIn opens the payment
 * screen for product 12, waits until the QR image is drawn, sets state and taps confirm, so the
 * server returns the status the test chose. nextScreen then waits for, and takes, the activity
 * that screen starts. A negative state turns the transaction answer into a 500, which the success
 * screen test uses.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.qris

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymentqris.DetailPaymentFailedActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymentqris.DetailPaymentSuccessActivity
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast

/**
 * Paying a package by QRIS: the screen orders the product and shows the order's QR code; the
 * confirm button asks for the transaction's state, which keeps the user here (unpaid), or opens the
 * failed or the success screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["retrofit2"])
class QrisPaymentTest {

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
    /**
     * The status code the transaction path returns; set by the test thread and read on the
     * server's thread, hence volatile. Below zero, the path answers 500 instead.
     */
    @Volatile private var state = 0

    @Before
    fun setUp() {
        // Local time plus 300000 ms, five minutes, in the format of order_expiry_date; computed at
        // setup so the expiry lies in the future while the test runs.
        val expiry = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(System.currentTimeMillis() + 300_000))
        server.dispatcher = object : Dispatcher() {
            // Exact path match: only order 5005's transaction is served, and anything else gets
            // 404.
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/api/v1/payment/qris/buy" -> MockResponse().setBody("""{"success":true,"data":
                    {"qr_image_string":"00020101021226","order_expiry_date":"$expiry","order_id":5005}}""")
                "/api/v1/payment/transaction/transaction/5005" -> if (state < 0) MockResponse().setResponseCode(500).setBody("""{"code":500,"message":"Busy"}""")
                    else MockResponse().setBody("""{"success":true,"data":{"status_code":$state}}""")
                "/api/v/profile/info" -> MockResponse().setBody("""{"status":{"code":0},"data":{"id":"7","name":"Budi"}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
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
     * Up to 15 s of real time; each round runs 100 ms of main-looper time, checks done, then
     * sleeps 50 ms so the server thread can answer.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Opens the screen for product 12, waits for its QR code, and confirms with the transaction in [status]. */
    private fun confirmedIn(status: Int): QrisPaymentActivity {
        // Extras: the title and productId 12, the id the buy request must carry.
        val screen = Robolectric.buildActivity(QrisPaymentActivity::class.java,
            Intent(context, QrisPaymentActivity::class.java).putExtra("title", "Premium").putExtra("productId", 12)).setup().get()
        val qr = screen.findViewById<ImageView>(R.id.iv_qris)!!
        // The wait ends when the image holds a BitmapDrawable, taken as the rendered QR code.
        idleUntil("the QR code") { qr.drawable is BitmapDrawable }
        // Set after the QR code appears and before the click, so the status request made by the
        // confirm button reads it.
        state = status
        screen.findViewById<View>(R.id.btn_confirmation)!!.performClick()
        return screen
    }

    private fun nextScreen(screen: QrisPaymentActivity): Intent {
        // peekNextStartedActivity leaves the intent in place, so the wait does not consume it;
        // nextStartedActivity then takes it.
        idleUntil("the next screen") { shadowOf(screen).peekNextStartedActivity() != null }
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun theOrdersQrCodeIsShownAndAPaidOrderOpensTheSuccessScreen() {
        val screen = confirmedIn(20)
        // The buy is the first request recorded, made before the status check.
        val order = server.takeRequest()
        assertEquals("/api/v1/payment/qris/buy", order.path)
        // The order body carries the product id from the intent extra.
        assertEquals(12, JSONObject(order.body.readUtf8()).getInt("product_id"))
        val success = nextScreen(screen)
        assertEquals(DetailPaymentSuccessActivity::class.java.name, success.component?.className)
        // The order id arrives as the number 5005 and is passed on as the string "5005".
        assertEquals("5005", success.getStringExtra("orderId"))
    }

    @Test
    fun theSuccessScreenStopsWaitingWhenItsTransactionCannotBeReadThoughTheProfileCame() {
        // Negative state: the transaction call for 5005 gets 500 while the profile call still
        // succeeds.
        state = -1
        val screen = Robolectric.buildActivity(DetailPaymentSuccessActivity::class.java,
            Intent(context, DetailPaymentSuccessActivity::class.java).putExtra("orderId", "5005")).setup().get()
        val progress = screen.findViewById<View>(R.id.progress_bar)!!
        // The wait ends once the progress bar is hidden; the content is then expected to stay
        // hidden too, since the transaction was never read.
        idleUntil("the end of the wait") { progress.visibility == View.GONE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.content_layout)!!.visibility)
    }

    @Test
    fun anUnpaidOrderKeepsTheUserHereAndAFailedOneOpensTheFailedScreen() {
        val unpaid = confirmedIn(10)
        // Status 10 is neither the paid nor a failed code here: the screen shows the make-payment
        // toast and starts nothing.
        idleUntil("the reminder") { ShadowToast.getTextOfLatestToast() == unpaid.getString(R.string.text_make_payment) }
        assertNull(shadowOf(unpaid).nextStartedActivity)

        // A second payment screen, built separately, confirmed with status 40, leads to the failed
        // screen.
        val failed = nextScreen(confirmedIn(40))
        assertEquals(DetailPaymentFailedActivity::class.java.name, failed.component?.className)
        // The failed screen receives both the product id and the order id.
        assertEquals(12 to "5005", failed.getIntExtra("productId", 0) to failed.getStringExtra("orderId"))
    }
}
