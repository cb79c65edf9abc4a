package tv.mirada.iris.android.televisa.live

import android.content.ContentResolver
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.talletia.iptvclient.android.idmnc.R
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import tv.mirada.iris.android.androidcomponents.live.ChannelCellListAdapter
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidcomponents.player.BasicPlayerUIPresenter
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.player.model.StreamingPlayerAsset
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.purchases.IrisLauncher
import tv.mirada.iris.android.televisa.framescreens.view.MainFrameScreenFragment
import tv.mirada.iris.screens.elements.matrix.MatrixHandheldComponentView
import tv.mirada.iris.screens.guide.ChannelAdapter
import tv.mirada.iris.screens.guide.EventAdapter
import tv.mirada.iris.screens.guide.LinearGuideFragment

/**
 * A device's own identity (Settings.Secure.ANDROID_ID), which every device has and Robolectric
 * leaves unset: the Application class takes it as the hardware id that the player's provisioning
 * and the playback reservations are keyed by.
 */
@Implements(Settings.Secure::class)
class DeviceIdentity : ShadowSettings.ShadowSecure() {
    companion object {
        const val ANDROID_ID = "5f2a9c3e1b7d4e60"

        @Implementation(methodName = "getString") @JvmStatic
        fun getStringOfDevice(resolver: ContentResolver?, name: String?): String? =
            if (name == Settings.Secure.ANDROID_ID) ANDROID_ID
            else ShadowSettings.ShadowSecure::class.java.getDeclaredMethod("getString", ContentResolver::class.java, String::class.java)
                .apply { isAccessible = true }.invoke(null, resolver, name) as String?
    }
}

