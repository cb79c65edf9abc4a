package com.talletia.iptvclient.android.idmnc.ui.payment.paymenthistory

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.Spinner
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
 * The package page's payment history tab: the user's transactions, filtered by the spinner
 * (success 20; failed 30, 40, 50; all), starting on "success".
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
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    @After
    fun tearDown() {
        System.clearProperty("cyvobex.server.url")
        server.shutdown()
    }

    @Test
    fun theSpinnerFiltersTheTransactionsByState() {
        server.enqueue(MockResponse().setBody("""{"success":true,"data":[
            {"order_id":"1","status_code":20},{"order_id":"2","status_code":40},{"order_id":"3","status_code":10},{"order_id":"4","status_code":50}]}"""))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val history = PaymentHistoryFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, history).commitNow()
        val list = history.requireView().findViewById<RecyclerView>(R.id.rv_history_result)!!
        val end = System.currentTimeMillis() + 15_000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertEquals("/api/v1/payment/transaction/list?limit=200", server.takeRequest().path)
        assertEquals(1, list.adapter!!.itemCount)

        val spinner = history.requireView().findViewById<Spinner>(R.id.spinner_filter_history)!!
        val counts = listOf(2, 3).map { position ->
            spinner.setSelection(position)
            shadowOf(Looper.getMainLooper()).idle()
            list.adapter!!.itemCount
        }
        assertEquals(listOf(2, 4), counts)
    }
}
