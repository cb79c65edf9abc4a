/*
 * Drives the main screen's recording flows end to end under Robolectric, against a
 * MiddlewareTestServer whose routes each test sets before the login. Helpers walk the activity's
 * view tree to find shown cells and clickable buttons. They tap a cell until the extended info
 * asks the server for content, and they read the recorder's requests back from the server's hits,
 * decoding their query or body. Programme times come from inMinutes, relative to the run's clock,
 * while a @Before shifts the default time zone so those times fall on today; the saved zone is put
 * back after each test. The second test checks that categories fetched at one start are offered in
 * my stuff's filter at the next.
 */
package tv.mirada.iris.screens.recordings

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tv.mirada.iris.android.androidcomponents.common.SelectorView
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.purchases.IrisLauncher
import tv.mirada.iris.android.televisa.purchases.IrisLauncher.idle
import tv.mirada.iris.presenters.model.MenuItemModel
import tv.mirada.iris.screens.elements.cell.SnapshotView

/**
 * Recordings from the main screen, on the account's recorder: a tonight's programme is recorded
 * from its extended info, a series episode's record options make a series rule, and my stuff
 * lists the recorder's recordings, one of which is deleted from its extended info. A scheduled
 * programme's recording is modified, which the recorder's plain reply confirms (not a conflict),
 * and a rejected one's conflict is resolved by cancelling one of the recordings it conflicts with.
 */
@RunWith(RobolectricTestRunner::class)
class RecordingsFromTheMainScreenTest {

    /**
     * One server is shared by both tests of the class, so each test gives its own routes before it
     * logs in.
     */
    companion object {
        val middleware = MiddlewareTestServer()

        /** The Application class reads the server setting, so it is given before the start. */
        @BeforeClass @JvmStatic
        fun pointTheServicesHere() = middleware.serve()

        @AfterClass @JvmStatic
        fun stopServer() = middleware.stop()
    }

    /**
     * Resets the launcher's services before each test, ahead of the routes and the login.
     */
    @Before
    fun freshServices() = IrisLauncher.freshServices()

    private val zone = TimeZone.getDefault()

    /**
     * The strip's programmes are tonight's, and the extended info offers a future programme of
     * today only: here the day began an hour or two ago, whatever the hour of the run.
     */
    @Before
    fun dayBeganAnHourAgo() {
        val hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        // The offset is floorMod(12 - hour, 24) - 11, always in -11..+12, and the local hour
        // always comes out as 1. At 10 UTC, floorMod(2, 24) - 11 = -9 gives GMT-9 and 01:xx local;
        // at 13 UTC, floorMod(-1, 24) - 11 = 12 gives GMT+12 and 01:xx local. So programmes up to
        // 300 minutes ahead end before 07:00 local on the same day.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+d".format(Math.floorMod(12 - hour, 24) - 11)))
    }

    @After
    fun stopServices() {
        // Stops the background tasks' executor so its work does not run on into the next test.
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
        // TimeZone.setDefault changes the zone for the whole JVM, so the saved one is put back
        // here.
        TimeZone.setDefault(zone)
    }

    /**
     * Times sent to the server are written in UTC with a literal Z, whatever the shifted default
     * zone is.
     */
    private val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * For example, inMinutes(-600) is ten hours before now; the Long literal keeps the millisecond
     * product a Long.
     */
    private fun inMinutes(minutes: Int) = utc.format(Date(System.currentTimeMillis() + minutes * 60_000L))

    /**
     * Depth-first list of root and all its descendants, each parent before its children; a plain
     * View gives just itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * Null while no shown snapshot cell carries that title, so it can serve as a wait's condition;
     * cells scrolled out of a strip are not found, which is why the strip is scrolled before later
     * cells are looked up.
     */
    private fun cell(activity: ApplicationActivity, title: String) =
        views(activity.window.decorView).filterIsInstance<SnapshotView>().firstOrNull { it.isShown && it.contentDescription == title }

    /** The button of the given id on the screen that shows (a screen left under the top one keeps its own). */
    private fun button(activity: ApplicationActivity, id: Int) =
        views(activity.window.decorView).firstOrNull { it.id == id && it.isShown && shadowOf(it).onClickListener != null }

