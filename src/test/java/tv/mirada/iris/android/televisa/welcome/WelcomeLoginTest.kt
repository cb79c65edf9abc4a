package tv.mirada.iris.android.televisa.welcome

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talletia.iptvclient.android.auth.AuthActivity
import com.talletia.iptvclient.android.idmnc.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.purchases.IrisLauncher
import tv.mirada.iris.screens.elements.ads.AdsComponentHandheld
import tv.mirada.iris.screens.elements.cell.SnapshotView
import tv.mirada.iris.screens.elements.strip.StripHandheldComponentView

/**
 * The Iris launcher as a new user meets it, through the program's own start (the Application
 * class builds the Iris services against the server setting): the welcome screen's login opens
 * the auth pages (backing out of them leaves the welcome screen), the token they hand back logs
 * the user in to Iris (OAuth2 external-token login), the main screen's home page shows the
 * middleware's banners and strips, a film's cell opens its extended info, and the polling brings
 * the channel line-up and the configuration. The middleware is a MiddlewareTestServer.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeLoginTest {

    companion object {
        val middleware = MiddlewareTestServer()

        /** The Application class reads the server setting, so it is given before the start. */
        @BeforeClass @JvmStatic
        fun pointTheServicesHere() = middleware.serve()

        @AfterClass @JvmStatic
        fun stopServer() = middleware.stop()
    }

    /** As in a new process: the services that the Application class built, over no storage of an earlier test. */
    @Before
    fun freshServices() = with(AndroidIrisInterface) {
        backgroundTasksService?.executor?.shutdownNow()
        services.clear(); ignoredServices.clear()
        dataStorage = null; localizedDataStorage = null; backgroundTasksService = null
        initialiseServices(ArrayList())
    }

    @After
    fun stopServices() {
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
    }

    @Test
    fun theAuthPagesTokenLogsInAndTheHomePageShowsTheMiddlewaresStripsWhoseCellOpensItsFilm() {
        serveTheMiddlewaresData()
        val controller = Robolectric.buildActivity(ApplicationActivity::class.java).setup()
        val activity = controller.get()
        val login = { activity.findViewById<View>(R.id.login_button) }
        // The app's compatibility with the middleware is checked; no user is logged in yet.
        middleware.waitFor("the welcome screen") { login()?.isShown == true }
        assertEquals("A", middleware.hits("/managetv/core/compatibility").single().requestUrl!!.queryParameter("type"))

        // Backing out of the auth pages leaves the welcome screen as it was.
        login()!!.performClick()
        val (pages, code, answer) = authPagesResult(activity) { it.onBackPressedDispatcher.onBackPressed() }
        assertEquals(Activity.RESULT_CANCELED, code)
        shadowOf(activity).receiveResult(pages, code, answer)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(login()!!.isShown)

        // The auth pages finish a login: result code 1 with the success extras and their token.
        login()!!.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_FIRST_USER,
            Intent().putExtra("result", "success").putExtra("result_code", "SUCCESS").putExtra("token", "ext-1"))

        // The main screen's home page: the middleware's banners over its two strips of films (the
        // page waits up to ten seconds for the viewer's segments, which the unified polling brings).
        middleware.waitFor("the home page", seconds = 30) { views<StripHandheldComponentView>(activity.window.decorView).size == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        val tokenRequest = middleware.hits("/oauth2/token").single().body.readUtf8()
        assertTrue(tokenRequest, tokenRequest.contains("grant_type=external_token") && tokenRequest.contains("=ext-1"))
        // The first banner is in the middle with the others on either side, the row wrapping
        // round, and one dot per banner.
        // (Its banners may be bound a moment after the strips show.)
        val bannerTitles = { views<TextView>(activity.window.decorView).filter { it.id == R.id.bannerTvTitle }.map { it.text.toString() } }
        middleware.waitFor("the banners' titles") { IrisLauncher.idle(100); bannerTitles().none { it.isEmpty() } }
        assertEquals(listOf("Promo B", "Promo C", "Promo A", "Promo B", "Promo C"), bannerTitles())
        assertEquals(3, views<AdsComponentHandheld>(activity.window.decorView).single().binding.adsIndicator.childCount)
        val strips = views<StripHandheldComponentView>(activity.window.decorView)
        assertEquals(listOf("New films", "For the kids"), strips.map { it.binding.stripTitle.text.toString() })
        val cells = views<SnapshotView>(strips[0]).map { it.contentDescription.toString() }
        assertEquals(listOf("The Long Night", "Harbour Lights", "Cold River").take(cells.size), cells)

        // A tap on a film opens its extended info, which shows the film the content service gives.
        views<SnapshotView>(strips[0]).first().performClick()
        middleware.waitFor("the film's extended info") {
            activity.findViewById<View>(R.id.titleLayout)?.findViewById<TextView>(R.id.title)?.text?.toString() == "The Long Night"
        }
        assertEquals("m1", middleware.hits("/managetv/tvinfo/content/get").last().requestUrl!!.queryParameter("cid"))

        // Within the first polling period (a random point of it), the version info of the user's
        // region is polled; its new versions bring the channel line-up and the configuration,
        // whose values replace the app's defaults.
        middleware.waitFor("the channel line-up and the configuration", seconds = 40) {
            middleware.hits("/managetv/tvinfo/channels/get").isNotEmpty() &&
                AndroidIrisInterface.getDynamicConfigurationService().getInt(IrisDynamicConfigurationKey.POOLING_RATE) == 600
        }
        assertEquals("MX", middleware.hits("/iris/versionInfo").first().requestUrl!!.queryParameter("region"))
        assertEquals("3", middleware.hits("/managetv/tvinfo/channels/get").first().requestUrl!!.queryParameter("controlvn"))
        controller.pause().stop().destroy()
    }

    /** A user who logged in is still logged in when the app starts again: its launcher opens the main screen. */
    @Test
    fun aReturningUserOpensTheMainScreenWithoutTheWelcomeScreen() {
        serveTheMiddlewaresData()
        val firstStart = IrisLauncher.logIn(middleware)
        val logins = middleware.hits("/oauth2/token").size
        middleware.waitFor("the middleware's configuration", seconds = 40) { pollingRate() == 600 }
        val controller = IrisLauncher.restart(firstStart)
        val activity = controller.get()
        middleware.waitFor("the main screen", seconds = 30) { activity.findViewById<View>(R.id.settingsButton) != null }
        assertNull(activity.findViewById(R.id.login_button))
        assertEquals("alice", AndroidIrisInterface.getUserService().getUser()?.userId)
        assertEquals(logins, middleware.hits("/oauth2/token").size)
        // The middleware's configuration fetched before the restart is read back, not the defaults.
        assertEquals(600, pollingRate())
        controller.pause().stop().destroy()
    }

    private fun pollingRate() = AndroidIrisInterface.getDynamicConfigurationService().getInt(IrisDynamicConfigurationKey.POOLING_RATE)

    private fun serveTheMiddlewaresData() = with(middleware) {
        route("/managetv/core/compatibility", """{"err":0,"ver":"1.0","enabled":true}""")
        route("/oauth2/token", """{"err":0,"access_token":"acc-1","refresh_token":"ref-1","token_type":"Bearer"}""")
        route("/managetv/core/user/get", """{"err":0,"username":"alice","region":"MX","subscriberId":"sub-1",
            "oli":["ch1","ch2","ch3"],"lastModified":"2024-01-02T03:04:05.678Z"}""")
        // The modules the middleware has versions of; it asks for a poll every ten minutes.
        route("/iris/versionInfo", """{"res":[{"name":"lineUp","value":3},{"name":"OSL_GROUP_CONNECTED_TV","value":2},
            {"name":"config_","value":5}],"icc":600}""")
        // The middleware's configuration of the user's region (base64 of its JSON, unsigned).
        route("/iris/appconfig/get", """{"conf":"${Base64.encodeToString("""{"polling":{"rate":600},"push":{"enable":false}}""".toByteArray(), Base64.NO_WRAP)}",
            "sign":"UNDEFINED","cert":"UNDEFINED","ver":"5"}""")
        route("/managetv/tvinfo/channels/get", """{"err":0,"chs":[
            {"sid":"ch1","ord":"1","sty":"TV_CHANNEL","liv":[{"url":"http://streams/one.m3u8"}],"loc":[{"lan":"eng","nam":"One"}]},
            {"sid":"ch2","ord":"2","sty":"TV_CHANNEL","liv":[{"url":"http://streams/two.m3u8"}],"loc":[{"lan":"eng","nam":"Two"}]},
            {"sid":"ch3","ord":"7","sty":"TV_CHANNEL","liv":[{"url":"http://streams/seven.m3u8"}],"loc":[{"lan":"eng","nam":"Seven"}]}]}""")
        // The home page: its menu, a banner strip over two strips of films.
        route("/elements/page", """{"err":0,"id":"home","version":"1","analyticsRef":"HOME",
            "display":{"localisation":[{"title":"Home"}]},"components":[
            {"id":"menu","type":"MENU","menuType":"SIDEBAR","contents":[{"load":{"url":"/elements/menu"}}]},
            {"id":"banners","type":"BANNERSTRIP","bannerStripType":"INLINE","contents":[{"load":{"url":"/elements/banners"}}]},
            {"id":"new","type":"STRIP","contents":[{"display":{"localisation":[{"title":"New films"}]},"load":{"url":"/elements/new"}}]},
            {"id":"kids","type":"STRIP","contents":[{"display":{"localisation":[{"title":"For the kids"}]},"load":{"url":"/elements/kids"}}]}]}""")
        route("/elements/menu", """{"err":0,"id":"menu","global":[""" +
            listOf("Home" to "HOME", "Live TV" to "LIVE", "Guide" to "GUIDE").mapIndexed { i, (title, app) ->
                """{"ordinal":$i,"display":{"localisation":[{"title":"$title"}]},"interaction":{"select":{"type":"APP","appReference":"$app"}}}"""
            }.joinToString(",") + """],"nodes":[{"ordinal":0,"globalOrdinalToUse":0},{"ordinal":1,"globalOrdinalToUse":1},
            {"ordinal":2,"globalOrdinalToUse":2}]}""")
        route("/elements/banners", """{"err":0,"id":"banners","nodes":[
            {"type":"BANNER","ordinal":0,"analyticsRef":"ad-1","display":{"localisation":[{"title":"Promo A"}]}},
            {"type":"BANNER","ordinal":1,"analyticsRef":"ad-2","display":{"localisation":[{"title":"Promo B"}]}},
            {"type":"BANNER","ordinal":2,"analyticsRef":"ad-3","display":{"localisation":[{"title":"Promo C"}]}}]}""")
        route("/elements/new", films("new", "The Long Night" to "m1", "Harbour Lights" to "m2", "Cold River" to "m3"))
        route("/elements/kids", films("kids", "Paper Kites" to "m4", "The Lost Kitten" to "m5"))
        route("/managetv/tvinfo/content/get", """{"err":0,"idx":0,"tot":1,"con":[{"cid":"m1","typ":"STANDALONE","oti":"The Long Night"}]}""")
    }

    /** A strip's cells: each opens its film (a CONTENT action on its content reference). */
    private fun films(id: String, vararg films: Pair<String, String>) = """{"err":0,"id":"$id","nodes":[""" +
        films.mapIndexed { i, (title, cid) ->
            """{"type":"CELL","cellType":"CONTENT","ordinal":$i,"display":{"localisation":[{"title":"$title"}]},
            "interaction":{"select":{"type":"CONTENT"}},"additional":{"contentReference":"$cid"}}"""
        }.joinToString(",") + "]}"

    private inline fun <reified T : View> views(root: View): List<T> = allViews(root).filterIsInstance<T>()

    private fun allViews(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { allViews(root.getChildAt(it)) } else emptyList()

    /** Opens the auth pages the welcome screen started, does [act] on them, and gives back what they answered. */
    private fun authPagesResult(activity: Activity, act: (AuthActivity) -> Unit): Triple<Intent, Int, Intent?> {
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AuthActivity::class.java.name, intent.component!!.className)
        assertEquals("LOGIN", intent.getStringExtra("page_type"))
        val pages = Robolectric.buildActivity(AuthActivity::class.java, intent).setup()
        act(pages.get())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pages.get().isFinishing)
        val answer = Triple(intent, shadowOf(pages.get()).resultCode, shadowOf(pages.get()).resultIntent)
        pages.pause().stop().destroy()
        return answer
    }
}
