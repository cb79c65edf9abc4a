package com.talletia.iptvclient.android.idmnc.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.google.android.material.tabs.TabLayout
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.ui.detailmovie.DetailMovieActivity
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.paymentmethod.PaymentMethodActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.talletia.iptvclient.android.idmnc.ui.onboarding.StepperOnBoardingActivity
import com.talletia.iptvclient.android.idmnc.ui.search.SearchActivity
import com.talletia.iptvclient.android.idmnc.ui.detailtv.DetailTvActivity
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.fragment.CatchupFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import id.cyvobex.network.models.legacy.Poster
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.squareup.picasso.PicassoProvider
import org.robolectric.shadows.ShadowToast

/**
 * The legacy screens' main jobs, each opened as the program opens it, against a MockWebServer
 * that answers by path (anything unknown gets 503).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["retrofit2"])
class LegacyScreensTest {

    companion object {
        private val vmName = System.getProperty("java.vm.name")

        /**
         * On a device Retrofit hands its callbacks to the main thread (it tells Android by this
         * property); on the test JVM it would call them on OkHttp's threads, where the screens'
         * view code (Glide) refuses to run. The @Config below gives this class a sandbox of its
         * own, so the choice reaches no other test class.
         */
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
    private val answers = mutableMapOf<String, MockResponse>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!.substringBefore('?')
                return answers[path]?.clone() ?: MockResponse().setResponseCode(503)
            }
        }
        server.start()
        System.setProperty("cyvobex.server.url", server.url("/").toString())
        // The manifest's Picasso provider, which a device starts with the app.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun tearDown() {
        System.clearProperty("cyvobex.server.url")
        server.shutdown()
    }

    private fun answer(path: String, body: String) {
        answers[path] = MockResponse().setBody(body)
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun onboardingSkipLeadsToMainOnceTheVisitorTokenIsIn() {
        // A user marked as no visitor, whose token request fails, stays on the screen on skip.
        AuthSession(context).saveVisitorUser(false)
        val first = Robolectric.buildActivity(StepperOnBoardingActivity::class.java).setup().get()
        idleUntil("visitor request") { server.requestCount >= 1 }
        first.findViewById<View>(R.id.tv_skip_intro)!!.performClick()
        assertNull(shadowOf(first).nextStartedActivity)
        assertEquals("error", ShadowToast.getTextOfLatestToast())

        answer("/api/v1/visitor", """{"status":{"code":0},"data":{"access_token":"visitor-9"}}""")
        val onboarding = Robolectric.buildActivity(StepperOnBoardingActivity::class.java).setup().get()
        idleUntil("visitor token") { AuthSession(context).isVisitorUser }
        assertEquals("visitor-9", AuthSession(context).token)
        onboarding.findViewById<View>(R.id.tv_skip_intro)!!.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)
        assertTrue(onboarding.isFinishing)
    }

    @Test
    fun searchShowsTheServersResults() {
        answer("/api/v1/search", """{"code":0,"success":true,"data":[
            {"id_3":"11","title":"Gundala","type":"movie"},{"id_3":"12","title":"Sri Asih","type":"movie"}],
            "meta":{"pagination":{"page":1,"total_page":1,"total":2,"limit":20}}}""")
        val intent = Intent(context, SearchActivity::class.java)
            .putExtra("query", "gundala")
            .putParcelableArrayListExtra("popular", arrayListOf<Poster>())
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        idleUntil("search results") {
            search.findViewById<RecyclerView>(R.id.rv_search_result)?.adapter?.itemCount ?: 0 > 0
        }
        val list = search.findViewById<RecyclerView>(R.id.rv_search_result)!!
        // Two results; a first page under ten items has no loading row.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(context.getString(R.string.total_search_result, "2"),
            search.findViewById<TextView>(R.id.tv_search_result)!!.text.toString())
        val request = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .first { it.path!!.startsWith("/api/v1/search?") }
        assertEquals("gundala", request.requestUrl!!.queryParameter("q"))
        assertFalse(search.isFinishing)
    }

    @Test
    fun premiumMovieWithoutSubscriptionIsRefused() {
        answer("/api/v1/contents/detail/m1",
            """{"status":{"code":0},"data":{"id":"m1","content_core_id":"77","title":"Gundala","type":"movie"}}""")
        answers["/api/v2/entitlement/player/77"] = MockResponse().setResponseCode(403)
            .setBody("""{"message":"Subscribe to watch","code":"4031"}""")
        val intent = Intent(context, DetailMovieActivity::class.java)
            .putExtra("IDMOVIE", "m1").putExtra("KEY_AUTOPLAY", true)
        val detail = Robolectric.buildActivity(DetailMovieActivity::class.java, intent).setup().get()
        idleUntil("the refusal") {
            detail.supportFragmentManager.fragments.any { it is NoPacketDialog }
        }
        assertEquals("Gundala", detail.findViewById<TextView>(R.id.text_title)!!.text.toString())
        val refusal = detail.supportFragmentManager.fragments.filterIsInstance<NoPacketDialog>().single()
        // The server's message and code reach the dialog.
        assertEquals("Subscribe to watch", refusal.requireArguments().getString("MSG_DIALOG"))
        assertEquals("4031", refusal.requireArguments().getString("MODE_DIALOG"))
        // The player never opens.
        assertNull(shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun homeTabMakesATabOfEachServerCategory() {
        UserSession(context).setFirstInstall(false)
        answer("/api/v1/contents/clustercategories", """{"data":[
            {"id":3,"title":"Sport","api_url":"api/v1/contents/category/3","status":1,"sorting":1},
            {"id":4,"title":"Kids","api_url":"api/v1/contents/category/4","status":1,"sorting":2}]}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun tabs() = main.findViewById<TabLayout>(R.id.homePageTabLayout)?.let { layout ->
            (0 until layout.tabCount).map { layout.getTabAt(it)!!.text.toString() }
        }.orEmpty()
        idleUntil("the category tabs") { tabs().size > 1 }
        assertEquals(listOf(context.getString(R.string.text_all), "Sport", "Kids"), tabs())
    }

    @Test
    fun pendingStorePurchaseIsNotSentOnAsPaid() {
        AuthSession(context).saveToken("t", true)
        val payment = Robolectric.buildActivity(PaymentMethodActivity::class.java,
            Intent(context, PaymentMethodActivity::class.java).putExtra("BUY_PACKAGE_PREMIUM", true)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val before = server.requestCount
        // Play Billing's state 4: the payment is still pending.
        val pending = Purchase("""{"orderId":"o1","productId":"premium_1","purchaseState":4,
            "purchaseToken":"tok","acknowledged":false}""", "")
        payment.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(pending))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Tunggu hingga pembayaran selesai", ShadowToast.getTextOfLatestToast())
        // Nothing asks the server to grant the package.
        val asked = (before until server.requestCount).map { server.takeRequest().path!! }
        assertTrue(asked.toString(), asked.none { "google" in it || "purchase" in it || "buy" in it })
        assertFalse(payment.isFinishing)
    }

    @Test
    fun channelDetailShowsTheServersScheduleOfTheDay() {
        AuthSession(context).saveToken("t", true)
        answer("/api/v2/entitlement/player/70", """{"status":{"code":0},"data":{"config":
            {"content_id":"7","contentCore_id":"70","title":"Kompas TV","has_catchup":1,"tags":["news"]}}}""")
        // The guide answers the live programme alone, and the whole day otherwise.
        val news = """{"s":"2026-01-01 06:00:00","e":"2026-01-01 07:00:00","t":"Berita Pagi","is_playable":true}"""
        val match = """{"s":"2026-01-01 07:00:00","e":"2026-01-01 09:00:00","t":"Sepak Bola","synopsis":"Final","is_live":true}"""
        fun guide(items: String) = MockResponse().setBody("""{"success":true,"code":0,
            "data":[{"schedules":[{"date":"2026-01-01","items":[$items]}]}],"meta":{"limited_viewing":{}}}""")
        val dispatcher = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/api/v1/epg?")) {
                    if (request.requestUrl!!.queryParameter("isLive") == "true") guide(match) else guide("$news,$match")
                } else dispatcher.dispatch(request)
        }

        val detail = Robolectric.buildActivity(DetailTvActivity::class.java,
            Intent(context, DetailTvActivity::class.java).putExtra("ID_CHANNEL", "70")).setup().get()
        idleUntil("the channel") { detail.findViewById<TextView>(R.id.tv_channel)?.text.toString() == "Kompas TV" }
        // The programme on air now heads the screen.
        assertEquals("Sepak Bola", detail.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        // The schedule button opens the day's guide of the channel.
        detail.findViewById<View>(R.id.btn_schedule)!!.performClick()
        fun guideList() = detail.supportFragmentManager.fragments.filterIsInstance<CatchupFragment>()
            .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_epg_list)
        idleUntil("the day's guide") { guideList()?.adapter?.itemCount ?: 0 > 0 }
        val shown = (guideList()!!.adapter as CatchupAdapter).epgList
        assertEquals(listOf("Berita Pagi", "Sepak Bola"), shown.map { it.title })
        // The programme on air is the one marked.
        assertEquals(listOf(false, true), shown.map { it.isSelected })

        // Every guide request is for today: the screen's two by the id it was opened with (the
        // programme on air, the day), the guide panel's by the channel's content id.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val asked = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .filter { it.path!!.startsWith("/api/v1/epg?") }.map { it.requestUrl!! }.toList()
        assertTrue(asked.toString(), asked.all {
            it.queryParameter("start_time_from") == today && it.queryParameter("end_time_until") == today })
        assertEquals(setOf("70" to "true", "70" to "false", "7" to "false"),
            asked.map { it.queryParameter("channel_ids") to it.queryParameter("isLive") }.toSet())
    }
}