    /**
     * Taps a cell and lets the extended info it opens come in, its buttons set up for the event.
     * The tap may first have the account's devices read, so the screen can take some seconds.
     */
    private fun open(activity: ApplicationActivity, cell: View, vararg buttons: Int) {
        // The count of content lookups before the tap is the mark that tells whether the tap
        // reached the extended info.
        val asked = middleware.hits("/managetv/tvinfo/content/get").size
        cell.performClick()
        // A tap while the screen is still settling can go unanswered; the user taps again.
        IrisLauncher.idle(500)
        // Waits up to 8 seconds, in 100 ms steps, for a new lookup; the cell is tapped a second
        // time only if none came.
        val end = System.currentTimeMillis() + 8000
        while (middleware.hits("/managetv/tvinfo/content/get").size == asked && System.currentTimeMillis() < end) IrisLauncher.idle(100)
        if (middleware.hits("/managetv/tvinfo/content/get").size == asked) cell.performClick()
        // Then waits up to 20 seconds for any one of the given buttons to show with a click
        // listener, since which one shows depends on the programme's recording state.
        IrisLauncher.until(middleware, "the extended info's buttons", seconds = 20) { buttons.any { button(activity, it) != null } }
    }

    /** Back, as often as a dialog still takes it, until the extended info has gone. */
    private fun backToTheStrip(activity: ApplicationActivity) {
        idle(500)
        // At most three back presses. The return inside repeat leaves the whole method as soon as
        // neither the record nor the cancel button shows, so no extra back press leaves the strip.
        repeat(3) {
            if (button(activity, R.id.recordButton) == null && button(activity, R.id.cancelRecordingButton) == null) return
            activity.onBackPressedDispatcher.onBackPressed()
            idle(1000)
        }
    }

    /**
     * The latest dialog, cast to the AppCompat dialog; the cast throws if the latest dialog is of
     * another kind.
     */
    private fun optionsDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun chooseOption(label: String) {
        val list = optionsDialog().listView
        // The first row whose item text equals the label; first throws NoSuchElementException if
        // no row matches. That position is used below both as the child index and as the adapter
        // position.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position))
        // Gives the dialog or request that follows the choice a second to come.
        idle(1000)
    }

    /**
     * Each update's recording JSON, taken from the rec query parameter when present, else from the
     * body. clone() reads a copy of the body buffer, so repeated calls still find it full.
     */
    private fun updates() = middleware.hits("/managetv/tvrecord/recordings/update")
        .map { URLDecoder.decode(it.requestUrl!!.queryParameter("rec") ?: it.body.clone().readUtf8(), "UTF-8") }

    /**
     * URL and body joined with a space, so an assertion matches a field whichever part carries it.
     */
    private fun seriesRules() = middleware.hits("/managetv/tvrecord/recordings/createLinkedRecordingParent")
        .map { URLDecoder.decode(it.requestUrl.toString(), "UTF-8") + " " + it.body.clone().readUtf8() }

