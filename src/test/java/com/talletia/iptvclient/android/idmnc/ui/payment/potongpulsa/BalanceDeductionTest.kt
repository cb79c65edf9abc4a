/*
 * Calls BalanceDeductionViewModel.buyTelcoNew directly and waits on its LiveData results. Its
 * PaymentRepository is aimed at a MockWebServer through ServerSettings' URL property. The @Config
 * application replaces the app's own Application with the plain platform class. await polls a
 * LiveData until it holds a value, so each case uses a fresh view model whose results start empty;
 * a reused one would pass the wait at once with its previous result.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.potongpulsa

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import id.cyvobex.network.repository.PaymentRepository
import id.cyvobex.network.utils.ServerSettings
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Paying by phone credit (BalanceDeductionViewModel.buyTelcoNew as BalanceDeductionActivity calls
 * it): the order comes back on success; a refusal, in the body or as an HTTP error, reaches the
 * screen with the server's code and message, and an unreachable server as 500.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BalanceDeductionTest {

    private val server = MockWebServer()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
        server.shutdown()
    }

    private fun viewModel() = BalanceDeductionViewModel(PaymentRepository("id", "dev-1"), context)

    /**
     * Idles the main looper 50 ms and sleeps 20 ms of real time per round for up to 10 s; if the
     * value is still null, !! throws and the test fails.
     */
    private fun <T> LiveData<T>.await(): T {
        val end = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return value!!
    }

    @Test
    fun aPaidOrderComesBack() {
        server.enqueue(MockResponse().setBody("""{"success":true,"code":0,"data":{"order_id":"o-1"}}"""))
        val model = viewModel()
        model.buyTelcoNew("t", 12, "08123", "telkomsel")
        assertEquals("o-1", model.onSuccess.await().order_id)
        val sent = server.takeRequest()
        assertEquals("/api/v1/payment/telco-balance/buy", sent.path)
        // The token is sent as the Authorization header exactly as given, with no prefix added.
        assertEquals("t", sent.getHeader("Authorization"))
    }

    @Test
    fun refusalsReachTheScreenWithTheirCodeAndMessage() {
        server.enqueue(MockResponse().setBody("""{"success":false,"code":4001,"message":"Saldo kurang"}"""))
        // A 200 answer with success false: the body's code and message become the single entry of
        // the failure map.
        viewModel().also { it.buyTelcoNew("t", 12, "08123", "telkomsel") }.onFailed.await()
            .let { assertEquals(mapOf(4001 to "Saldo kurang"), it) }

        // An HTTP 400 carrying the same shape of body gives the same kind of map, here from code
        // 4002.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"success":false,"code":4002,"message":"Nomor salah"}"""))
        viewModel().also { it.buyTelcoNew("t", 12, "08123", "telkomsel") }.onFailed.await()
            .let { assertEquals(mapOf(4002 to "Nomor salah"), it) }

        // With the server stopped the connection fails; only the key, 500, is checked, not the
        // message.
        server.shutdown()
        viewModel().also { it.buyTelcoNew("t", 12, "08123", "telkomsel") }.onFailed.await()
            .let { assertEquals(setOf(500), it.keys) }
    }
}
