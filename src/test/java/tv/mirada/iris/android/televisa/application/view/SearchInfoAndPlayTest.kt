/*
 * Runs the real ApplicationActivity from IrisLauncher.logIn against a MiddlewareTestServer that
 * answers each endpoint with fixed JSON. Tests wait on what the screen shows through waitFor,
 * which steps the main looper and draws the window in 20 ms rounds until a condition holds or the
 * time runs out. Assertions read both the shown texts and the query parameters of requests the
 * server recorded, fetched with hits. Setup writes the device id first, then lets the Application
 * start, rebuilds the services, clears the navigation stack and the request log, and installs the
 * routes; teardown destroys the activity and stops the background executor.
 */
package tv.mirada.iris.android.televisa.application.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import tv.mirada.iris.android.televisa.purchases.IrisLauncher
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidcomponents.player.BasicPlayerUIPresenter
import tv.mirada.iris.android.androidcomponents.player.VODPlayerUIFragment
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.player.model.StreamingPlayerAsset
import tv.mirada.iris.android.televisa.framescreens.view.MainFrameScreenFragment
import tv.mirada.iris.screens.elements.cell.SnapshotView
import tv.mirada.iris.screens.elements.strip.StripHandheldComponentView

/**
 * Finding and watching titles from the Iris main screen after a login through the welcome screen:
 * the search screen's results, a film's and a series' extended info, the VOD player with the
 * film's stream. The middleware is a MiddlewareTestServer holding data made from its DTOs.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchInfoAndPlayTest {

    /**
     * One server for the whole class: it starts serving before the first test and stops after the
     * last.
     */
    companion object {
        val middleware = MiddlewareTestServer()

        /** The Application class reads the server setting, so it is given before the start. */
        @BeforeClass @JvmStatic
        fun pointTheServicesHere() = middleware.serve()

        /**
         * Written as ANDROID_ID and also placed in the reservation path and the OTT device list,
         * so those routes match the id the app sends.
         */
        const val DEVICE_ID = "a1b2c3d4e5f60718"

        @AfterClass @JvmStatic
        fun stopServer() = middleware.stop()

        /** A content's one on-demand delivery, free with the basic package, and its stream's locator for the DRM. */
        fun vod(id: String, drm: String = "clear") = """"del":[{"oid":"$id","pro":[{"pro":"p-$id","typ":"PACKAGE","com":"FREE","pkg":"basic"}],
            "urls":[{"url":"loc-$id","sys":"MULTIRIGHTS","pro":"prov","comb":[{"packg":"dash","drm":["$drm"]}]}]}]"""
    }

    /**
     * Set by logIn; closeTheApp winds down whatever activity it holds.
     */
    private var launcher: ActivityController<ApplicationActivity>? = null
    /**
     * An off-screen 320x470 canvas that waitFor draws the window into on each round.
     */
    private val frame = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))

    /** As in a new process: the services that the Application class built, over no storage of an earlier test. */
    @Before
    fun freshServices() {
        // The device's id, which the Application class reads as it starts (Robolectric's device has none).
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, DEVICE_ID)
        // With the lazy application, this first request builds the Application, after the id above
        // is in place.
        RuntimeEnvironment.getApplication()
        // The services as the Application class built them, on a Wi-Fi network.
        IrisLauncher.freshServices()
        // The navigation stack comes from getInstance and outlives a single test, so it is emptied
        // here.
        NavigationStack.getInstance().stack.clear()
        // Cleared so that hits only returns this test's requests.
        middleware.requests.clear()
        serveTheMiddlewaresData()
    }

    /**
     * Several route keys carry a query, one for each content id or filter, each with its own body;
     * the watch tests add further routes before logIn.
     */
    private fun serveTheMiddlewaresData() = with(middleware) {
        route("/managetv/core/compatibility", """{"err":0,"ver":"1.0","enabled":true}""")
        route("/oauth2/token", """{"err":0,"access_token":"acc-1","refresh_token":"ref-1","token_type":"Bearer"}""")
        route("/managetv/core/user/get", """{"err":0,"username":"alice","region":"MX","subscriberId":"sub-1","lastModified":"2024-01-02T03:04:05.678Z"}""")
        // Built from sub-1, the subscriber id the user record returns, and from DEVICE_ID.
        route("/concurrency/subscribers/sub-1/devices/$DEVICE_ID/reservations", """{"err":0,"reservation":{"deviceId":"$DEVICE_ID","duration":600}}""")
        route("/managetv/core/subscriber/get", """{"err":0,"subscriberId":"sub-1","type":"RESIDENTIAL","region":"MX"}""")
        // The home page: its menu and a strip of films.
        route("/elements/page", """{"err":0,"id":"home","version":"1","analyticsRef":"HOME","display":{"localisation":[{"title":"Home"}]},
            "components":[{"id":"menu","type":"MENU","menuType":"SIDEBAR","contents":[{"load":{"url":"/elements/menu"}}]},
            {"id":"new","type":"STRIP","contents":[{"display":{"localisation":[{"title":"New films"}]},"load":{"url":"/elements/new"}}]}]}""")
        // A one-entry menu: node 0 takes global ordinal 0, the Home entry.
        route("/elements/menu", """{"err":0,"id":"menu","global":[{"ordinal":0,"display":{"localisation":[{"title":"Home"}]},
            "interaction":{"select":{"type":"APP","appReference":"HOME"}}}],"nodes":[{"ordinal":0,"globalOrdinalToUse":0}]}""")
        // Builds three CONTENT cells from the title pairs, with ordinals 0 to 2; for example
        // "Harbour Lights" gets ordinal 1 and contentReference m2, and openFilm finds a cell by
        // its title.
        route("/elements/new", """{"err":0,"id":"new","nodes":[""" +
            listOf("The Long Night" to "m1", "Harbour Lights" to "m2", "Cold River" to "m3").mapIndexed { i, (title, cid) ->
                """{"type":"CELL","cellType":"CONTENT","ordinal":$i,"display":{"localisation":[{"title":"$title"}]},
                "interaction":{"select":{"type":"CONTENT"}},"additional":{"contentReference":"$cid"}}"""
            }.joinToString(",") + "]}")
        // The film's record ends with vod("vod-1"), one free basic-package delivery whose locator
        // "loc-vod-1" the watch test expects in the stream locator request.
        route("/managetv/tvinfo/content/get?cid=m1", """{"err":0,"idx":0,"tot":1,"con":[{"cid":"m1","typ":"STANDALONE","oti":"The Long Night",
            "dur":95,"oda":"2019","act":[{"loc":[{"nam":"Ann Lee"}]},{"loc":[{"nam":"Bo Chan"}]}],"dir":[{"loc":[{"nam":"Cy Dorn"}]}],
            "loc":[{"lan":"ENG","tit":"The Long Night","syn":"A night that never ends."}],${vod("vod-1")}}]}""")
        // The series has no deliveries; its seasons and episodes come from the routes below.
        route("/managetv/tvinfo/content/get?cid=s1", """{"err":0,"idx":0,"tot":1,"con":[{"cid":"s1","typ":"SERIES","oti":"Night Shift",
            "loc":[{"lan":"ENG","tit":"Night Shift","syn":"Nurses on the late shift."}]}]}""")
        // The titles like m1: the series s1 first, which the test taps, then m2 with Widevine
        // ("wv") DRM.
        route("/managetv/tvinfo/content/filter?howRelated=LIKE_THIS", """{"err":0,"idx":0,"tot":2,"con":[
            {"cid":"s1","typ":"SERIES","oti":"Night Shift"},{"cid":"m2","typ":"STANDALONE","oti":"Harbour Lights","dur":90,${vod("vod-2", "wv")}}]}""")
        // Two seasons, s1-1 and s1-2, whose ids are the parentContentId of the episode filters
        // that follow.
        route("/managetv/tvinfo/content/seasons", """{"err":0,"idx":0,"tot":2,"con":[{"cid":"s1-1","oti":"Night Shift 1","sea":"1"},
            {"cid":"s1-2","oti":"Night Shift 2","sea":"2"}]}""")
        // Season 1's two episodes, which the test expects as Pilot then Handover.
        route("/managetv/tvinfo/content/filter?parentContentId=s1-1", """{"err":0,"idx":0,"tot":2,"con":[
            {"cid":"e11","typ":"EPISODE","oti":"Pilot","sea":"1","scn":"1",${vod("vod-e11")}},
            {"cid":"e12","typ":"EPISODE","oti":"Handover","sea":"1","scn":"2",${vod("vod-e12")}}]}""")
        // Season 2's single episode, which takes the place of season 1's after the menu choice.
        route("/managetv/tvinfo/content/filter?parentContentId=s1-2", """{"err":0,"idx":0,"tot":1,"con":[
            {"cid":"e21","typ":"EPISODE","oti":"Night Call","sea":"2","scn":"1",${vod("vod-e21")}}]}""")
        // The search always returns the same two titles; the test checks which term the app sent.
        route("/managetv/tvsearch/content/pagedSearch/inspire", """{"err":0,"idx":0,"tot":2,"con":[
            {"cid":"m1","typ":"STANDALONE","oti":"The Long Night","dur":95,${vod("vod-1")}},
            {"cid":"m3","typ":"STANDALONE","oti":"Long Way Home","dur":80,${vod("vod-3")}}]}""")
    }

    @After
    fun closeTheApp() {
        // Runs only if a test launched the activity, in pause, stop, destroy order.
        launcher?.run { pause().stop().destroy() }
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
    }

    /**
     * The condition is checked before each round, so a condition that already holds returns at
     * once; with the default 20 seconds the deadline is now plus 20000 ms, and the failure message
     * lists the screens and request paths.
     */
    private fun waitFor(what: String, seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; screens: ${launcher?.get()?.supportFragmentManager?.fragments?.map {
                (it as? MainFrameScreenFragment)?.contentFragment ?: it }}; requests: ${middleware.requests.map { it.path }}")
            // Frames (layout) run as the clock goes on; the window draws each one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Drawing the decor view each round runs the draw-time work that no real window
            // triggers under Robolectric.
            launcher?.get()?.window?.decorView?.draw(frame)
            // A real sleep, so background threads such as network calls make progress between
            // rounds.
            Thread.sleep(20)
        }
    }

    /**
     * The fragment currently at the top of the screen container.
     */
    private fun ApplicationActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.application_screen_container)

    /**
     * The root followed by all its descendants, depth first.
     */
    private fun allViews(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { allViews(root.getChildAt(it)) } else emptyList()

    /**
     * Only shown TextViews count, so text in hidden screens below is left out.
     */
    private fun texts(view: View): List<String> =
        allViews(view).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Only the rows the list has laid out and attached right now.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /** The Iris launcher, the welcome screen's login through the auth pages, then the main frame's home page. */
    private fun logIn(): ApplicationActivity = IrisLauncher.logIn(middleware) { activity ->
        waitFor("the home page", seconds = 30) { allViews(activity.window.decorView).any { it is StripHandheldComponentView } }
    }.also { launcher = it }.get()

    /**
     * The cell is matched by its contentDescription being the title; the first match is tapped,
     * then the wait ends once the info screen's title matches.
     */
    private fun openFilm(activity: ApplicationActivity, title: String) {
        waitFor("the film's cell") { allViews(activity.window.decorView).any { it is SnapshotView && it.contentDescription == title } }
        allViews(activity.window.decorView).first { it is SnapshotView && it.contentDescription == title }.performClick()
        waitFor("the extended info of $title") { infoTitle(activity) == title }
    }

    /** A view of the screen on top (screens below stay in the container, hidden). */
    private fun <T : View> ApplicationActivity.onScreen(id: Int): T? = screen()?.view?.findViewById(id)

    /**
     * The title comes from whichever of title or seriesTitle is shown, so films and series both
     * match; it is null while the top screen has no titleLayout.
     */
    private fun infoTitle(activity: ApplicationActivity) = activity.onScreen<View>(R.id.titleLayout)?.let {
        listOf(R.id.title, R.id.seriesTitle).map { id -> it.findViewById<TextView>(id)!! }.firstOrNull { it.isShown }?.text?.toString()
    }

    @Test
    fun aTypedTermListsTheFoundTitlesAndATapOpensOne() {
        val activity = logIn()
        activity.findViewById<View>(R.id.searchButton)!!.performClick()
        waitFor("the search screen") { activity.findViewById<View>(R.id.svSearch)?.isShown == true }

        // Typing the term starts the search; results count only once two rows show their
        // contentView.
        activity.findViewById<TextView>(R.id.svSearch)!!.text = "long"
        val results = activity.findViewById<RecyclerView>(R.id.searchResultList)!!
        waitFor("the results") { rows(results).count { it.findViewById<View>(R.id.contentView)?.isShown == true } == 2 }
        // The rows keep the server's order.
        assertEquals(listOf("The Long Night", "Long Way Home"), rows(results).map { it.findViewById<TextView>(R.id.textViewTitle)!!.text.toString() })
        // The latest search request carries the typed term "long".
        assertEquals("long", middleware.hits("/managetv/tvsearch/content/pagedSearch/inspire").last().requestUrl!!.queryParameter("term"))

        // Tapping a result row opens that film's extended info.
        rows(results)[0].performClick()
        waitFor("the found film's extended info") { infoTitle(activity) == "The Long Night" }
    }

    @Test
    fun aFilmShowsItsCreditsAndTitlesLikeItOfWhichASeriesShowsItsSeasons() {
        val activity = logIn()
        openFilm(activity, "The Long Night")
        // More info: the film's credits.
        waitFor("the credits") { activity.onScreen<TextView>(R.id.actorsTextView)?.isShown == true }
        // The two actors come out joined by a line break.
        assertEquals("Ann Lee\nBo Chan", activity.onScreen<TextView>(R.id.actorsTextView)!!.text.toString())
        assertEquals("Cy Dorn", activity.onScreen<TextView>(R.id.directorsTextView)!!.text.toString())
        assertEquals("A night that never ends.", activity.onScreen<TextView>(R.id.descriptionText)!!.text.toString())

        // Like this: the related titles, of which the series opens with its seasons.
        val likeThis = activity.onScreen<View>(R.id.likeThisView)!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Both titles like it are laid out before the first, the series, is tapped.
        waitFor("the titles like it") { likeThis.childCount == 2 }
        likeThis.getChildAt(0).performClick()
        waitFor("the series' extended info") { infoTitle(activity) == "Night Shift" }
        // Its seasons: the first one's label on the spinner, whose menu lists both.
        val spinner = { activity.onScreen<TextView>(R.id.seasonSpinner) }
        // The wait lasts until the spinner is shown and has a label, which means the seasons have
        // arrived.
        waitFor("the seasons") { spinner()?.isShown == true && !spinner()!!.text.isNullOrEmpty() }
        // The seasons were asked for with the series' own id, s1.
        assertEquals("s1", middleware.hits("/managetv/tvinfo/content/seasons").last().requestUrl!!.queryParameter("seriesCid"))
        spinner()!!.performClick()
        // The popup Robolectric last recorded, the one the spinner click opened, with one item per
        // season.
        val seasons = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(2, seasons.menu.size())
        assertEquals(seasons.menu.getItem(0).title.toString(), spinner()!!.text.toString())
        // The first season's episodes from the middleware.
        val episodes = { allViews(activity.onScreen<View>(R.id.episodesRecyclerView)!!).filterIsInstance<SnapshotView>().map { it.contentDescription.split(" /")[0] } }
        waitFor("the first season's episodes") { episodes() == listOf("Pilot", "Handover") }
        // Its first page: 12 episodes from the first (a numbered season's are asked for by its own id).
        assertEquals(listOf("12", "0"), middleware.hits("/managetv/tvinfo/content/filter").last().requestUrl!!.let { listOf(it.queryParameter("count"), it.queryParameter("jumpTo")) })

        // The second season from the menu: its own episodes from the middleware take the first's place.
        shadowOf(seasons).onMenuItemClickListener.onMenuItemClick(seasons.menu.getItem(1))
        // Picking the second item relabels the spinner straight away, before its episodes arrive.
        assertEquals(seasons.menu.getItem(1).title.toString(), spinner()!!.text.toString())
        // Season 2's single episode replaces season 1's two.
        waitFor("the second season's episodes") { episodes() == listOf("Night Call") }
    }

    @Test
    fun watchPlaysTheFilmsStreamInTheVodPlayer() {
        // The clear stream locator route: the film has no DRM, and the answer gives a DASH URL.
        middleware.route("/streamlocators/multirights/getPlayableUrlClear",
            """{"err":0,"allowed":true,"provider":"prov","videos":[{"packg":"dash","url":"http://cdn.test/film-1.mpd","format":"dash"}]}""")
        val activity = logIn()
        openFilm(activity, "The Long Night")
        waitFor("the watch button") { activity.onScreen<View>(R.id.watchButton)?.isShown == true }
        activity.onScreen<View>(R.id.watchButton)!!.performClick()
        waitFor("the VOD player") { activity.screen() is VODPlayerUIFragment }
        // A lambda, so each call re-reads the fragment and the presenter, which may not exist yet.
        val presenter = { (activity.screen() as VODPlayerUIFragment).basicPlayerFragment?.presenter as BasicPlayerUIPresenter? }
        // Waits until the player engine has been given an asset.
        waitFor("the engine's asset") { presenter()?.player?.getAsset() != null }
        // The locator sent is the delivery's "loc-vod-1".
        assertEquals("loc-vod-1", middleware.hits("/streamlocators/multirights/getPlayableUrlClear").last().requestUrl!!.queryParameter("url"))
        // The engine's asset URL is the one the locator answer gave.
        assertEquals("http://cdn.test/film-1.mpd", (presenter()!!.player!!.getAsset() as StreamingPlayerAsset).url)
    }

    @Test
    fun watchAWidevineFilmAsksForItsLicenceOnAProvisionedDevice() {
        // Harbour Lights with its own info route, its delivery using "wv" DRM.
        middleware.route("/managetv/tvinfo/content/get?cid=m2", """{"err":0,"idx":0,"tot":1,"con":[{"cid":"m2","typ":"STANDALONE","oti":"Harbour Lights",
            "dur":90,"loc":[{"lan":"ENG","tit":"Harbour Lights","syn":"Ships in the fog."}],${vod("vod-2", "wv")}}]}""")
        // The account's OTT devices, this one among them: the app reads a listed device's id from "lab" and its
        // provisioning data from "typ", its provisioning date in the connection settings' format.
        middleware.route("/managetv/core/device/ott", """{"err":0,"maxOTTDevices":"5","cooldown":"30","remaining":"3","nonCacheable":true,"dev":[
            {"did":"$DEVICE_ID","hid":"$DEVICE_ID","lab":"$DEVICE_ID","cla":"ANDROID","typ":"prov-1","pro":"2024-01-02T03:04:05Z","rem":true},
            {"did":"tab-1","hid":"tab-1","lab":"tab-1","cla":"ANDROID","typ":"prov-2","pro":"2024-01-01T03:04:05Z","rem":true}]}""")
        val activity = logIn()
        openFilm(activity, "Harbour Lights")
        waitFor("the watch button") { activity.onScreen<View>(R.id.watchButton)?.isShown == true }
        activity.onScreen<View>(R.id.watchButton)!!.performClick()
        // Waits until the licence request for the Widevine delivery has been sent.
        waitFor("the licence request") { middleware.hits("/streamlocators/getPlayableLicenses").isNotEmpty() }
        // The request names WV and "prov-1", the provisioning data listed for this device, not
        // "prov-2" from the other device.
        assertEquals(listOf("WV", "prov-1"), middleware.hits("/streamlocators/getPlayableLicenses").last().requestUrl!!.let {
            listOf(it.queryParameter("drm"), it.queryParameter("provisioningData")) })
        // No provisioning request, since the device list already holds this device's provisioning
        // data.
        assertEquals(0, middleware.hits("/managetv/core/device/ott/provision").size)
    }
}