/**
 * The live TV, guide, what's on and remote jobs of the Iris main screen, each run from the
 * program's start: the Iris launcher through the Application class, login through the welcome
 * screen and the auth pages' token, then the side menu's sections, against a local server holding
 * the middleware's data (line-up, the user's bouquets, schedule, programmes on now, the account's
 * set-top boxes and their remote control).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceIdentity::class])
class LiveGuideRemoteTest {

    companion object {
        val middleware = MiddlewareTestServer()

        /** The Application class reads the server setting, so it is given before the start. */
        @BeforeClass @JvmStatic
        fun pointTheServicesHere() = middleware.serve()

        @AfterClass @JvmStatic
        fun stopServer() = middleware.stop()
    }

    private var controller: ActivityController<ApplicationActivity>? = null

    /** As in a new process: the services that the Application class built, over no storage of an earlier test. */
    @Before
    fun freshStart() {
        IrisLauncher.freshServices()
        NavigationStack.getInstance().stack.clear()
        middleware.requests.clear()
        serveTheMiddlewaresData()
        // A phone that the user taps is in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
    }

    /** The live player holds the one player resource until its screen goes. */
    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
    }

    @Test
    fun liveTvListsTheLineUpPlaysTheFirstChannelAndTunesATappedOne() {
        val activity = loggedInMainScreen()
        val live = openSection<LiveTVFragment_Phone>(activity, "Live TV")
        waitFor("the live channel list") { (live.channelList?.adapter?.itemCount ?: 0) == 3 }
        assertEquals(listOf("001", "002", "007"), (0 until 3).map { channelRow(live.channelList!!, it).channelNumberView.text.toString() })
        // Each row names the programme its channel has on now, from the schedule.
        waitFor("the programmes on now") {
            (0 until 3).map { channelRow(live.channelList!!, it).eventNameView.text.toString() } == listOf("Morning News", "Cooking Today", "Match Day")
        }
        waitFor("the first channel's stream in the player engine") { playing(live) == "http://streams/one.m3u8" }

        // A tap on the third row (down and up on its cell) tunes its channel.
        val row = channelRow(live.channelList!!, 2)
        tap(row.channelCell)
        waitFor("the tapped channel's stream in the player engine") { playing(live) == "http://streams/seven.m3u8" }
        assertEquals("ch3", (live.channelList!!.adapter as ChannelCellListAdapter).selectedChannelId)
    }

    @Test
    fun guideShowsEachChannelsProgrammesAndATappedProgrammeOpensItsInfo() {
        val activity = loggedInMainScreen()
        val guide = openSection<LinearGuideFragment>(activity, "Guide")

        // Below the channel search, a row for each channel with the programme it has on now.
        val list = guide.binding!!.channelList
        waitFor("the guide's programmes") { (1..3).map { programme(list, it)?.binding?.titleView?.text?.toString() } ==
            listOf("Morning News", "Cooking Today", "Match Day") }
        assertEquals(listOf("1", "2", "7"), (1..3).map { guideRow(list, it).binding.channelNumberTextView.text.toString() })
        // The schedule was asked for the time window that holds now, in the middleware's date format.
        val schedule = middleware.hits("/managetv/tvinfo/events/schedule").last().requestUrl!!
        val now = Date()
        assertTrue(schedule.toString(), !utc.parse(schedule.queryParameter("start")!!).after(now) && utc.parse(schedule.queryParameter("end")!!).after(now))

        // A tap on a programme opens its extended info.
        programme(list, 3)!!.binding.container.performClick()
        waitFor("the programme's extended info") {
            activity.findViewById<View>(R.id.titleLayout)?.findViewById<TextView>(R.id.title)?.text?.toString() == "Match Day"
        }
    }

    @Test
    fun watchOnTvHandsTheProgrammesChannelToTheChosenBoxAndTheRemotesKeysReachIt() {
        val activity = loggedInMainScreen()
        val guide = openSection<LinearGuideFragment>(activity, "Guide")
        val list = guide.binding!!.channelList
        waitFor("the guide's programmes") { programme(list, 3)?.binding?.titleView?.text?.toString() == "Match Day" }
        programme(list, 3)!!.binding.container.performClick()
        // The showing on its channel, with the screen's buttons, once the programme's content has come.
        waitFor("the programme's showing") {
            activity.findViewById<TextView>(R.id.headerTitle)?.text?.toString() == activity.getString(R.string.extendedinfo_live_event_header)
        }
        val watchOnTv = activity.findViewById<View>(R.id.watchOnButton)!!
        assertTrue(watchOnTv.isShown)

        // Watch on TV asks which of the account's boxes; the chosen one is told, through the
        // middleware's remote control API, to tune the programme's channel.
        watchOnTv.performClick()
        // (Another dialog, such as the Play services notice, may show after it.)
        val picker = { ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { allViews(it.window!!.decorView).filterIsInstance<ListView>() } }
        waitFor("the boxes to choose from") { picker().isNotEmpty() }
        val boxes = picker().single()
        assertEquals(2, boxes.adapter.count)
        boxes.performItemClick(null, 1, 1)
        waitFor("the box's channel command") { commands("watch_on_tv").isNotEmpty() }
        val watch = commands("watch_on_tv").single()
        assertEquals("stb-2", watch.queryParameter("did"))
        assertEquals("ch3", JSONObject(watch.queryParameter("params")!!).getString("sid"))

        // The remote opens, and its keys go to that box.
        waitFor("the remote") { activity.findViewById<View>(R.id.full_remote_control_navigational_key_up)?.isShown == true }
        activity.findViewById<View>(R.id.full_remote_control_navigational_key_up)!!.performClick()
        waitFor("the key at the box") { commands("send_key").isNotEmpty() }
        val key = commands("send_key").single()
        assertEquals("stb-2", key.queryParameter("did"))
        assertEquals("KEY_UP", JSONObject(key.queryParameter("params")!!).getString("key"))
    }

    @Test
    fun whatsOnShowsTheProgrammesOnNowAPageOf24AtATime() {
        val activity = loggedInMainScreen()
        IrisLauncher.openFromTheDrawer(activity, "What's on")
        // A cell for each programme on now, the 26 of the middleware's two pages.
        waitFor("the programmes on now") { matrixTitles(activity) == onNow }
        val (first, next) = middleware.hits("/managetv/tvinfo/events/filter").map { it.requestUrl!! }
        assertEquals(listOf("24", "0"), listOf(first.queryParameter("count"), first.queryParameter("jumpTo")))
        assertEquals(listOf("24", "24"), listOf(next.queryParameter("count"), next.queryParameter("jumpTo")))
    }

    /** The remote control commands that reached the middleware, by name. */
    private fun commands(name: String) =
        middleware.hits("/managetv/tvremote/command/execute").map { it.requestUrl!! }.filter { it.queryParameter("cmd") == name }

    // ---- the program's start ----

    /** The Iris launcher, the welcome screen's login through the auth pages, and the main screen with its menu and line-up. */
    private fun loggedInMainScreen(): ApplicationActivity = IrisLauncher.logIn(middleware) {
        waitFor("the main screen's menu", 40) { menuTitles(it).containsAll(listOf("Live TV", "Guide")) }
        // The line-up and the user's subscriptions come with the polling after login; without the line-up the sections
        // warn of no channels, and a channel not yet known to be subscribed is not played.
        waitFor("the user's line-up and subscriptions", 40) {
            AndroidIrisInterface.getChannelService()!!.findChannelList(false).channelIds.size == 3 &&
                AndroidIrisInterface.getSubscriptionsService()?.isSubscribedTo("ch1") == true }
    }.also { controller = it }.get()

    private fun menuTitles(activity: ApplicationActivity): List<String> {
        val menu = activity.findViewById<ExpandableListView>(R.id.menu_list) ?: return emptyList()
        val adapter = menu.expandableListAdapter ?: return emptyList()
        return (0 until adapter.groupCount).map {
            adapter.getGroupView(it, false, null, menu).findViewById<TextView>(R.id.title)!!.text.toString()
        }
    }

    /** Opens the side menu and taps the section; gives the screen that it opens. */
    private inline fun <reified T : Fragment> openSection(activity: ApplicationActivity, title: String): T {
        activity.drawerLayout.openDrawer(GravityCompat.START)
        val menu = activity.findViewById<ExpandableListView>(R.id.menu_list)!!
        val position = menuTitles(activity).indexOf(title)
        menu.performItemClick(menu.getChildAt(position), position, menu.expandableListAdapter.getGroupId(position))
        waitFor("the $title screen") { (screen(activity)?.contentFragment as? T)?.view != null }
        return screen(activity)!!.contentFragment as T
    }

    private fun screen(activity: ApplicationActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.application_screen_container) as? MainFrameScreenFragment

    // ---- what the screens show ----

    /** The stream URL the live player handed its engine. */
    private fun playing(live: LiveTVFragment_Phone) =
        ((live.playerFragment?.basicPlayerFragment?.presenter as? BasicPlayerUIPresenter)?.player?.getAsset() as? StreamingPlayerAsset)?.url

    /** Each row fills the list here, so the rows are laid out one at a time. */
    private fun channelRow(list: RecyclerView, position: Int): ChannelCellListAdapter.CellViewHolder {
        list.scrollToPosition(position)
        layOut(list)
        return list.findViewHolderForAdapterPosition(position) as ChannelCellListAdapter.CellViewHolder
    }

    private fun guideRow(list: RecyclerView, position: Int): ChannelAdapter.GuideViewHolder {
        list.scrollToPosition(position)
        layOut(list)
        return list.findViewHolderForAdapterPosition(position) as ChannelAdapter.GuideViewHolder
    }

    /** The first programme shown in a channel's row of the guide. */
    private fun programme(list: RecyclerView, position: Int): EventAdapter.EventViewHolder? =
        guideRow(list, position).binding.eventsRecyclerView.findViewHolderForAdapterPosition(0) as EventAdapter.EventViewHolder?

    /** The titles of the cells that the page's matrix shows. */
    private fun matrixTitles(activity: ApplicationActivity): List<String> {
        val page = screen(activity)?.contentFragment?.view ?: return emptyList()
        layOut(page)
        val grid = allViews(page).filterIsInstance<MatrixHandheldComponentView>().singleOrNull()?.recyclerView ?: return emptyList()
        return (0 until grid.childCount).map { grid.getChildAt(it) }.filter { it.isShown }.map { it.contentDescription.toString() }
    }

    private fun allViews(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { allViews(root.getChildAt(it)) } else emptyList()

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, 1280)
    }

    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
    }

    /** Runs the main looper (its clock too: the screens post delayed work) while the requests come back. */
    private fun waitFor(what: String, seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; requests: ${middleware.requests.map { it.method + " " + it.path }}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    // ---- the middleware's data ----

    private val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun minutesFromNow(minutes: Int) = utc.format(Date(System.currentTimeMillis() + minutes * 60_000L))

    /** Match Day began before the schedule window that holds now (windows begin at 00, 06, 12 and 18 UTC). */
    private val beforeTheWindow = -(System.currentTimeMillis() / 60_000 % 360).toInt() - 5

    private fun event(id: String, channel: String, title: String, from: Int, to: Int) =
        """{"eid":"$id","sid":"$channel","con":{"cid":"c-$id","typ":"STANDALONE","loc":[{"dir":"$title"}]},"sta":"${minutesFromNow(from)}",
            "end":"${minutesFromNow(to)}","liv":false,"rep":false,"cpy":false,"hd":false,"ppv":false,"soa":false}"""

    private val onNow = (1..26).map { "Show $it" }

    /** The filter's events give their content's title as "tit". */
    private fun whatsOn(items: IntRange) = """{"err":0,"idx":${items.first},"tot":${onNow.size},"evs":[""" +
        items.joinToString(",") { event("n$it", "ch${it % 3 + 1}", onNow[it], -10, 50).replace("\"dir\"", "\"tit\"") } + "]}"

    private fun serveTheMiddlewaresData() = with(middleware) {
        route("/managetv/core/compatibility", """{"err":0,"ver":"1.0","enabled":true}""")
        route("/oauth2/token", """{"err":0,"access_token":"acc-1","refresh_token":"ref-1","token_type":"Bearer"}""")
        route("/managetv/core/user/get", """{"err":0,"username":"alice","region":"MX","subscriberId":"sub-1",
            "lastModified":"2024-01-02T03:04:05.678Z"}""")
        // The polled modules: the user's active subscriptions, and the versions of the line-up, the
        // operator's lists, the bouquets and the configuration.
        route("/iris/unifiedPolling", """{"err":0,"res":[{"typ":"PERSONAL_ACTIVE_CHANNELS","lastSync":"1"}],"icc":600}""")
        route("/managetv/subscriptions/active", """{"err":0,"bid":["b1"],"bsi":["ch1","ch2","ch3"],"vid":[]}""")
        route("/iris/versionInfo", """{"res":[{"name":"lineUp","value":3},{"name":"OSL_GROUP_CONNECTED_TV","value":2},
            {"name":"OSL_BOUQUET","value":4},{"name":"bouquet_b1","value":1},{"name":"config_","value":5}],"icc":600}""")
        route("/iris/appconfig/get", """{"conf":"e30=","sign":"UNDEFINED","cert":"UNDEFINED","ver":"5"}""")
        route("/managetv/tvinfo/channels/get", """{"err":0,"chs":[
            {"sid":"ch1","ord":"1","sty":"TV_CHANNEL","liv":[{"url":"http://streams/one.m3u8","sys":"CLEAR"}],"loc":[{"lan":"eng","nam":"One"}]},
            {"sid":"ch2","ord":"2","sty":"TV_CHANNEL","liv":[{"url":"http://streams/two.m3u8","sys":"CLEAR"}],"loc":[{"lan":"eng","nam":"Two"}]},
            {"sid":"ch3","ord":"7","sty":"TV_CHANNEL","liv":[{"url":"http://streams/seven.m3u8","sys":"CLEAR"}],"loc":[{"lan":"eng","nam":"Seven"}]}]}""")
        // The channels of the user's bouquet (and of the operator's lists).
        route("/managetv/tvinfo/channelList/list", """{"err":0,"chl":[{"cli":"b1","name":"Basic","typ":"bouquet","sid":["ch1","ch2","ch3"]}]}""")
        route("/managetv/tvinfo/events/schedule", """{"err":0,"evs":[${event("e1", "ch1", "Morning News", -10, 50)},
            ${event("e2", "ch1", "Weather", 50, 60)},${event("e3", "ch2", "Cooking Today", -20, 40)},${event("e4", "ch3", "Match Day", beforeTheWindow, 85)}]}""")
        // The account's devices: two set-top boxes on the home network (the device parser reads the
        // box's address from "ipAddress" and its network address from "provisioningData").
        // The middleware hands each remote control command on to the box it names.
        route("/managetv/tvremote/command/execute", """{"err":0}""")
        route("/managetv/core/device/get", """{"err":0,"dev":[""" + listOf("stb-1" to "Living room", "stb-2" to "Bedroom").mapIndexed { i, (id, name) ->
            """{"cla":"STB","did":"$id","hid":"vendor-$id","identityToken":"token-$id","ipAddress":"192.168.1.${20 + i}","provisioningData":"192.168.1.${20 + i}",
            "lab":"$name","typ":"ANDROID TV"}"""
        }.joinToString(",") + "]}")
        // A programme's content, with its showing on the channel.
        route("/managetv/tvinfo/content/get", """{"err":0,"idx":0,"tot":1,"con":[{"cid":"c-e4","typ":"STANDALONE","oti":"Match Day",
            "loc":[{"dir":"Match Day"}],"del":[{"eid":"e4","sid":"ch3","sta":"${minutesFromNow(beforeTheWindow)}","end":"${minutesFromNow(85)}"}]}]}""")
        route("/concurrency/subscribers/sub-1/devices/${DeviceIdentity.ANDROID_ID}/reservations",
            """{"err":0,"reservation":{"deviceId":"${DeviceIdentity.ANDROID_ID}","duration":600}}""")
        // The home page: the side menu's sections over a strip of films.
        route("/elements/page", """{"err":0,"id":"home","version":"1","display":{"localisation":[{"title":"Home"}]},"components":[
            {"id":"menu","type":"MENU","menuType":"SIDEBAR","contents":[{"load":{"url":"/elements/menu"}}]},
            {"id":"new","type":"STRIP","contents":[{"display":{"localisation":[{"title":"New films"}]},"load":{"url":"/elements/new"}}]}]}""")
        route("/elements/menu", """{"err":0,"id":"menu","global":[""" +
            listOf("Home" to "HOME", "Live TV" to "LIVE", "Guide" to "GUIDE").mapIndexed { i, (title, app) ->
                """{"ordinal":$i,"display":{"localisation":[{"title":"$title"}]},"interaction":{"select":{"type":"APP","appReference":"$app"}}}"""
            }.joinToString(",") + """,{"ordinal":3,"display":{"localisation":[{"title":"What's on"}]},
                "interaction":{"select":{"type":"PAGE","pageId":12,"url":"whatsonPage;whatson;Now;SORTBY_CHANNEL;false;true"}}}],
            "nodes":[{"ordinal":0,"globalOrdinalToUse":0},{"ordinal":1,"globalOrdinalToUse":1},{"ordinal":2,"globalOrdinalToUse":2},
            {"ordinal":3,"globalOrdinalToUse":3}]}""")
        // The programmes on now, as the middleware's filter of events answers them from the asked index.
        route("/managetv/tvinfo/events/filter", whatsOn(0 until 24))
        route("/managetv/tvinfo/events/filter?jumpTo=24", whatsOn(24 until 26))
        route("/elements/new", """{"err":0,"id":"new","nodes":[""" + listOf("The Long Night", "Harbour Lights").mapIndexed { i, title ->
            """{"type":"CELL","cellType":"CONTENT","ordinal":$i,"display":{"localisation":[{"title":"$title"}]},
            "interaction":{"select":{"type":"CONTENT"}},"additional":{"contentReference":"m$i"}}"""
        }.joinToString(",") + "]}")
    }
}
