/*
 * Hosts the payment history fragment or the subscribed packages fragment, each on its own, in a
 * plain FragmentActivity. Both point at a MockWebServer fed from its queue, one response per test.
 * Setup stores a token and gives the shadowed connectivity manager's active network Wi-Fi
 * capabilities. One test counts list rows as the filter spinner moves. The other two check that a
 * non-JSON error page and a dropped connection each hide the progress bar and show the server busy
 * view or message.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.paymenthistory

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.ui.payment.subscribedpackages.SubscribedPackageFrag
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The package page's payment history tab: the user's transactions, filtered by the spinner
 * (success 20; failed 30, 40, 50; all), starting on "success"; and its subscribed packages tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["retrofit2"])
class PaymentHistoryFilterTest {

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

    /**
     * No dispatcher is set, so the server answers with enqueued responses in order, and a request
     * beyond the queue waits for one.
     */
    private val server = MockWebServer()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("cyvobex.server.url", server.url("/").toString())
        AuthSession(context).saveToken("user-1", true)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Attaches capabilities with Wi-Fi transport to the active network, so the screens see a
        // connected Wi-Fi network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    @After
    fun tearDown() {
        System.clearProperty("cyvobex.server.url")
        server.shutdown()
    }

    /**
     * commitNow adds the fragment synchronously, so its view exists before until is first called.
     * The loop then idles the main looper 100 ms and sleeps 50 ms of real time per round until
     * until holds or 15 s pass. On timeout it returns quietly and leaves the failure to the
     * caller's assertions.
     */
    private fun <T : Fragment> open(tab: T, until: (T) -> Boolean): T {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val end = System.currentTimeMillis() + 15_000
        while (!until(tab) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        return tab
    }

    @Test
    fun theSpinnerFiltersTheTransactionsByState() {
        // Four orders with status codes 20, 40, 10 and 50; only order 1 has the success code, 20.
        server.enqueue(MockResponse().setBody("""{"success":true,"data":[
            {"order_id":"1","status_code":20},{"order_id":"2","status_code":40},{"order_id":"3","status_code":10},{"order_id":"4","status_code":50}]}"""))
        val history = open(PaymentHistoryFragment()) { it.requireView().findViewById<RecyclerView>(R.id.rv_history_result)!!.adapter!!.itemCount > 0 }
        val list = history.requireView().findViewById<RecyclerView>(R.id.rv_history_result)!!
        // limit=200 is the query the fragment sends; takeRequest returns the request already
        // recorded.
        assertEquals("/api/v1/payment/transaction/list?limit=200", server.takeRequest().path)
        // The list starts on the success filter: one row.
        assertEquals(1, list.adapter!!.itemCount)

        val spinner = history.requireView().findViewById<Spinner>(R.id.spinner_filter_history)!!
        // idle() lets the selection's listener and the list update run before counting. With these
        // four orders, position 2 keeps 40 and 50, and position 3 keeps all four, status 10
        // included.
        val counts = listOf(2, 3).map { position ->
            spinner.setSelection(position)
            shadowOf(Looper.getMainLooper()).idle()
            list.adapter!!.itemCount
        }
        assertEquals(listOf(2, 4), counts)
    }

    @Test
    fun anErrorPageInsteadOfTheListEndsTheLoadingWithTheServerBusyView() {
        // A 404 with an HTML body, which cannot be parsed as the expected JSON.
        server.enqueue(MockResponse().setResponseCode(404).setBody("<html><body>Not Found</body></html>"))
        val busy = { history: PaymentHistoryFragment -> history.requireView().findViewById<NegativeScenarioView>(R.id.scenario_view)!! }
        // Waits for the full-screen busy view; the progress bar must be hidden as well, so the
        // loading ends on this failure.
        val history = open(PaymentHistoryFragment()) { busy(it).isFullScreenVisible }
        assertTrue(busy(history).isFullScreenVisible)
        assertEquals(View.GONE, history.requireView().findViewById<View>(R.id.progress_bar)!!.visibility)
    }

    @Test
    fun aDroppedConnectionEndsTheSubscribedPackagesLoadingWithTheServerBusyMessage() {
        // The server reads the request and then closes the socket without answering, so the
        // client's call fails with an I/O error instead of a response.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST))
        val progress = { tab: SubscribedPackageFrag -> tab.requireView().findViewById<View>(R.id.progress_bar_subscribed_packages)!! }
        val packages = open(SubscribedPackageFrag()) { progress(it).visibility == View.GONE }
        // The call reached the user package list path before it failed.
        assertEquals("/api/v1/entitlement/user-package/list", server.takeRequest().path)
        assertEquals(View.GONE, progress(packages).visibility)
        val message = packages.requireView().findViewById<View>(R.id.scenario_view)!!.findViewById<TextView>(R.id.popup_text_message)!!
        // The busy view's popup holds the server busy string from resources.
        assertEquals(context.getString(R.string.msg_err_server_busy), message.text.toString())
    }
}