    /**
     * The steps run in order and later checks count earlier requests: the modification expects a
     * second update, and Old Film's delete expects a second delete after Talk Show's.
     */
    @Test
    fun anEventAndASeriesAreRecordedAScheduledOneIsModifiedAConflictIsResolvedAndMyStuffListsTheRecordingsOneOfWhichIsDeleted() {
        // The drawer offers Home and My stuff; My stuff is opened at the end.
        IrisLauncher.serveTheLogin(middleware, listOf("Home" to "HOME", "My stuff" to "MYSTUFF"))
        // These routes are all given before logIn, so the app's first requests find them.
        with(middleware) {
            // alice's two channels, and her recorder among her devices.
            route("/managetv/core/user/get", """{"err":0,"username":"alice","region":"MX","subscriberId":"sub-1",
                "oli":["ch1","ch2"],"lastModified":"2024-01-02T03:04:05.678Z"}""")
            route("/iris/versionInfo", """{"res":[{"name":"lineUp","value":3},{"name":"OSL_GROUP_CONNECTED_TV","value":2},{"name":"OSL_BOUQUET","value":4},
                {"name":"bouquet_b1","value":1}],"icc":600}""")
            route("/managetv/tvinfo/channelList/list", """{"err":0,"chl":[{"cli":"b1","name":"Basic","typ":"bouquet","sid":["ch1","ch2"]}]}""")
            route("/managetv/tvinfo/channels/get", """{"err":0,"chs":[
                {"sid":"ch1","ord":"1","sty":"TV_CHANNEL","liv":[{"url":"http://streams/one.m3u8"}],"loc":[{"lan":"eng","nam":"One"}]},
                {"sid":"ch2","ord":"2","sty":"TV_CHANNEL","liv":[{"url":"http://streams/two.m3u8"}],"loc":[{"lan":"eng","nam":"Two"}]}]}""")
            route("/managetv/subscriptions/active", """{"err":0,"bid":["b1"],"bsi":["ch1","ch2"],"vid":[]}""")
            // pvr-1 is the recorder that the first update is checked to name.
            route("/managetv/core/device/get", """{"err":0,"ver":1,"dev":[
                {"cla":"STB","did":"pvr-1","typ":"Recorder","tun":2,"groupType":"Living room","props":{"capacityBytes":1000000}},
                {"cla":"OTT","did":"phone-1","typ":"Phone"}]}""")
            route("/iris/unifiedPolling", """{"err":0,"ver":1,"res":[{"typ":"serviceLocators","lastSync":"1"},{"typ":"RECORDING_LIST","lastSync":"1"},
                {"typ":"PERSONAL_ACTIVE_CHANNELS","lastSync":"1"}],"icc":600}""")
            // The recorder holds two finished recordings and one scheduled.
            route("/managetv/tvrecord/recordings/filter", """{"err":0,"rec":[
                {"stc":2,"rid":11,"eid":"ev-11","sid":"ch1","cid":"c11","did":"pvr-1","sta":"${inMinutes(-600)}","dur":3600,
                 "loc":[{"tit":"Old Film"}],"active":true,"las":"2024-01-01T00:00:00.000Z"},
                {"stc":2,"rid":12,"eid":"ev-12","sid":"ch2","cid":"c12","did":"pvr-1","sta":"${inMinutes(-300)}","dur":1800,
                 "loc":[{"tit":"Cup Final"}],"active":true,"las":"2024-01-01T00:00:00.000Z"},
                {"stc":0,"rid":13,"eid":"ev-3","sid":"ch1","cid":"c3","did":"pvr-1","sta":"${inMinutes(240)}","dur":3600,
                 "loc":[{"tit":"Late Movie"}],"active":true,"las":"2024-01-01T00:00:00.000Z"},
                {"stc":0,"erc":9,"rid":14,"eid":"ev-4","sid":"ch2","cid":"c4","did":"pvr-1","sta":"${inMinutes(240)}","dur":3600,
                 "loc":[{"tit":"Night Match"}],"active":true,"las":"2024-01-01T00:00:00.000Z"},
                {"stc":0,"rid":16,"eid":"ev-6","sid":"ch2","cid":"c6","did":"pvr-1","sta":"${inMinutes(210)}","dur":3600,
                 "loc":[{"tit":"Talk Show"}],"active":true,"las":"2024-01-01T00:00:00.000Z"}]}""")
            // Night Match was rejected by the recorder's two tuners: it conflicts with Late Movie and Talk Show.
            route("/managetv/tvrecord/recordings/get?recId=14", """{"err":0,"rec":[{"stc":0,"erc":9,"rid":14,"eid":"ev-4","sid":"ch2","cid":"c4",
                "did":"pvr-1","sta":"${inMinutes(240)}","dur":3600,"active":true,"conflictParticipants":[13,16]}]}""")
            // One reply serves both the new recording and the later modification; the test tells
            // them apart by their count and by the eid in each request.
            route("/managetv/tvrecord/recordings/update", """{"err":0,"rid":"77","lastModified":"2024-01-02T03:04:05.678Z"}""")
            route("/managetv/tvrecord/recordings/createLinkedRecordingParent", """{"err":0,"rid":"78","lastModified":"2024-01-02T03:04:05.678Z"}""")
            // One reply serves both deletes; which recording went is read from each request's
            // path.
            route("/managetv/tvrecord/recordings/delete", """{"err":0,"rid":"11","lastModified":"2024-01-02T03:04:05.678Z"}""")
            // The home page's strip of tonight's programmes: a film and an episode of a series.
            route("/elements/page", """{"err":0,"id":"home","version":"1","display":{"localisation":[{"title":"Home"}]},"components":[
                {"id":"menu","type":"MENU","menuType":"SIDEBAR","contents":[{"load":{"url":"/elements/menu"}}]},
                {"id":"tonight","type":"STRIP","contents":[{"display":{"localisation":[{"title":"Tonight"}]},"load":{"url":"/elements/tonight"}}]}]}""")
            // Four cells, in minutes from now: Evening News +60 to +90, Quiz Night +120 to +180,
            // and Late Movie and Night Match both +240 to +300 on different channels, the events
            // of rids 13 and 14 above.
            route("/elements/tonight", """{"err":0,"id":"tonight","nodes":[
                {"type":"CELL","cellType":"CONTENT","ordinal":0,"display":{"localisation":[{"title":"Evening News"}]},
                 "interaction":{"select":{"type":"LTVEVENT"}},"additional":{"contentReference":"c1","deliveries":[
                   {"context":"LTV","reference":"ev-1","channelServiceId":"ch1","broadcastStart":"${inMinutes(60)}","broadcastEnd":"${inMinutes(90)}"}]}},
                {"type":"CELL","cellType":"CONTENT","ordinal":1,"display":{"localisation":[{"title":"Quiz Night"}]},
                 "interaction":{"select":{"type":"LTVEVENT"}},"additional":{"contentReference":"c2","deliveries":[
                   {"context":"LTV","reference":"ev-2","channelServiceId":"ch2","broadcastStart":"${inMinutes(120)}","broadcastEnd":"${inMinutes(180)}"}]}},
                {"type":"CELL","cellType":"CONTENT","ordinal":2,"display":{"localisation":[{"title":"Late Movie"}]},
                 "interaction":{"select":{"type":"LTVEVENT"}},"additional":{"contentReference":"c3","deliveries":[
                   {"context":"LTV","reference":"ev-3","channelServiceId":"ch1","broadcastStart":"${inMinutes(240)}","broadcastEnd":"${inMinutes(300)}"}]}},
                {"type":"CELL","cellType":"CONTENT","ordinal":3,"display":{"localisation":[{"title":"Night Match"}]},
                 "interaction":{"select":{"type":"LTVEVENT"}},"additional":{"contentReference":"c4","deliveries":[
                   {"context":"LTV","reference":"ev-4","channelServiceId":"ch2","broadcastStart":"${inMinutes(240)}","broadcastEnd":"${inMinutes(300)}"}]}}]}""")
            // Each cell's content lookup; open counts hits on this path to tell that a tap was
            // answered.
            route("/managetv/tvinfo/content/get?cid=c1", """{"err":0,"idx":0,"tot":1,"con":[{"cid":"c1","typ":"STANDALONE","oti":"Evening News",
                "del":[{"eid":"ev-1","sid":"ch1","sta":"${inMinutes(60)}","end":"${inMinutes(90)}"}]}]}""")
            // Quiz Night is an EPISODE with srd s2, which the series rule is checked to carry as
            // gri.
            route("/managetv/tvinfo/content/get?cid=c2", """{"err":0,"idx":0,"tot":1,"con":[{"cid":"c2","typ":"EPISODE","oti":"Quiz Night",
                "srd":"s2","sea":"3","scn":"4","del":[{"eid":"ev-2","sid":"ch2","sta":"${inMinutes(120)}","end":"${inMinutes(180)}"}]}]}""")
            route("/managetv/tvinfo/content/get?cid=c3", """{"err":0,"idx":0,"tot":1,"con":[{"cid":"c3","typ":"STANDALONE","oti":"Late Movie",
                "del":[{"eid":"ev-3","sid":"ch1","sta":"${inMinutes(240)}","end":"${inMinutes(300)}"}]}]}""")
            route("/managetv/tvinfo/content/get?cid=c4", """{"err":0,"idx":0,"tot":1,"con":[{"cid":"c4","typ":"STANDALONE","oti":"Night Match",
                "del":[{"eid":"ev-4","sid":"ch2","sta":"${inMinutes(240)}","end":"${inMinutes(300)}"}]}]}""")
            // The recorder's Old Film and Cup Final content, for when they are shown and opened in
            // my stuff.
            route("/managetv/tvinfo/content/get?cid=c11", """{"err":0,"idx":0,"tot":1,"con":[{"cid":"c11","typ":"STANDALONE","oti":"Old Film"}]}""")
            route("/managetv/tvinfo/content/get?cid=c12", """{"err":0,"idx":0,"tot":1,"con":[{"cid":"c12","typ":"STANDALONE","oti":"Cup Final"}]}""")
        }
        // The controller is kept so the activity can be taken down at the end.
        val controller = IrisLauncher.logIn(middleware)
        val activity = controller.get()
        // Up to 40 seconds until ch1 is both allowed and subscribed and the recorder's list has
        // been asked for, so the extended info opens with that state loaded.
        IrisLauncher.until(middleware, "the line-up, its subscription and the recordings", seconds = 40) {
            AndroidIrisInterface.getChannelService()?.isChannelIdAllowed("ch1") == true &&
                AndroidIrisInterface.getSubscriptionsService()?.isSubscribedTo("ch1") == true &&
                middleware.hits("/managetv/tvrecord/recordings/filter").isNotEmpty()
        }
        IrisLauncher.until(middleware, "tonight's strip", seconds = 30) { cell(activity, "Evening News") != null }
        idle(1000)

        // The film: its only option, record, is taken at once and the recorder confirms it.
        open(activity, cell(activity, "Evening News")!!, R.id.recordButton)
        button(activity, R.id.recordButton)!!.performClick()
        IrisLauncher.until(middleware, "the recording") { updates().isNotEmpty() }
        // single() throws unless exactly one update was sent; it must name event ev-1 and recorder
        // pvr-1.
        assertTrue(updates().single(), updates().single().contains("\"eid\":\"ev-1\"") && updates().single().contains("\"did\":\"pvr-1\""))
        idle(1000)
        // Once the update's reply is in, the success popup is the latest dialog.
        val confirmation = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.recordings_create_dialog_success),
            confirmation.findViewById<TextView>(R.id.popup_message)!!.text.toString())
        (confirmation as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        backToTheStrip(activity)

        // The episode: record offers the episode or the series, and the series makes a rule.
        open(activity, cell(activity, "Quiz Night")!!, R.id.recordButton)
        button(activity, R.id.recordButton)!!.performClick()
        idle(500)
        // The series option sends createLinkedRecordingParent rather than an update, so updates()
        // stays at one.
        chooseOption(activity.getString(R.string.recording_option_record_series))
        IrisLauncher.until(middleware, "the series rule") { seriesRules().isNotEmpty() }
        assertTrue(seriesRules().single(), seriesRules().single().contains("\"gri\":\"s2\"") && seriesRules().single().contains("series-all"))
        backToTheStrip(activity)

        // The scheduled programme's recording is modified; the recorder's plain reply (no conflict
        // participants) is told as a modification, not as a conflict.
        generateSequence(cell(activity, "Quiz Night")!!.parent) { it.parent }.filterIsInstance<RecyclerView>().first().scrollToPosition(2)
        idle(500)
        // Late Movie is rid 13 in the recorder's list, so the cancel button may show instead of
        // record; the next line taps whichever shows.
        open(activity, cell(activity, "Late Movie")!!, R.id.recordButton, R.id.cancelRecordingButton)
        (button(activity, R.id.cancelRecordingButton) ?: button(activity, R.id.recordButton))!!.performClick()
        idle(500)
        chooseOption(activity.getString(R.string.button_text_modify_record))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Two updates: Evening News's first, then this one, whose eid must be ev-3.
        IrisLauncher.until(middleware, "the modification") { updates().size == 2 }
        assertTrue(updates()[1], updates()[1].contains("\"eid\":\"ev-3\""))
        idle(1000)
        // The same update reply, with no conflict participants, is told with the modify success
        // message.
        assertEquals(activity.getString(R.string.recordings_modify_dialog_success),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.popup_message)!!.text.toString())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        backToTheStrip(activity)

        // The rejected Night Match's options resolve its conflict: the conflict screen lists the
        // recordings it conflicts with, and the user cancels Talk Show on the recorder.
        generateSequence(cell(activity, "Quiz Night")!!.parent) { it.parent }.filterIsInstance<RecyclerView>().first().scrollToPosition(3)
        idle(500)
        open(activity, cell(activity, "Night Match")!!, R.id.recordButton, R.id.cancelRecordingButton)
        (button(activity, R.id.cancelRecordingButton) ?: button(activity, R.id.recordButton))!!.performClick()
        idle(500)
        chooseOption(activity.getString(R.string.button_text_resolve_conflict))
        // Waits until the latest dialog's conflict list has rows; the recId=14 route lists 13 and
        // 16 as its conflict participants.
        IrisLauncher.until(middleware, "the conflicting recordings") {
            ShadowDialog.getLatestDialog()?.findViewById<ListView>(R.id.conflictRecordingList)?.adapter?.isEmpty == false }
        val conflictScreen = ShadowDialog.getLatestDialog()
        val conflicts = conflictScreen.findViewById<ListView>(R.id.conflictRecordingList)!!
        // Half a second for the ListView to make its rows before they are read as children.
        idle(500)
        val rows = (0 until conflicts.childCount).map { conflicts.getChildAt(it) }
        // The rows must name Late Movie and Talk Show in that order, so index 1 below is Talk
        // Show, rid 16.
        assertEquals(listOf("Late Movie", "Talk Show"), rows.map { it.findViewById<TextView>(R.id.textViewRecordingName)!!.text.toString() })
        rows[1].findViewById<View>(R.id.cancelRecordingButton)!!.performClick()
        idle(500)
        // With Talk Show gone Night Match fits on the tuners: the recorder lists no conflict any more.
        middleware.route("/managetv/tvrecord/recordings/get?recId=14", """{"err":0,"rec":[{"stc":0,"rid":14,"eid":"ev-4","sid":"ch2",
            "cid":"c4","did":"pvr-1","sta":"${inMinutes(240)}","dur":3600,"active":true,"conflictParticipants":[]}]}""")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        IrisLauncher.until(middleware, "the cancelled recording") { middleware.hits("/managetv/tvrecord/recordings/delete").isNotEmpty() }
        val cancelled = middleware.hits("/managetv/tvrecord/recordings/delete").single()
        // The one delete so far must name 16, Talk Show's id, in its path.
        assertTrue(cancelled.path!!, cancelled.path!!.contains("16"))
        idle(1000)
        // Looks through every shown dialog, not just the latest, for the delete success message.
        assertTrue(ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.popup_message)?.text?.toString() ==
            activity.getString(R.string.recordings_delete_dialog_success) })
        IrisLauncher.until(middleware, "the conflict screen to close") { !conflictScreen.isShowing }
        backToTheStrip(activity)

        // My stuff lists the recorder's recordings; Old Film's options delete it, once confirmed.
        IrisLauncher.openFromTheDrawer(activity, "My stuff")
        val grid = activity.findViewById<RecyclerView>(R.id.gridViewRecordings)!!
        IrisLauncher.until(middleware, "my recordings") { cell(activity, "Old Film") != null }
        // A set, so the grid's order is not checked, only that exactly these two titles are in it.
        assertEquals(setOf("Old Film", "Cup Final"),
            views(grid).filterIsInstance<SnapshotView>().map { it.contentDescription.toString() }.toSet())
        open(activity, cell(activity, "Old Film")!!, R.id.cancelRecordingButton)
        button(activity, R.id.cancelRecordingButton)!!.performClick()
        idle(500)
        chooseOption(activity.getString(R.string.button_text_delete_recording))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Two deletes now: Talk Show's, then this one, which must name rid 11, Old Film.
        IrisLauncher.until(middleware, "the delete") { middleware.hits("/managetv/tvrecord/recordings/delete").size == 2 }
        val delete = middleware.hits("/managetv/tvrecord/recordings/delete")[1]
        assertTrue(delete.path!!, delete.path!!.contains("11"))
        // Shown dialogs keep the earlier popup, so the count of delete success messages reaches 2
        // only when the second one comes.
        IrisLauncher.until(middleware, "the delete's success") { ShadowDialog.getShownDialogs().count {
            it.findViewById<TextView>(R.id.popup_message)?.text?.toString() == activity.getString(R.string.recordings_delete_dialog_success) } == 2 }
        // Takes the activity down through its lifecycle once every check has passed.
        controller.pause().stop().destroy()
    }

    /**
     * Two starts: the first only fetches the categories, the second shows them.
     */
    @Test
    fun myStuffsFilterOffersTheMiddlewaresCategoriesAtTheNextStart() {
        IrisLauncher.serveTheLogin(middleware, listOf("Home" to "HOME", "My stuff" to "MYSTUFF"))
        with(middleware) {
            // A single recorder among the devices.
            route("/managetv/core/device/get", """{"err":0,"ver":1,"dev":[{"cla":"STB","did":"pvr-1","typ":"Recorder","tun":2,"groupType":"Living room"}]}""")
            // The middleware's categories of content, of version 5, which its polling names.
            route("/iris/versionInfo", """{"res":[{"name":"categories","value":5}],"icc":600}""")
            // Served only for controlvn=5, the version the versionInfo route names; the loc names
            // are what the filter shows.
            route("/managetv/tvinfo/category/get?controlvn=5", """{"err":0,"categories":[{"nam":"sports","loc":[{"nam":"Sports"}]},
                {"nam":"films","loc":[{"nam":"Films"}]}]}""")
        }
        // The first start's polling (at some point of its first period) has the app fetch the categories.
        val first = IrisLauncher.logIn(middleware)
        // The wait ends on any category request whose controlvn parameter is 5.
        IrisLauncher.until(middleware, "the categories of version 5", seconds = 45) {
            middleware.hits("/managetv/tvinfo/category/get").any { it.requestUrl!!.queryParameter("controlvn") == "5" } }
        idle(500)

        // At the next start, alice still logged in, my stuff's filter offers them between all and the
        // manual recordings.
        IrisLauncher.restart(first)
        // A new ApplicationActivity is built and set up as the next start, with the login kept
        // from the first start.
        val controller = Robolectric.buildActivity(ApplicationActivity::class.java).setup()
        val activity = controller.get()
        // Up to 30 seconds until the settings button exists and the drawer's adapter has a group
        // whose section title is My stuff, so openFromTheDrawer can find it.
        IrisLauncher.until(middleware, "the main screen's my stuff", 30) { activity.findViewById<View>(R.id.settingsButton) != null &&
            IrisLauncher.menu(activity).expandableListAdapter?.let { m -> (0 until m.groupCount).any { (m.getGroup(it) as MenuItemModel).section.title == "My stuff" } } == true }
        IrisLauncher.openFromTheDrawer(activity, "My stuff")
        // The filter's labels as strings, null until the selector and its list adapter exist.
        val categories = { activity.findViewById<SelectorView>(R.id.categorySelector)?.listView?.adapter?.let { a -> (0 until a.count).map { a.getItem(it).toString() } } }
        // Four labels: all, the two middleware categories and manual.
        IrisLauncher.until(middleware, "my stuff's categories") { categories()?.size == 4 }
        // Sports and Films sit between the all and manual entries, in the order the middleware
        // gave them.
        assertEquals(listOf(activity.getString(R.string.rec_filter_all), "Sports", "Films", activity.getString(R.string.rec_filter_manual)), categories())
        // Closes the second start's activity through its lifecycle.
        controller.pause().stop().destroy()
    }
}
