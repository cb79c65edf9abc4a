/*
 * Drives the legacy screens under Robolectric against a local MockWebServer and checks what each
 * screen shows, starts, saves or sends. setUp installs a dispatcher that answers from the answers
 * map by path alone, so tests register bodies with answer() before building a screen. Tests whose
 * answer depends on the query wrap or replace that dispatcher. Screens are built through screens
 * and closed in tearDown. idleUntil runs the main looper while OkHttp threads do the network work,
 * since the class-level vm-name switch makes Retrofit callbacks land on that looper. Checks then
 * read views, started intents, toasts, stored preferences and the server's recorded requests.
 */
package com.talletia.iptvclient.android.idmnc.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.OpenedScreens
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
import android.widget.EditText
import android.widget.RadioButton
import com.facebook.internal.FacebookInitProvider
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.ForgotPassEmailActivity
import com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.LoginRegisterActivity
import com.talletia.iptvclient.android.idmnc.ui.profile.editprofile.EditProfileActivity
import com.talletia.iptvclient.android.idmnc.ui.settings.SettingActivity
import org.json.JSONObject
import com.talletia.iptvclient.android.idmnc.ui.channellist.ChannelListViewFragment
import com.talletia.iptvclient.android.idmnc.ui.category.CategoryListFragment
import com.talletia.iptvclient.android.idmnc.ui.seemore.category.SeeMoreCategoryActivity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.talletia.iptvclient.android.idmnc.ui.mylist.MyListActivity
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity
import android.widget.Button
import com.talletia.iptvclient.android.idmnc.ui.verifyemail.VerifyEmailActivity
import androidx.viewpager.widget.ViewPager
import com.talletia.iptvclient.android.idmnc.ui.detailseries.DetailSeriesActivity
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.seriesplayer.SeriesPlayerActivity
import com.talletia.iptvclient.android.idmnc.adapters.content.ChannelContentAdapter
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelDatabase
import org.robolectric.shadows.ShadowDialog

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

        /**
         * Runs once after the last test of the class and restores the saved value, so later code
         * in the same JVM sees the real VM name again.
         */
        @JvmStatic
        @AfterClass
        fun restoreVmName() {
            System.setProperty("java.vm.name", vmName)
        }
    }

    /**
     * JUnit 4 makes a new instance for each test, so each test gets its own server, answer map and
     * screen set; none of them carries over from the previous test.
     */
    private val server = MockWebServer()
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Path without query string to canned response; it is filled by answer() or direct puts, and
     * is read by the dispatcher on OkHttp's threads.
     */
    private val answers = mutableMapOf<String, MockResponse>()
    private val screens = OpenedScreens()

    @Before
    fun setUp() {
        // Unknown paths get 503, so a screen that asks for something a test did not register sees
        // a server failure rather than an empty success.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The query is cut off, so one registered answer serves a path whatever its
                // parameters; tests needing parameter-dependent answers wrap this dispatcher
                // instead.
                val path = request.path!!.substringBefore('?')
                // A clone is returned each time, so the same registered response can answer
                // repeated requests to one path.
                return answers[path]?.clone() ?: MockResponse().setResponseCode(503)
            }
        }
        server.start()
        // The address carries the port picked when the server started, so it is set after start().
        // It is cleared in tearDown so no later test sees a dead port.
        System.setProperty("cyvobex.server.url", server.url("/").toString())
        // The manifest's Picasso provider, which a device starts with the app.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun tearDown() {
        // Screens are closed first, while the server still runs and the property is still set;
        // after that the property is cleared and the server stopped.
        screens.close()
        System.clearProperty("cyvobex.server.url")
        server.shutdown()
    }

    private fun answer(path: String, body: String) {
        // Registers a 200 response with this body; a later call for the same path replaces the
        // earlier one.
        answers[path] = MockResponse().setBody(body)
    }

    /**
     * Polls until done() holds or 15 seconds of wall time pass, then fails with the label. Each
     * round advances Robolectric's main-looper clock by 100 ms, which runs callbacks due by then.
     * It sleeps 50 ms of real time so OkHttp's threads can finish and post their results. done()
     * is checked only after an idle, so the looper always runs at least once.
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

    @Test
    fun onboardingSkipLeadsToMainOnceTheVisitorTokenIsIn() {
        // A user marked as no visitor, whose token request fails, stays on the screen on skip.
        AuthSession(context).saveVisitorUser(false)
        // No answer is registered yet, so the visitor request this screen makes on opening gets
        // 503.
        val first = screens.build(StepperOnBoardingActivity::class.java).setup().get()
        // Waiting on the request count rather than on the view lets the failed visitor call finish
        // before skip is tried.
        idleUntil("visitor request") { server.requestCount >= 1 }
        first.findViewById<View>(R.id.tv_skip_intro)!!.performClick()
        // nextStartedActivity pops the oldest started intent, or gives null when none was started,
        // so null proves skip opened nothing.
        assertNull(shadowOf(first).nextStartedActivity)
        assertEquals("error", ShadowToast.getTextOfLatestToast())

        answer("/api/v1/visitor", """{"status":{"code":0},"data":{"access_token":"visitor-9"}}""")
        // A second screen built after the answer is registered repeats the visitor request, which
        // now succeeds; the first screen stays open in screens until tearDown.
        val onboarding = screens.build(StepperOnBoardingActivity::class.java).setup().get()
        // The wait is on the stored flag, not on the UI, because the skip check below depends on
        // the saved visitor state and token.
        idleUntil("visitor token") { AuthSession(context).isVisitorUser }
        assertEquals("visitor-9", AuthSession(context).token)
        onboarding.findViewById<View>(R.id.tv_skip_intro)!!.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)
        assertTrue(onboarding.isFinishing)
    }

    @Test
    fun searchShowsTheServersResults() {
        // The body holds two results on a single page with total 2; the total line is expected to
        // show the string "2" in the app's format.
        answer("/api/v1/search", """{"code":0,"success":true,"data":[
            {"id_3":"11","title":"Gundala","type":"movie"},{"id_3":"12","title":"Sri Asih","type":"movie"}],
            "meta":{"pagination":{"page":1,"total_page":1,"total":2,"limit":20}}}""")
        val intent = Intent(context, SearchActivity::class.java)
            .putExtra("query", "gundala")
            .putParcelableArrayListExtra("popular", arrayListOf<Poster>())
        val search = screens.build(SearchActivity::class.java, intent).setup().get()
        // Counts on the adapter rather than the view, since the list may exist before the results
        // arrive.
        idleUntil("search results") {
            search.findViewById<RecyclerView>(R.id.rv_search_result)?.adapter?.itemCount ?: 0 > 0
        }
        val list = search.findViewById<RecyclerView>(R.id.rv_search_result)!!
        // Two results; a first page under ten items has no loading row.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(context.getString(R.string.total_search_result, "2"),
            search.findViewById<TextView>(R.id.tv_search_result)!!.text.toString())
        // takeRequest with a zero timeout returns null once the recorded queue is empty, which
        // ends the sequence. first() then finds the search call among everything the screen sent
        // and throws if there is none.
        val request = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .first { it.path!!.startsWith("/api/v1/search?") }
        assertEquals("gundala", request.requestUrl!!.queryParameter("q"))
        assertFalse(search.isFinishing)
    }

    @Test
    fun premiumMovieWithoutSubscriptionIsRefused() {
        // The detail answer carries core id 77, while the entitlement answer is registered only
        // under 77. The refusal text can reach the dialog only if the screen asks entitlement by
        // that core id and not by the opening id.
        answer("/api/v1/contents/detail/m1",
            """{"status":{"code":0},"data":{"id":"m1","content_core_id":"77","title":"Gundala","type":"movie"}}""")
        // A 403 with a body, so the message and code in the refusal can come only from this
        // response; any other entitlement path would get the default 503.
        answers["/api/v2/entitlement/player/77"] = MockResponse().setResponseCode(403)
            .setBody("""{"message":"Subscribe to watch","code":"4031"}""")
        val intent = Intent(context, DetailMovieActivity::class.java)
            .putExtra("IDMOVIE", "m1").putExtra("KEY_AUTOPLAY", true)
        val detail = screens.build(DetailMovieActivity::class.java, intent).setup().get()
        idleUntil("the refusal") {
            detail.supportFragmentManager.fragments.any { it is NoPacketDialog }
        }
        assertEquals("Gundala", detail.findViewById<TextView>(R.id.text_title)!!.text.toString())
        // single() also fails if the refusal dialog was added more than once.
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
        // Two categories; the tab list is expected to start with the app's own "all" label and
        // then follow the server's order.
        answer("/api/v1/contents/clustercategories", """{"data":[
            {"id":3,"title":"Sport","api_url":"api/v1/contents/category/3","status":1,"sorting":1},
            {"id":4,"title":"Kids","api_url":"api/v1/contents/category/4","status":1,"sorting":2}]}""")
        val main = screens.build(MainActivity::class.java).setup().get()
        fun tabs() = main.findViewById<TabLayout>(R.id.homePageTabLayout)?.let { layout ->
            (0 until layout.tabCount).map { layout.getTabAt(it)!!.text.toString() }
        }.orEmpty()
        // Waiting for more than one tab passes once server tabs are in; the equality below then
        // checks there are exactly three and in order.
        idleUntil("the category tabs") { tabs().size > 1 }
        assertEquals(listOf(context.getString(R.string.text_all), "Sport", "Kids"), tabs())
    }

    @Test
    fun pendingStorePurchaseIsNotSentOnAsPaid() {
        AuthSession(context).saveToken("t", true)
        val payment = screens.build(PaymentMethodActivity::class.java,
            Intent(context, PaymentMethodActivity::class.java).putExtra("BUY_PACKAGE_PREMIUM", true)).setup().get()
        // Requests made while the screen opens are allowed to finish before the count is taken, so
        // the count reflects what existed before the purchase update.
        shadowOf(Looper.getMainLooper()).idle()
        val before = server.requestCount
        // Play Billing's state 4: the payment is still pending.
        val pending = Purchase("""{"orderId":"o1","productId":"premium_1","purchaseState":4,
            "purchaseToken":"tok","acknowledged":false}""", "")
        // Calls the billing listener directly with an OK result, as the billing client would when
        // the store reports the purchase.
        payment.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(pending))
        // A second of looper time lets any work posted by the listener run before the toast and
        // requests are checked.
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
        // Config gives content id 7 and core id 70, with catch-up on, so the screen has two ids;
        // the guide requests below show which one each call uses.
        answer("/api/v2/entitlement/player/70", """{"status":{"code":0},"data":{"config":
            {"content_id":"7","contentCore_id":"70","title":"Kompas TV","has_catchup":1,"tags":["news"]}}}""")
        // The guide answers the live programme alone, and the whole day otherwise.
        val news = """{"s":"2026-01-01 06:00:00","e":"2026-01-01 07:00:00","t":"Berita Pagi","is_playable":true}"""
        val match = """{"s":"2026-01-01 07:00:00","e":"2026-01-01 09:00:00","t":"Sepak Bola","synopsis":"Final","is_live":true}"""
        // Builds one day's guide response holding the given items; meta carries an empty
        // limited_viewing object.
        fun guide(items: String) = MockResponse().setBody("""{"success":true,"code":0,
            "data":[{"schedules":[{"date":"2026-01-01","items":[$items]}]}],"meta":{"limited_viewing":{}}}""")
        // The setUp dispatcher is kept and called for every non-guide path, so the answers map
        // still serves the entitlement call.
        val dispatcher = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/api/v1/epg?")) {
                    // With isLive=true only the second programme comes back, which is what the
                    // screen heads with; every other guide call gets both in time order.
                    if (request.requestUrl!!.queryParameter("isLive") == "true") guide(match) else guide("$news,$match")
                } else dispatcher.dispatch(request)
        }

        val detail = screens.build(DetailTvActivity::class.java,
            Intent(context, DetailTvActivity::class.java).putExtra("ID_CHANNEL", "70")).setup().get()
        // The comparison goes through toString(), so a missing view gives the text "null" and the
        // wait simply continues.
        idleUntil("the channel") { detail.findViewById<TextView>(R.id.tv_channel)?.text.toString() == "Kompas TV" }
        // The programme on air now heads the screen.
        assertEquals("Sepak Bola", detail.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        // The schedule button opens the day's guide of the channel.
        detail.findViewById<View>(R.id.btn_schedule)!!.performClick()
        // The guide panel is a fragment, so its list is looked up afresh on each poll until the
        // fragment's view exists.
        fun guideList() = detail.supportFragmentManager.fragments.filterIsInstance<CatchupFragment>()
            .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_epg_list)
        idleUntil("the day's guide") { guideList()?.adapter?.itemCount ?: 0 > 0 }
        // epgList holds the items as the adapter keeps them, including each item's selected flag.
        val shown = (guideList()!!.adapter as CatchupAdapter).epgList
        assertEquals(listOf("Berita Pagi", "Sepak Bola"), shown.map { it.title })
        // The programme on air is the one marked.
        assertEquals(listOf(false, true), shown.map { it.isSelected })

        // Every guide request is for today: the screen's two by the id it was opened with (the
        // programme on air, the day), the guide panel's by the channel's content id.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // Collects all recorded guide calls from this test, from the screen and from the panel
        // alike.
        val asked = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .filter { it.path!!.startsWith("/api/v1/epg?") }.map { it.requestUrl!! }.toList()
        assertTrue(asked.toString(), asked.all {
            it.queryParameter("start_time_from") == today && it.queryParameter("end_time_until") == today })
        // A set comparison: the three pairs must all occur, with any repeats allowed. The live
        // call and the day call go by id 70; the panel's call goes by content id 7.
        assertEquals(setOf("70" to "true", "70" to "false", "7" to "false"),
            asked.map { it.queryParameter("channel_ids") to it.queryParameter("isLive") }.toSet())
    }

    @Test
    fun mainScreenKeepsTheServersAppConfigurationForTheOtherScreens() {
        UserSession(context).setFirstInstall(false)
        // The body's IMAGE_URL key is expected to land in the stored configuration as
        // baseImageUrl.
        answer("/api/v1/app-config/list", """{"success":true,"data":{"IMAGE_URL":"https://img.example/"}}""")
        screens.build(MainActivity::class.java).setup()
        // There is no assertEquals: the wait is the check, failing after 15 seconds if the value
        // never reaches the stored configuration.
        idleUntil("the configuration") {
            ConfigurationPreference(context).getConfiguration().baseImageUrl == "https://img.example/"
        }
    }

    @Test
    fun editProfileLinkOpensTheEditProfileScreen() {
        UserSession(context).setFirstInstall(false)
        // The deep link travels as an intent extra on the main screen's own intent.
        val intent = MainActivity.newIntent(context)
            .putExtra("deeplinkvalue", "streamapp.example://streamapp.example/ubah-profil")
        val main = screens.build(MainActivity::class.java, intent).setup().get()
        // Pops every intent the screen started until none is left, so the check sees all of them
        // and not just the first.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(opened.toString(), EditProfileActivity::class.java.name in opened)
        // Edit profile must be among them, and the main screen must not have started itself again.
        assertFalse(opened.toString(), MainActivity::class.java.name in opened)
    }

    @Test
    fun signInWithAWrongPasswordShowsTheServersMessageAndOffersTheReset() {
        // The manifest's Facebook provider, which sets up the SDK the sign-in's Facebook button needs.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Says the address has a password, which sends the flow to the password step; the login
        // answer then refuses with code 1 and a client message.
        answer("/api/v1/auth/check-login-type", """{"data":{"has_setup_password":true}}""")
        answer("/api/v/login", """{"status":{"code":1,"message_client":"Kata sandi salah"}}""")
        val login = screens.build(LoginRegisterActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_email_phone)!!.setText("budi@example.com")
        login.findViewById<View>(R.id.btn_next)!!.performClick()
        // The password field appearing is the sign that the login-type check has been answered.
        idleUntil("the password step") { login.findViewById<View>(R.id.textLayoutPassword)!!.visibility == View.VISIBLE }
        login.findViewById<EditText>(R.id.et_password)!!.setText("salah")
        login.findViewById<View>(R.id.btn_next)!!.performClick()
        // Fetched once and polled, because the same error view is reused for each step's message.
        val error = login.findViewById<TextView>(R.id.tv_error)!!
        idleUntil("the refusal") { error.visibility == View.VISIBLE }
        assertEquals("Kata sandi salah", error.text.toString())
        assertFalse(login.isFinishing)
        assertFalse(AuthSession(context).isLoggedIn)
        // "Forgot password" opens the reset screen with the address typed.
        login.findViewById<View>(R.id.tv_forgot_password)!!.performClick()
        val reset = shadowOf(login).nextStartedActivity
        assertEquals(ForgotPassEmailActivity::class.java.name, reset.component?.className)
        // The reset screen receives the address typed in the first step under the EMAIL_REGISTERED
        // key.
        assertEquals("budi@example.com", reset.getStringExtra("EMAIL_REGISTERED"))
    }

    @Test
    fun forgottenPasswordSendsTheResetMailToTheRegisteredAddress() {
        // The reset screen checks the address first; the button stays disabled until that answer
        // arrives.
        answer("/api/v1/auth/check-login-type", """{"data":{"has_setup_password":true}}""")
        answer("/api/v/forgot-password", """{"status":{"code":0,"message_client":"Terkirim"}}""")
        val reset = screens.build(ForgotPassEmailActivity::class.java,
            Intent(context, ForgotPassEmailActivity::class.java).putExtra("EMAIL_REGISTERED", "budi@example.com")).setup().get()
        val send = reset.findViewById<View>(R.id.btn_continue)!!
        // The button waits for the server to know the address.
        idleUntil("the address check") { send.isEnabled }
        send.performClick()
        // The resend layout becoming visible marks that the send call came back with success.
        idleUntil("the mail sent") { reset.findViewById<View>(R.id.layout_resend_email)!!.visibility == View.VISIBLE }
        assertEquals(reset.getString(R.string.txt_reset_mail_sent),
            reset.findViewById<TextView>(R.id.tv_sent_verification)!!.text.toString())
        val sent = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .first { it.path == "/api/v/forgot-password" }
        // The request body is JSON with the address under username, the same address passed in by
        // the opening intent.
        assertEquals("budi@example.com", JSONObject(sent.body.readUtf8()).getString("username"))
    }

    @Test
    fun choosingEnglishInTheLanguageDialogSavesEnglish() {
        // Indonesian is set first, so picking English is a real change of the saved language.
        LocaleHelper.setLocale(context, "id")
        val settings = screens.build(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.linear_action_chg_language)!!.performClick()
        // The language dialog is the latest one the click created; the radio button and save
        // button are read from it.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(R.id.radio_button_inggris)!!.performClick()
        dialog.findViewById<View>(R.id.btn_dialog_save)!!.performClick()
        // Checked before any idling, so the language is saved straight away by the save click.
        assertEquals("en", LocaleHelper.getLanguage(context))
        // The app starts again from the main screen in the new language.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(MainActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun channelTabShowsARowForEachSubcategoryThatHasChannels() {
        UserSession(context).setFirstInstall(false)
        // The channel cache outlives the test (ChannelCacheTest): the rows must be this load's.
        kotlin.concurrent.thread { ChannelDatabase.getDatabase(context)!!.getCacheDao().deleteAllChannel() }.join()
        // Two subcategories; the channel answer below gives the first two channels and the second
        // none.
        answer("/api/v5/subcategory", """{"status":{"code":0},"data":[{"id":1,"name":"Nasional"},{"id":2,"name":"Olahraga"}]}""")
        val dispatcher = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/api/v2/channels?")) MockResponse().setBody(
                    if (request.requestUrl!!.queryParameter("subcategory_id") == "1")
                        """{"status":{"code":0},"data":[{"title":"Kompas TV"},{"title":"Metro TV"}]}"""
                    else """{"status":{"code":0},"data":[]}""")
                else dispatcher.dispatch(request)
        }
        val main = screens.build(MainActivity::class.java).setup().get()
        // Selecting the bottom item opens the channel tab's fragment, which then loads
        // subcategories and their channels.
        main.bottomNav.selectedItemId = R.id.bottom_channel
        fun rows() = main.supportFragmentManager.fragments.filterIsInstance<ChannelListViewFragment>()
            .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_content_list)
        idleUntil("the channel rows") { rows()?.adapter?.itemCount ?: 0 > 0 }
        // The subcategory without channels gets no row.
        val adapter = rows()!!.adapter as ChannelContentAdapter
        assertEquals(1, adapter.itemCount)
        // A fresh holder is created and bound for row 0, so its views can be read whether or not
        // the list has laid out.
        val row = adapter.createViewHolder(rows()!!, 0).also { adapter.bindViewHolder(it, 0) }
        assertEquals("Nasional", row.binding.tvTitleChannel.text.toString())
        // The row's inner list holds the two channels answered for subcategory 1.
        assertEquals(2, row.binding.rvChannel.adapter!!.itemCount)
    }

    @Test
    fun seriesDetailShowsASeasonTabEachAndPlaysTheFirstEpisode() {
        // Two seasons with two and one episodes; each season title is expected to become a pager
        // page title.
        answer("/api/v1/contents/detail/s1", """{"status":{"code":0},"data":{"id":"s1","title":"Tukang Ojek","type":"series",
            "seasons":[{"id":"a","title":"Season 1","episodes":[{"id":"e1","tag":"E1","title":"Episode 1"},{"id":"e2","tag":"E2","title":"Episode 2"}]},
                {"id":"b","title":"Season 2","episodes":[{"id":"e3","tag":"E1","title":"Episode 1"}]}]}}""")
        val detail = screens.build(DetailSeriesActivity::class.java,
            DetailSeriesActivity.intentDetailSeries(context, "s1", null)).setup().get()
        idleUntil("the series") { detail.findViewById<TextView>(R.id.text_title)?.text.toString() == "Tukang Ojek" }
        val seasons = detail.findViewById<ViewPager>(R.id.view_pager_series)!!.adapter!!
        assertEquals(listOf("Season 1", "Season 2"), (0 until seasons.count).map { seasons.getPageTitle(it).toString() })
        detail.findViewById<View>(R.id.btn_play)!!.performClick()
        val player = shadowOf(detail).nextStartedActivity
        assertEquals(SeriesPlayerActivity::class.java.name, player.component?.className)
        // -1 defaults make a missing extra fail instead of passing as 0; play is expected to start
        // at season 0, episode 0.
        assertEquals(0 to 0, player.getIntExtra("ARG_SEASON_INDEX", -1) to player.getIntExtra("ARG_EPISODE_INDEX", -1))
    }

    @Test
    fun verificationMailResentLocksTheButtonForThirtySeconds() {
        answer("/api/v1/resendverification", """{"status":{"code":0,"message_client":"Terkirim"}}""")
        val verify = screens.build(VerifyEmailActivity::class.java,
            Intent(context, VerifyEmailActivity::class.java).putExtra("email", " budi@example.com ")).setup().get()
        val resend = verify.findViewById<Button>(R.id.btnResendEmail)!!
        resend.performClick()
        // The button going disabled marks that the resend call came back.
        idleUntil("the mail resent") { !resend.isEnabled }
        val sent = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .first { it.path == "/api/v1/resendverification" }
        assertEquals("budi@example.com", JSONObject(sent.body.readUtf8()).getString("email"))
        // Exactly thirty seconds of looper time: the button must be enabled again and show its
        // original label by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(resend.isEnabled)
        assertEquals(verify.getString(R.string.resend_email_verification), resend.text.toString())
    }

    @Test
    fun packagesSendAVisitorToSignInFirst() {
        AuthSession(context).saveVisitorUser(true)
        val packages = screens.build(PackageActivity::class.java,
            Intent(context, PackageActivity::class.java).putExtra("FROM_HOME", true)).setup().get()
        // Checked right after setup with no idling or answers, so the redirect needs no network
        // call.
        val intro = shadowOf(packages).nextStartedActivity
        assertEquals(IntroductionAuthActivity::class.java.name, intro.component?.className)
        // Opened from home, the sign-in does not close itself after.
        assertFalse(intro.getBooleanExtra("KEY_SHOULD_FINISH", true))
        assertTrue(packages.isFinishing)
    }

    @Test
    fun myListShowsThePopularTitlesUnderTheirTitleInTheAppLanguage() {
        LocaleHelper.setLocale(context, "id")
        // The title comes keyed by locale; with Indonesian set, the id_ID entry is expected on
        // screen.
        answer("/re/popular/vod", """{"success":true,"data":{"title":{"en_US":"Popular now","id_ID":"Populer"},
            "recommendations":[{"title":"Gundala"},{"title":"Sri Asih"}]}}""")
        val myList = screens.build(MyListActivity::class.java).setup().get()
        fun popular() = myList.findViewById<RecyclerView>(R.id.rv_popular)
        idleUntil("the popular titles") { popular()?.adapter?.itemCount ?: 0 > 0 }
        assertEquals(2, popular()!!.adapter!!.itemCount)
        // Two recommendations give two rows, and the section header shows the Indonesian title.
        assertEquals("Populer", myList.findViewById<TextView>(R.id.tv_title_popular)!!.text.toString())
    }

    @Test
    fun aPhoneNumberWithoutPasswordSignsInWithAOneTimeCode() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // No password set for the number, so the flow goes to a one-time code; request-otp allows
        // resending with a timer.
        answer("/api/v1/auth/check-login-type", """{"data":{"has_setup_password":false}}""")
        answer("/api/v/request-otp", """{"status":{"code":0},"data":{"allow_resend":true,"timer":60,"total":3}}""")
        answer("/api/v1/auth/login-msisdn", """{"success":true,"data":{"token":"user-7","user":{"id":"7","username":"08123456789"}}}""")
        val login = screens.build(LoginRegisterActivity::class.java).setup().get()
        // Next is pressed with the number field still empty, which produces the number step's
        // warning the code step must later replace.
        login.findViewById<View>(R.id.btn_next)!!.performClick()
        login.findViewById<EditText>(R.id.et_email_phone)!!.setText("08123456789")
        login.findViewById<View>(R.id.btn_next)!!.performClick()
        // The code field appearing marks that the code request was answered.
        idleUntil("the code step") { login.findViewById<View>(R.id.et_code_phone)!!.visibility == View.VISIBLE }
        // Next with the code empty asks for it, not the number step's earlier warning.
        login.findViewById<View>(R.id.btn_next)!!.performClick()
        assertEquals(login.getString(R.string.enter_otp), login.findViewById<TextView>(R.id.tv_error)!!.text.toString())
        login.findViewById<EditText>(R.id.et_code_phone)!!.setText("1234")
        login.findViewById<View>(R.id.btn_next)!!.performClick()
        // The screen finishing marks the end of the sign-in; the token saved is the one from the
        // login-msisdn answer.
        idleUntil("the sign-in") { login.isFinishing }
        assertEquals("user-7", AuthSession(context).token)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        val sent = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .first { it.path == "/api/v1/auth/login-msisdn" }
        // The code typed reaches the sign-in request under the otp key.
        assertEquals("1234", JSONObject(sent.body.readUtf8()).getString("otp"))
    }

    @Test
    fun categoryTabShowsItsActiveClustersThatHaveContent() {
        UserSession(context).setFirstInstall(false)
        answer("/api/v1/contents/clustercategories",
            """{"data":[{"id":3,"title":"Sport","api_url":"api/v1/contents/category/3","status":1,"sorting":1}]}""")
        // Three child clusters: 31 and 33 active, 32 inactive; only 31 has content in the list
        // answer below.
        answer("/api/v1/contents/clustercategories/3/children", """{"success":true,"data":[
            {"id":31,"title":"Sepak Bola","status":1},{"id":32,"title":"Arsip","status":0},{"id":33,"title":"Tenis","status":1}]}""")
        val dispatcher = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/api/v1/contents/list?")) MockResponse().setBody(
                    if (request.requestUrl!!.queryParameter("clusters") == "31") """{"success":true,"data":[{"title":"Final"}]}"""
                    else """{"success":true,"data":[]}""")
                else dispatcher.dispatch(request)
        }
        val main = screens.build(MainActivity::class.java).setup().get()
        fun tabs() = main.findViewById<TabLayout>(R.id.homePageTabLayout)
        idleUntil("the category tabs") { tabs()?.tabCount ?: 0 > 1 }
        // Tab 0 is the app's own tab, so tab 1 is the first server category.
        tabs()!!.getTabAt(1)!!.select()
        // The category list sits inside another fragment, so the search goes through each top
        // fragment's child fragments.
        fun rows() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<CategoryListFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_content_list)
        idleUntil("the clusters") { rows()?.adapter?.itemCount ?: 0 > 0 }
        // The inactive cluster is never asked for, the one without content gets no row.
        assertEquals(1, rows()!!.adapter!!.itemCount)
        val asked = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .filter { it.path!!.startsWith("/api/v1/contents/list?") }.map { it.requestUrl!!.queryParameter("clusters") }.toList()
        // A set: 31 and 33 must each be asked, and 32 never; repeats are not checked here.
        assertEquals(setOf("31", "33"), asked.toSet())
    }

    @Test
    fun aClusterThatFailsIsSkippedAndTheClustersAfterItStillShow() {
        UserSession(context).setFirstInstall(false)
        answer("/api/v1/contents/clustercategories",
            """{"data":[{"id":3,"title":"Sport","api_url":"api/v1/contents/category/3","status":1,"sorting":1}]}""")
        answer("/api/v1/contents/clustercategories/3/children", """{"success":true,"data":[
            {"id":31,"title":"Sepak Bola","status":1},{"id":33,"title":"Tenis","status":1}]}""")
        val dispatcher = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/api/v1/contents/list?"))
                    // Cluster 31 fails with 503 and 33 succeeds, so the one row must come from 33
                    // after the failure.
                    if (request.requestUrl!!.queryParameter("clusters") == "31") MockResponse().setResponseCode(503)
                    else MockResponse().setBody("""{"success":true,"data":[{"title":"Final"}]}""")
                else dispatcher.dispatch(request)
        }
        val main = screens.build(MainActivity::class.java).setup().get()
        fun tabs() = main.findViewById<TabLayout>(R.id.homePageTabLayout)
        idleUntil("the category tabs") { tabs()?.tabCount ?: 0 > 1 }
        tabs()!!.getTabAt(1)!!.select()
        fun rows() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<CategoryListFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_content_list)
        idleUntil("the clusters") { rows()?.adapter?.itemCount ?: 0 > 0 }
        assertEquals(1, rows()!!.adapter!!.itemCount)
        // The failed cluster is asked for once, not again and again.
        val asked = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .filter { it.path!!.startsWith("/api/v1/contents/list?") }.map { it.requestUrl!!.queryParameter("clusters") }.toList()
        // A list, so order and repeats count: 31 exactly once, then 33.
        assertEquals(listOf("31", "33"), asked)
    }

    @Test
    fun seeMoreAsksForItsNextPageAtTheFirstPagesSize() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Marks the active network as Wi-Fi before the screen opens.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // A cluster of 48 contents, paged by the limit asked for.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                val limit = url.queryParameter("limit")!!.toInt()
                // First item number of the asked page; with limit 24, page 1 gives 1 and page 2
                // gives 25.
                val first = (url.queryParameter("page")!!.toInt() - 1) * limit + 1
                // Ids above 48 are dropped, so page 2 at limit 24 gives 25 to 48 and page 3 would
                // be empty.
                val items = (first until first + limit).filter { it <= 48 }.joinToString(",") { """{"id":$it,"img":{}}""" }
                return MockResponse().setBody("""{"success":true,"data":[$items],"meta":{"total_page":2}}""")
            }
        }
        val seeMore = screens.build(SeeMoreCategoryActivity::class.java, Intent(context, SeeMoreCategoryActivity::class.java)
            .putExtra("title", "Sport").putExtra("id", 31)).setup().get()
        val list = seeMore.findViewById<RecyclerView>(R.id.rv_contents)!!
        // 24 items means the first request asked for a limit of 24.
        idleUntil("the first page") { list.adapter!!.itemCount == 24 }
        // Scrolling to the first page's last item is what triggers the next page.
        list.scrollToPosition(23)
        // Reaching exactly 48 means the next page was asked at the same limit of 24 and appended.
        idleUntil("the contents 25 to 48") { list.adapter!!.itemCount == 48 }
    }

    @Test
    fun anAddressEditedIntoAnInvalidOneLocksTheResetButton() {
        answer("/api/v1/auth/check-login-type", """{"data":{"has_setup_password":true}}""")
        val reset = screens.build(ForgotPassEmailActivity::class.java,
            Intent(context, ForgotPassEmailActivity::class.java).putExtra("EMAIL_REGISTERED", "budi@example.com")).setup().get()
        val send = reset.findViewById<View>(R.id.btn_continue)!!
        idleUntil("the address check") { send.isEnabled }
        // An address cut back to its local part and the at sign.
        reset.findViewById<EditText>(R.id.et_email)!!.setText("budi@")
        // Checked without idling, so the button locks as the text changes, not after a server
        // call.
        assertFalse(send.isEnabled)
    }
}
