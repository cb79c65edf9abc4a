package tv.mirada.iris.android.televisa.live

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.talletia.iptvclient.android.idmnc.R
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tv.mirada.iris.android.androidcomponents.live.ChannelCellListAdapter
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidcomponents.player.BasicPlayerUIPresenter
import tv.mirada.iris.android.androidcomponents.player.StartoverPlayerUIFragment
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.player.model.StreamingPlayerAsset
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.framescreens.view.MainFrameScreenFragment
import tv.mirada.iris.android.televisa.purchases.IrisLauncher
import tv.mirada.iris.screens.extendedinfo.ExtendedInfoFragment
import tv.mirada.iris.screens.guide.ChannelAdapter
import tv.mirada.iris.screens.guide.EventAdapter
import tv.mirada.iris.screens.guide.LinearGuideFragment

/**
 * Start-over of a programme on now, from the Iris launcher through the welcome screen's login: the
 * guide's programme opens its extended info, whose start-over button plays the programme from its
 * start in the start-over player, which hands the player engine the stream that the stream locators
 * give for the programme's start-over locator; so does the live TV player's start-over button. The
 * middleware is a MiddlewareTestServer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceIdentity::class])
class StartOverFromTheStartTest {

    companion object {
        val middleware = MiddlewareTestServer()

        /** The Application class reads the server setting, so it is given before the start. */
        @BeforeClass @JvmStatic
        fun pointTheServicesHere() = middleware.serve()

        @AfterClass @JvmStatic
        fun stopServer() = middleware.stop()
    }

    private var launcher: ActivityController<ApplicationActivity>? = null

    @Before
    fun freshStart() {
        IrisLauncher.freshServices()
        NavigationStack.getInstance().stack.clear()
        middleware.requests.clear()
        serveTheMiddlewaresData()
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
    }

    /** The player holds the one player resource until its screen goes. */
    @After
    fun close() {
        launcher?.run { pause().stop().destroy() }
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
    }

    @Test
    fun startOverOfAProgrammeOnNowPlaysItsStartOverStream() {
        val activity = loggedIn()
        val info = openMatchDaysInfo(activity)
        IrisLauncher.until(middleware, "the programme's extended info") {
            info()?.view?.findViewById<View>(R.id.titleLayout)?.findViewById<TextView>(R.id.title)?.text?.toString() == "Match Day" }
        IrisLauncher.until(middleware, "the start-over button") { info()?.view?.findViewById<View>(R.id.startOverButton)?.isShown == true }
        info()!!.view!!.findViewById<View>(R.id.startOverButton)!!.performClick()
        theStartOverStreamPlays(activity)
    }

    @Test
    fun liveTvPlayersStartOverButtonPlaysTheProgrammesStartOverStream() {
        val activity = loggedIn()
        IrisLauncher.openFromTheDrawer(activity, "Live TV")
        val live = { screen(activity)?.contentFragment as? LiveTVFragment_Phone }
        IrisLauncher.until(middleware, "the live channel list") { (live()?.channelList?.adapter?.itemCount ?: 0) == 3 }
        // A tap on Match Day's channel tunes it; a tap on the player then shows its controls.
        tap((row(live()!!.channelList!!, 2) as ChannelCellListAdapter.CellViewHolder).channelCell)
        IrisLauncher.until(middleware, "Match Day in the player") { live()?.playerFragment?.presenter?.event?.deliveryId == "e4" }
        tap(live()!!.playerFragment!!.requireView())
        val button = { live()?.playerFragment?.startOverButton }
        IrisLauncher.until(middleware, "the player's start-over button") { button()?.isShown == true }
        button()!!.performClick()
        theStartOverStreamPlays(activity)
    }

    @Test
    fun startOverThatTheAccountHasNotTakenUpOffersItsSubscriptionWithAWayOut() {
        IrisLauncher.serveTheLogin(middleware, listOf("Home" to "HOME", "Live TV" to "LIVE", "Guide" to "GUIDE"),
            features = listOf("NSTARTOVER_AVAILABLE", "IMPULSE_SUBSCRIPTION"))
        val activity = loggedIn()
        val info = openMatchDaysInfo(activity)
        IrisLauncher.until(middleware, "the start-over button") { info()?.view?.findViewById<View>(R.id.startOverButton)?.isShown == true }

        info()!!.view!!.findViewById<View>(R.id.startOverButton)!!.performClick()
        // The prompt cannot be cancelled by a tap outside, so its own button has to close it.
        val prompt = { ShadowDialog.getLatestDialog() as? AlertDialog }
        IrisLauncher.until(middleware, "the start-over subscription prompt") { prompt()?.isShowing == true }
        val cancel = prompt()!!.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(View.VISIBLE, cancel.visibility)
        cancel.performClick()
        IrisLauncher.until(middleware, "the prompt to close") { prompt()?.isShowing == false }
    }

    /** Opens the guide and taps Match Day; the answer gives the extended info screen once it is there. */
    private fun openMatchDaysInfo(activity: ApplicationActivity): () -> ExtendedInfoFragment? {
        IrisLauncher.openFromTheDrawer(activity, "Guide")
        IrisLauncher.until(middleware, "the guide") { (screen(activity)?.contentFragment as? LinearGuideFragment)?.binding != null }
        val list = (screen(activity)!!.contentFragment as LinearGuideFragment).binding!!.channelList
        IrisLauncher.until(middleware, "the guide's programmes") { programme(list, 3)?.binding?.titleView?.text?.toString() == "Match Day" }

        programme(list, 3)!!.binding.container.performClick()
        return { screen(activity)?.contentFragment as? ExtendedInfoFragment }
    }

    /** The launcher, the login, and the line-up and subscriptions that come with the polling after it. */
    private fun loggedIn(): ApplicationActivity {
        launcher = IrisLauncher.logIn(middleware)
        // (A showing on a channel not yet known to be subscribed offers no start-over.)
        IrisLauncher.until(middleware, "the user's line-up and subscriptions", 40) {
            AndroidIrisInterface.getChannelService()!!.findChannelList(false).channelIds.size == 3 &&
                AndroidIrisInterface.getSubscriptionsService()?.isSubscribedTo("ch3") == true }
        return launcher!!.get()
    }

    /** The start-over player asks the stream locators for Match Day's start-over locator and hands the engine its URL. */
    private fun theStartOverStreamPlays(activity: ApplicationActivity) {
        IrisLauncher.until(middleware, "the start-over player") { top(activity) is StartoverPlayerUIFragment }
        val presenter = { (top(activity) as StartoverPlayerUIFragment).basicPlayerFragment?.presenter as BasicPlayerUIPresenter? }
        IrisLauncher.until(middleware, "the engine's asset", 20) { presenter()?.player?.getAsset() != null }
        assertEquals("so-e4", middleware.hits("/streamlocators/multirights/getPlayableUrlClear").last().requestUrl!!.queryParameter("url"))
        assertEquals("http://cdn.test/match-day-startover.mpd", (presenter()!!.player!!.getAsset() as StreamingPlayerAsset).url)
    }

    private fun screen(activity: ApplicationActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.application_screen_container) as? MainFrameScreenFragment

    private fun top(activity: ApplicationActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.application_screen_container)

    private fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder? {
        list.scrollToPosition(position)
        IrisLauncher.layOut(list)
        return list.findViewHolderForAdapterPosition(position)
    }

    /** Down and up on the view, as a finger's tap. */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(now, now, it, 10f, 10f, 0)) }
    }

    /** The first programme shown in a channel's row of the guide. */
    private fun programme(list: RecyclerView, position: Int): EventAdapter.EventViewHolder? =
        (row(list, position) as ChannelAdapter.GuideViewHolder?)?.binding?.eventsRecyclerView?.findViewHolderForAdapterPosition(0) as EventAdapter.EventViewHolder?

    // ---- the middleware's data ----

    private val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun minutesFromNow(minutes: Int) = utc.format(Date(System.currentTimeMillis() + minutes * 60_000L))

    /** Match Day began before the schedule window that holds now (windows begin at 00, 06, 12 and 18 UTC). */
    private val beforeTheWindow = -(System.currentTimeMillis() / 60_000 % 360).toInt() - 5

    /** A programme of the schedule; its start-over is offered as given. */
    private fun event(id: String, channel: String, title: String, from: Int, to: Int, startOver: Boolean) =
        """{"eid":"$id","sid":"$channel","con":{"cid":"c-$id","typ":"STANDALONE","loc":[{"dir":"$title"}]},"sta":"${minutesFromNow(from)}",
            "end":"${minutesFromNow(to)}","liv":false,"rep":false,"cpy":false,"hd":false,"ppv":false,"soa":$startOver}"""

    private fun serveTheMiddlewaresData() = with(middleware) {
        // Alice's account offers start-over.
        IrisLauncher.serveTheLogin(middleware, listOf("Home" to "HOME", "Live TV" to "LIVE", "Guide" to "GUIDE"),
            features = listOf("NSTARTOVER_AVAILABLE", "NSTARTOVER_ENABLED"))
        route("/iris/unifiedPolling", """{"err":0,"res":[{"typ":"PERSONAL_ACTIVE_CHANNELS","lastSync":"1"}],"icc":600}""")
        route("/managetv/subscriptions/active", """{"err":0,"bid":["b1"],"bsi":["ch1","ch2","ch3"],"vid":[]}""")
        route("/iris/versionInfo", """{"res":[{"name":"lineUp","value":3},{"name":"OSL_GROUP_CONNECTED_TV","value":2},
            {"name":"OSL_BOUQUET","value":4},{"name":"bouquet_b1","value":1},{"name":"config_","value":5}],"icc":600}""")
        route("/iris/appconfig/get", """{"conf":"e30=","sign":"UNDEFINED","cert":"UNDEFINED","ver":"5"}""")
        // The line-up: each channel's live stream and its start-over locator.
        route("/managetv/tvinfo/channels/get", """{"err":0,"chs":[""" + listOf("ch1" to "1", "ch2" to "2", "ch3" to "7").joinToString(",") { (sid, ord) ->
            """{"sid":"$sid","ord":"$ord","sty":"TV_CHANNEL","liv":[{"url":"http://streams/$sid.m3u8","sys":"CLEAR"}],
            "sov":[{"url":"so-$sid","sys":"MULTIRIGHTS","pro":"prov","comb":[{"packg":"dash","drm":["clear"]}]}],"loc":[{"lan":"eng","nam":"Channel $ord"}]}"""
        } + "]}")
        route("/managetv/tvinfo/channelList/list", """{"err":0,"chl":[{"cli":"b1","name":"Basic","typ":"bouquet","sid":["ch1","ch2","ch3"]}]}""")
        route("/managetv/tvinfo/events/schedule", """{"err":0,"evs":[${event("e1", "ch1", "Morning News", -10, 50, false)},
            ${event("e2", "ch1", "Weather", 50, 60, false)},${event("e3", "ch2", "Cooking Today", -20, 40, true)},
            ${event("e4", "ch3", "Match Day", beforeTheWindow, 85, true)}]}""")
        // The programme's content, with its showing on the channel and that showing's start-over locator.
        route("/managetv/tvinfo/content/get", """{"err":0,"idx":0,"tot":1,"con":[{"cid":"c-e4","typ":"STANDALONE","oti":"Match Day",
            "loc":[{"lan":"ENG","tit":"Match Day","syn":"The final."}],"del":[{"eid":"e4","sid":"ch3","sta":"${minutesFromNow(beforeTheWindow)}",
            "end":"${minutesFromNow(85)}","soa":true,"sov":[{"url":"so-e4","sys":"MULTIRIGHTS","pro":"prov","comb":[{"packg":"dash","drm":["clear"]}]}]}]}]}""")
        route("/concurrency/subscribers/sub-1/devices/${DeviceIdentity.ANDROID_ID}/reservations",
            """{"err":0,"reservation":{"deviceId":"${DeviceIdentity.ANDROID_ID}","duration":600}}""")
        route("/managetv/core/subscriber/get", """{"err":0,"subscriberId":"sub-1","type":"RESIDENTIAL","region":"MX"}""")
        route("/streamlocators/multirights/getPlayableUrlClear",
            """{"err":0,"allowed":true,"provider":"prov","videos":[{"packg":"dash","url":"http://cdn.test/match-day-startover.mpd","format":"dash"}]}""")
    }
}
