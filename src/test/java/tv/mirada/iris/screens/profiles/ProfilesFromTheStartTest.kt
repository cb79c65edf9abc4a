package tv.mirada.iris.screens.profiles

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceGroupAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.purchases.IrisLauncher
import tv.mirada.iris.android.televisa.purchases.IrisLauncher.allViews
import tv.mirada.iris.android.televisa.purchases.IrisLauncher.idle
import tv.mirada.iris.android.televisa.purchases.IrisLauncher.layOut
import tv.mirada.iris.android.televisa.purchases.IrisLauncher.until
import tv.mirada.iris.android.televisa.purchases.IrisLauncher.views
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.screens.elements.cell.SnapshotView
import tv.mirada.iris.screens.profiles.view.ProfileDetailFragmentHandheld
import tv.mirada.iris.screens.profiles.view.ProfileNameFragment
import tv.mirada.iris.screens.profiles.view.dialogs.CreateProfileDialog

/**
 * Profiles from the Iris launcher, through the program's own start and the welcome screen's
 * login. They are off in this version until a test subscriber switches them on in the settings;
 * the profile service is built at the next start of the app, which opens, with the user still
 * logged in, on the profile selection. The middleware is a MiddlewareTestServer.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilesFromTheStartTest {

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
    fun freshServices() {
        middleware.requests.clear()
        IrisLauncher.freshServices()
    }

    /**
     * The launcher is closed even when a test fails, so its screen receivers go with it; the
     * profiles switch, which the app's preferences keep in memory for the process, goes off again.
     */
    @After
    fun stopServices() {
        launcher?.pause()?.stop()?.destroy()
        (Assemblers.profilesPreferences() as ProfilesPreferencesImpl).resetProfilePreferences()
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
    }

    /** The account's profiles: Anna, an adult, and Ben, a minor whose profile is locked by his PIN 1234. */
    private fun serveTheAccount() {
        IrisLauncher.serveTheLogin(middleware, listOf("Home" to "HOME"))
        // A test subscriber, whose settings offer the profiles switch; 4321 is the household PIN.
        middleware.route("/managetv/core/subscriber/get", """{"err":0,"subscriberId":"sub-1","usage":"Test","pin":"4321",
            "lastModified":"2024-01-02T03:04:05.678Z"}""")
        middleware.route("/user/profiles", """{"maxProfiles":4,"profiles":[
            {"id":"p1","name":"Anna","type":"ADULT","avatarId":"a1","lastModified":"2024-01-02T03:04:05.678Z"},
            {"id":"p2","name":"Ben","type":"MINOR","avatarId":"a2","parentalRating":1,"requiresPin":true,"pinCode":"1234",
             "lastModified":"2024-01-02T03:04:05.678Z"}]}""")
        middleware.route("/user/avatarCategories", """{"categories":[{"localisation":[{"language":"eng","name":"Animals"}],
            "avatars":[{"avatarId":"a1","imgLnks":{"url":"/img/a1.png"}},{"avatarId":"a2","imgLnks":{"url":"/img/a2.png"}}]}]}""")
    }

    /**
     * Logs in, switches the profiles on in the settings and starts the app anew, which opens on
     * the profile selection, whose grid is given back.
     */
    private fun profilesOn(): RecyclerView {
        var activity = IrisLauncher.logIn(middleware).also { launcher = it }.get()
        activity.findViewById<View>(R.id.settingsButton)!!.performClick()
        val settings = { activity.findViewById<RecyclerView>(androidx.preference.R.id.recycler_view) }
        until(middleware, "the settings") { settings()?.adapter?.itemCount ?: 0 > 0 }
        val profilesSwitch = settingsRow(settings()!!, "enableProfilePreference").let { views<SwitchCompat>(it).single() }
        profilesSwitch.performClick()
        idle(500)

        activity = IrisLauncher.restart(launcher!!).also { launcher = it }.get()
        until(middleware, "the profile selection") { activity.findViewById<View>(R.id.list_profiles)?.isShown == true }
        val grid = activity.findViewById<RecyclerView>(R.id.list_profiles)!!
        until(middleware, "the profiles") { grid.adapter?.itemCount ?: 0 > 0 }
        layOut(grid)
        return grid
    }

    /** The settings row of the given key, scrolled to the top of a short list so that only it and its next rows are made. */
    private fun settingsRow(list: RecyclerView, key: String): View {
        val adapter = list.adapter as PreferenceGroupAdapter
        val position = (0 until adapter.itemCount).first { adapter.getItem(it)?.key == key }
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 120)
        return list.layoutManager!!.findViewByPosition(position)!!
    }

    private fun layOutLong(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 6000)
    }

    private fun names(grid: RecyclerView) = (0 until grid.childCount).mapNotNull {
        grid.getChildAt(it).findViewById<TextView>(R.id.profileName)?.text?.toString()?.takeIf { name -> name.isNotEmpty() }
    }

    private fun cell(grid: RecyclerView, name: String) = (0 until grid.childCount).map { grid.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.profileName)?.text?.toString() == name }

    /** Types the PIN into the PIN popup on show and confirms it. */
    private fun enterPin(pin: String) {
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<EditText>(R.id.password_popup_label_edittext)!!.setText(pin)
        ((popup as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)
            ?: (popup as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick()
        idle(500)
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun theSelectionAtTheNextStartOpensAProfileLockedByItsPinOnlyWithThatPin() {
        serveTheAccount()
        val grid = profilesOn()
        val activity = launcher!!.get()
        assertEquals(listOf("Anna", "Ben"), names(grid))
        // Ben's cell carries the lock of his PIN.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf("Anna", "Ben").map { cell(grid, it).findViewById<View>(R.id.profileLock)!!.visibility })

        // A wrong PIN is refused: the error popup asks again, and the selection stays.
        cell(grid, "Ben").performClick()
        idle(500)
        enterPin("0000")
        val retry = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.PROFILE_PERSONAL_PIN_ERROR_TITLE),
            retry.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals(null, (AndroidIrisInterface.profileService as tv.mirada.iris.android.androidinterface.service.ProfileRepository).getActiveProfile())

        // Ben's own PIN opens his profile and the home page.
        retry.findViewById<EditText>(R.id.edit_text_pin)!!.setText("1234")
        retry.findViewById<View>(R.id.buttonThird)!!.performClick()
        until(middleware, "the home page") { activity.supportFragmentManager.fragments.none { it.javaClass.simpleName == "SelectProfileFragmentHandheld" } &&
            activity.findViewById<View>(R.id.settingsButton) != null }
        assertEquals("Ben", (AndroidIrisInterface.profileService as tv.mirada.iris.android.androidinterface.service.ProfileRepository).getActiveProfile()?.name)
    }

    @Test
    fun aProfileCreatedFromTheSelectionIsMadeOnTheMiddleware() {
        serveTheAccount()
        val grid = profilesOn()
        val activity = launcher!!.get()

        // The new profile's name, then its avatar from the middleware's avatars.
        (0 until grid.childCount).map { grid.getChildAt(it) }.single { it.findViewById<View>(R.id.add_profile_button) != null }.performClick()
        val createDialog = { activity.supportFragmentManager.fragments.firstNotNullOfOrNull {
            it.childFragmentManager.findFragmentByTag("CREATE_NEW_PROFILE") as? CreateProfileDialog } }
        until(middleware, "the new profile's dialog") { createDialog()?.dialog?.isShowing == true }
        val create = createDialog()!!.dialog as androidx.appcompat.app.AlertDialog
        create.findViewById<EditText>(R.id.nameEditText)!!.setText("Carla")
        create.findViewById<View>(R.id.avatarImage)!!.performClick()
        until(middleware, "the avatars") { createDialog()!!.avatarDialog?.isShowing == true }
        val avatars = views<RecyclerView>(createDialog()!!.avatarDialog!!.window!!.decorView).single()
        layOut(avatars)
        assertEquals(2, avatars.childCount)
        avatars.getChildAt(1).performClick()
        idle(300)
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until(middleware, "the new profile's screen") { activity.findViewById<View>(R.id.done_button)?.isShown == true }

        // The middleware creates it.
        middleware.route("/user/profiles", 200 to """{"id":"p3","name":"Carla","type":"ADULT","avatarId":"a2","lastModified":"2024-01-03T03:04:05.678Z"}""",
            200 to """{"maxProfiles":4,"profiles":[
            {"id":"p1","name":"Anna","type":"ADULT","avatarId":"a1","lastModified":"2024-01-02T03:04:05.678Z"},
            {"id":"p2","name":"Ben","type":"MINOR","avatarId":"a2","parentalRating":1,"requiresPin":true,"pinCode":"1234","lastModified":"2024-01-02T03:04:05.678Z"},
            {"id":"p3","name":"Carla","type":"ADULT","avatarId":"a2","lastModified":"2024-01-03T03:04:05.678Z"}]}""")
        activity.findViewById<View>(R.id.done_button)!!.performClick()
        until(middleware, "the profile's creation") { middleware.requests.any { it.method == "POST" && it.path == "/user/profiles" } }
        val body = middleware.requests.single { it.method == "POST" && it.path == "/user/profiles" }.body.readUtf8()
        assertTrue(body, body.contains("\"name\":\"Carla\"") && body.contains("\"avatarId\":\"a2\""))

        // The selection comes back with the account's profiles, the new one among them.
        val selection = { activity.findViewById<RecyclerView>(R.id.list_profiles)?.takeIf { it.isShown } }
        until(middleware, "the selection with the new profile") { selection()?.let { layOut(it); names(it) } == listOf("Anna", "Ben", "Carla") }
    }

    @Test
    fun aTitleAboveAMinorsAgeOpensOnlyWithTheHouseholdPin() {
        serveTheAccount()
        // Two films: one for all (rating 0), one for adults (2, above Ben's 1).
        IrisLauncher.serveTheLogin(middleware, listOf("Home" to "HOME"), films = listOf("Paper Kites" to "m4", "Night Shift" to "m6"),
            ratings = mapOf("m4" to 0, "m6" to 2))
        middleware.route("/managetv/tvinfo/content/get", """{"err":0,"idx":0,"tot":1,"con":[{"cid":"m6","typ":"STANDALONE","oti":"Night Shift"}]}""")
        val grid = profilesOn()
        val activity = launcher!!.get()
        cell(grid, "Ben").performClick()
        idle(500)
        enterPin("1234")
        val strip = { activity.findViewById<RecyclerView>(R.id.stripRecyclerView) }
        until(middleware, "Ben's home page", 30) { strip()?.let { views<SnapshotView>(it).size } == 2 }

        // The adults' film asks for the household PIN; a wrong one opens nothing.
        views<SnapshotView>(strip()!!).single { it.contentDescription == "Night Shift" }.performClick()
        idle(500)
        enterPin("0000")
        until(middleware, "the wrong PIN's error") { ShadowDialog.getShownDialogs().any { d -> d.isShowing &&
            views<TextView>(d.window!!.decorView).any { it.text.toString() == activity.getString(R.string.parental_control_error_popup_title) } } }
        assertTrue(middleware.hits("/managetv/tvinfo/content/get").isEmpty())

        // The household PIN of the subscriber opens it.
        views<SnapshotView>(strip()!!).single { it.contentDescription == "Night Shift" }.performClick()
        idle(500)
        enterPin("4321")
        until(middleware, "the film's extended info") {
            activity.findViewById<View>(R.id.titleLayout)?.findViewById<TextView>(R.id.title)?.text?.toString() == "Night Shift"
        }
    }

    @Test
    fun aProfileIsRenamedAndDeletedInTheSettings() {
        serveTheAccount()
        val grid = profilesOn()
        val activity = launcher!!.get()
        cell(grid, "Anna").performClick()
        until(middleware, "Anna's home page", 30) { activity.findViewById<View>(R.id.settingsButton) != null }
        activity.findViewById<View>(R.id.settingsButton)!!.performClick()
        val settings = { activity.findViewById<RecyclerView>(androidx.preference.R.id.recycler_view) }
        until(middleware, "the settings") { settings()?.adapter?.itemCount ?: 0 > 0 }
        settingsRow(settings()!!, "profilesPreference").performClick()
        val manage = { activity.findViewById<RecyclerView>(R.id.rec_view_prof_manage) }
        until(middleware, "the profiles to manage") { manage()?.adapter?.itemCount == 2 }
        layOutLong(manage()!!)
        assertEquals(listOf("Anna", "Ben"), (0 until manage()!!.childCount).map {
            manage()!!.getChildAt(it).findViewById<TextView>(R.id.profileName)!!.text.toString() })

        // Anna's name is changed on her profile's page.
        manage()!!.getChildAt(0).performClick()
        val detail = { fragments(activity.supportFragmentManager)
            .filterIsInstance<ProfileDetailFragmentHandheld>().firstOrNull()?.view?.let { views<RecyclerView>(it).firstOrNull() } }
        until(middleware, "Anna's profile") { detail()?.adapter?.itemCount ?: 0 > 0 }
        middleware.route("/user/profiles/p1", """{"id":"p1","name":"Annie","type":"ADULT","avatarId":"a1","lastModified":"2024-01-04T03:04:05.678Z"}""")
        settingsRow(detail()!!, "profileName").performClick()
        val nameField = { fragments(activity.supportFragmentManager)
            .filterIsInstance<ProfileNameFragment>().firstOrNull()?.view?.findViewById<EditText>(R.id.profileName) }
        until(middleware, "the name's page") { nameField()?.isShown == true }
        assertEquals("Anna", nameField()!!.text.toString())
        nameField()!!.setText("Annie")
        nameField()!!.onEditorAction(EditorInfo.IME_ACTION_DONE)
        until(middleware, "the new name") { middleware.requests.any { it.method == "PUT" && it.path == "/user/profiles/p1" } }
        val renamed = middleware.requests.single { it.method == "PUT" && it.path == "/user/profiles/p1" }.body.readUtf8()
        assertTrue(renamed, renamed.contains("\"name\":\"Annie\""))
        // Back from the name's page and Anna's page to the profiles.
        activity.onBackPressed()
        idle(500)
        if (manage()?.isShown != true) activity.onBackPressed()
        until(middleware, "the profiles to manage again") { manage()?.isShown == true }

        // Ben's profile is deleted on the middleware from his page, once confirmed.
        middleware.route("/user/profiles", """{"maxProfiles":4,"profiles":[
            {"id":"p1","name":"Annie","type":"ADULT","avatarId":"a1","lastModified":"2024-01-04T03:04:05.678Z"}]}""")
        middleware.route("/user/profiles/p2", "")
        layOutLong(manage()!!)
        manage()!!.getChildAt(1).performClick()
        until(middleware, "Ben's profile") { detail()?.adapter?.itemCount ?: 0 > 0 }
        settingsRow(detail()!!, "deleteProfile").performClick()
        idle(500)
        val confirm = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().single { d -> d.isShowing &&
            views<TextView>(d.window!!.decorView).any { it.text.toString() == activity.getString(R.string.PROFILE_DELETE_MESSAGE) } }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until(middleware, "the deletion") { middleware.requests.any { it.method == "DELETE" && it.path == "/user/profiles/p2" } }
    }
}
