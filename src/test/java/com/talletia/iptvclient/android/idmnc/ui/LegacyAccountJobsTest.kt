/*
 * Runs whole account flows of the legacy app as a user would. Each test begins at SplashActivity,
 * either as a new visitor or with a saved signed-in session. next() turns each intent a screen
 * starts into a real Robolectric activity, and views are tapped by id. A map from path to canned
 * body feeds the MockWebServer dispatcher. setUp stores the visitor, version and homepage answers
 * that every start needs, and each test adds its own before reaching the screen that calls them.
 * Controllers of the screens walked through are kept in opened, so tearDown can destroy them
 * newest first.
 */
package com.talletia.iptvclient.android.idmnc.ui

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.facebook.internal.FacebookInitProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.squareup.picasso.PicassoProvider
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.LoginRegisterActivity
import com.talletia.iptvclient.android.idmnc.ui.detailebook.DetailEbookActivity
import com.talletia.iptvclient.android.idmnc.ui.ebook.EbookFragment
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.more.MoreFragment
import com.talletia.iptvclient.android.idmnc.ui.onboarding.StepperOnBoardingActivity
import com.talletia.iptvclient.android.idmnc.ui.profile.editprofile.EditProfileActivity
import com.talletia.iptvclient.android.idmnc.ui.profilephoto.ProfilePhotoSheetFragment
import com.talletia.iptvclient.android.idmnc.ui.splashscreen.SplashActivity
import id.cyvobex.network.models.legacy.User
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Account jobs of the legacy app, each from the launcher (SplashActivity) and the main screen's
 * taps, against a MockWebServer that answers by path (anything unknown gets 503): sign-in from the
 * More page (Google, an e-mail without an account), the profile photo, the referral code, the
 * e-book detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["retrofit2"])
class LegacyAccountJobsTest {

    companion object {
        /**
         * Read when the companion is initialised, so restoreVmName can put back the JVM's own
         * value.
         */
        private val vmName = System.getProperty("java.vm.name")

        /** Retrofit calls back on the main thread, as on a device (see LegacyScreensTest). */
        @JvmStatic
        @BeforeClass
        fun runCallbacksOnTheMainThreadAsOnADevice() {
            // Retrofit reads this property to pick its platform and callback executor. It is set
            // at class level so it is in place before any test makes a call.
            System.setProperty("java.vm.name", "Dalvik")
        }

        @JvmStatic
        @AfterClass
        fun restoreVmName() {
            // Restored so other test classes in the same JVM see the real VM name.
            System.setProperty("java.vm.name", vmName)
        }
    }

    private val server = MockWebServer()
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Maps a request path, without its query, to the answer for it. A later answer() call for the
     * same path replaces the earlier one, so a test can change what the server says partway
     * through.
     */
    private val answers = mutableMapOf<String, MockResponse>()
    /**
     * Holds the screens opened by the splash start and by next(), oldest first.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // The query string is dropped, so "/x?page=2" gets the answer stored for "/x". Each
            // request gets its own clone. Any path with no answer gets 503, so a call the test did
            // not plan for fails at once rather than hanging.
            override fun dispatch(request: RecordedRequest): MockResponse =
                answers[request.path!!.substringBefore('?')]?.clone() ?: MockResponse().setResponseCode(503)
        }
        server.start()
        System.setProperty("cyvobex.server.url", server.url("/").toString())
        // The manifest's providers, which a device starts with the app.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // A fresh visitor token and a stable version let every start get past the splash screen
        // without a dialog.
        answer("/api/v1/visitor", """{"status":{"code":0},"data":{"access_token":"visitor-9"}}""")
        answer("/api/v1/versioning/version-status", """{"status":{"code":0,"message_server":"stable","message_client":""}}""")
        // The home tab the main screen opens on: no clusters.
        answer("/api/v1/contents/homepage", """{"status":{"code":0},"data":[]}""")
    }

    @After
    fun tearDown() {
        // Runs newest first, each inside runCatching. A screen that is already finished or fails
        // on the way down cannot stop the others, or the server, from being shut down.
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        System.clearProperty("cyvobex.server.url")
        server.shutdown()
    }

    private fun answer(path: String, body: String) {
        answers[path] = MockResponse().setBody(body)
    }

    /**
     * Polls like the loop in LegacyCoreTest: 100 ms of looper time and 50 ms of real sleep per
     * round, for up to 15 s. The description only names the wait in the failure message.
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

    /** Waits for [from] to start [screen], and opens it with the intent it was given. */
    private fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        // nextStartedActivity removes one intent per call and returns null when none are left.
        // generateSequence stops at null, so each poll drains every started intent and keeps the
        // first one for [screen]. For example, if the splash started another screen and then
        // MainActivity, the first intent is dropped and MainActivity's is kept. Dropped intents
        // are gone for good.
        var intent: Intent? = null
        idleUntil("${screen.simpleName} to open") {
            intent = generateSequence { shadowOf(from).nextStartedActivity }
                .firstOrNull { it.component?.className == screen.name }
            intent != null
        }
        // Built with the captured intent, so its extras reach the new screen. The controller joins
        // opened before setup(), so it is torn down even if setup throws.
        return Robolectric.buildActivity(screen, intent).also { opened += it }.setup().get()
    }

    /** A first start: the splash screen, the onboarding's skip, the main screen. */
    private fun startAsVisitor(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).also { opened += it }.setup().get()
        val onboarding = next(splash, StepperOnBoardingActivity::class.java)
        // The skip is held back until the visitor token is stored, so the main screen starts with
        // a token.
        idleUntil("the visitor token") { AuthSession(context).isVisitorUser && AuthSession(context).token.isNotEmpty() }
        onboarding.findViewById<View>(R.id.tv_skip_intro)!!.performClick()
        return next(onboarding, MainActivity::class.java)
    }

    /** The More tab's page, once shown. */
    private fun more(main: MainActivity): View? =
        main.supportFragmentManager.fragments.filterIsInstance<MoreFragment>().firstOrNull()?.view

    /** The More tab's sign-in button, which a visitor sees once the profile is in. */
    private fun signInFromMore(main: MainActivity): IntroductionAuthActivity {
        // Setting the selected item behaves like a tap on the More tab.
        main.bottomNav.selectedItemId = R.id.bottom_more
        // Waits until the button is actually shown, not just present in the layout.
        idleUntil("the sign-in button") { more(main)?.findViewById<View>(R.id.btn_sign_in)?.isShown == true }
        more(main)!!.findViewById<View>(R.id.btn_sign_in)!!.performClick()
        return next(main, IntroductionAuthActivity::class.java)
    }

    /**
     * A start with the session a sign-in by e-mail leaves (as EmailPhoneNewFragment saves it):
     * the splash screen, then the main screen.
     */
    private fun startSignedIn(): MainActivity {
        // Writes the session straight into the preferences, so the splash starts as a signed-in
        // member with no sign-in screens.
        AuthSession(context).apply {
            saveToken("user-7", true)
            saveVisitorUser(false)
            setLoginLabel("email")
        }
        UserSession(context).saveToken(User().apply { id = "7"; email = "budi@example.com" })
        // Answered before the splash, since the main screen may ask for the profile as soon as it
        // opens.
        answer("/api/v/profile/info", memberProfile)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).also { opened += it }.setup().get()
        return next(splash, MainActivity::class.java)
    }

    /** The More tab, once the member's profile is in. */
    private fun moreTab(main: MainActivity): View {
        main.bottomNav.selectedItemId = R.id.bottom_more
        // The profile's name showing on the page proves the profile request was answered and
        // bound.
        idleUntil("the member's profile") { more(main)?.findViewById<TextView>(R.id.tv_name)?.text.toString() == "Budi" }
        return more(main)!!
    }

    private val memberProfile = """{"status":{"code":0},"data":{"id":"7","name":"Budi","email":"budi@example.com",
        "referal_code":"BUDI7"}}"""

    private val visitorProfile = """{"status":{"code":0},"data":{"id":"0","name":"Tamu","email":"tamu@example.com"}}"""

    @Test
    fun googleSignInMakesTheVisitorAMember() {
        answer("/api/v/profile/info", visitorProfile)
        // The Google identity answer gives the member token both at the top level and under data,
        // with a user id and empty bundles.
        answer("/api/v4/identity/google", """{"status":{"code":0},"access_token":"user-7","data":{"access_token":"user-7",
            "user":{"id":"7"},"catchup_bundle":[],"content_bundle":[]}}""")
        val intro = signInFromMore(startAsVisitor())
        intro.findViewById<View>(R.id.btn_google)!!.performClick()
        // Google's sign-in screen answers with the account chosen.
        val signIn = shadowOf(intro).nextStartedActivity
        val account = GoogleSignInAccount.fromAccount(Account("budi@gmail.com", "com.google"))
        shadowOf(intro).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        val main = next(intro, MainActivity::class.java)
        // The visitor token from setUp has been replaced by the one in the Google answer.
        assertEquals("user-7", AuthSession(context).token)
        assertFalse(AuthSession(context).isVisitorUser)
        // The More page now shows the member's toolbar, not the sign-in one.
        answer("/api/v/profile/info", memberProfile)
        main.bottomNav.selectedItemId = R.id.bottom_more
        idleUntil("the member's name") { more(main)?.findViewById<TextView>(R.id.tv_name)?.text.toString() == "Budi" }
        assertEquals(View.VISIBLE, more(main)!!.findViewById<View>(R.id.default_toolbar)!!.visibility)
        assertFalse(more(main)!!.findViewById<View>(R.id.btn_sign_in)!!.isShown)
    }

    @Test
    fun anEmptyFieldIsReportedAndAnEmailWithoutAnAccountIsHandedOnAndReportedNotFound() {
        answer("/api/v/profile/info", visitorProfile)
        answer("/api/v1/auth/check-login-type", """{"status":{"code":0},"data":{"has_setup_password":false}}""")
        val intro = signInFromMore(startAsVisitor())
        // Continue with an empty field shows the error on the same screen and starts nothing.
        intro.findViewById<View>(R.id.btn_continue)!!.performClick()
        val introError = intro.findViewById<TextView>(R.id.tv_error_message)!!
        assertTrue(introError.isShown)
        assertEquals(intro.getString(R.string.error_phone_number_empty), introError.text.toString())
        // The field named for a phone number also takes an e-mail address.
        intro.findViewById<EditText>(R.id.et_phone)!!.setText("siti@example.com")
        intro.findViewById<View>(R.id.btn_continue)!!.performClick()
        val login = next(intro, LoginRegisterActivity::class.java)
        // The address typed on the first screen is in the field.
        assertEquals("siti@example.com", login.findViewById<EditText>(R.id.et_email_phone)!!.text.toString())
        // With the address filled in, Next reports it as not found, based on the server's answers.
        login.findViewById<View>(R.id.btn_next)!!.performClick()
        val error = login.findViewById<TextView>(R.id.tv_error)!!
        // Waits for the text as well as the visibility, since the view may be shown before the
        // answer is set.
        idleUntil("the answer") { error.visibility == View.VISIBLE && error.text.isNotEmpty() }
        assertEquals(login.getString(R.string.email_not_found), error.text.toString())
        // Next with the field emptied tells that, not the last answer.
        login.findViewById<EditText>(R.id.et_email_phone)!!.setText("")
        // The check on the empty field runs at once, with no wait, and replaces the earlier
        // message in the same view.
        login.findViewById<View>(R.id.btn_next)!!.performClick()
        assertEquals(login.getString(R.string.warning_email_empty), error.text.toString())
        // The sign-in screen stays open after both errors.
        assertFalse(login.isFinishing)
    }

    @Test
    fun theProfilePhotoIsChangedFromTheGallery() {
        // Answered before the start, so the upload can succeed.
        answer("/api/v/profile/update-picture", """{"status":{"code":0,"message_client":"Tersimpan"}}""")
        val main = startSignedIn()
        // Tapping the user info on the More page opens the profile editor.
        moreTab(main).findViewById<View>(R.id.tv_user_info)!!.performClick()
        val edit = next(main, EditProfileActivity::class.java)
        idleUntil("the profile") { edit.findViewById<TextView>(R.id.tv_name)!!.text.toString() == "Budi" }
        edit.findViewById<View>(R.id.layout_photo)!!.performClick()
        // Lets the pending fragment transaction run, so the sheet is added before it is looked up.
        // single() also fails if two sheets were added.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = edit.supportFragmentManager.fragments.filterIsInstance<ProfilePhotoSheetFragment>().single()
        sheet.requireView().findViewById<View>(R.id.layout_galery)!!.performClick()
        // The gallery answers with the picture chosen.
        val gallery = shadowOf(edit).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        // Any bytes will do. The file sits in the app's cache directory, so its file URI can be
        // read back.
        val photo = File(context.cacheDir, "budi.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val popup = edit.findViewById<TextView>(R.id.popup_text_message)!!
        idleUntil("the upload") { popup.isShown }
        assertEquals(edit.getString(R.string.text_success_upload_profile), popup.text.toString())
        // takeRequest with a zero timeout returns null once no request is left, which ends the
        // sequence. Earlier requests such as the visitor and profile calls are skipped, and
        // first() fails if the upload was never sent.
        val upload = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.first { it.path == "/api/v/profile/update-picture" }
        // The multipart body names the part after the chosen file.
        assertTrue(upload.body.readUtf8().contains("filename=\"budi.jpg\""))

        // The sheet comes back when its screen is recreated.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ProfilePhotoSheetFragment.newInstance(true, edit).show(host.get().supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        host.recreate()
        // After recreate the FragmentManager must restore the sheet exactly once: not lost, not
        // duplicated.
        assertEquals(1, host.get().supportFragmentManager.fragments.filterIsInstance<ProfilePhotoSheetFragment>().size)
    }

    @Test
    fun theReferralCodeAnswerIsShownOnTheMorePage() {
        val main = startSignedIn()
        val more = moreTab(main)
        val popup = more.findViewById<TextView>(R.id.popup_text_message)!!
        // Stores the voucher answer before typing, so the tap gets it. Then 4 s of looper time
        // pass before the next code. Otherwise the next wait could pass on this popup, which is
        // still showing its old text.
        fun redeem(code: String, answer: String): String {
            answer("/api/v1/voucher", answer)
            more.findViewById<EditText>(R.id.et_referral_code)!!.setText(code)
            more.findViewById<View>(R.id.btn_redeem_referral)!!.performClick()
            idleUntil("the answer to $code") { popup.isShown && popup.text.isNotEmpty() }
            val shown = popup.text.toString()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            return shown
        }
        // Both a success (code 0) and a refusal (code 40) show the server's message_client text
        // unchanged.
        assertEquals("Kode berhasil dipakai", redeem("TEMAN1", """{"status":{"code":0,"message_client":"Kode berhasil dipakai"}}"""))
        assertEquals("Kode sudah dipakai", redeem("TEMAN2", """{"status":{"code":40,"message_client":"Kode sudah dipakai"}}"""))
    }

    @Test
    fun anEbookDetailShowsItsDescription() {
        answer("/api/v1/ebooks/lastupdate", """{"last_updated":1767225600}""")
        // The cluster's api_url is a relative path, and it resolves to the answered
        // "/api/v1/ebooks/cluster/4".
        answer("/api/v1/ebooks/clusters", """{"status":{"code":0},"data":[
            {"id":4,"title":"Novel","type":"default","api_url":"api/v1/ebooks/cluster/4"}]}""")
        answer("/api/v1/ebooks/cluster/4", """{"status":{"code":0},"data":[
            {"id":"b1","title":"Laskar Pelangi","type":"Books"},{"id":"b2","title":"Bumi Manusia","type":"Books"}]}""")
        answer("/api/v1/ebooks/top_banners", """{"status":{"code":0},"data":[
            {"id":"b1","type":"11","title":"Laskar Pelangi"},{"id":"b2","type":"11","title":"Bumi Manusia"}]}""")
        // Only b1's detail is answered, since a tap on the slider is expected to open the first
        // banner. The description arrives as HTML.
        answer("/api/v1/ebooks/ebook/detail/b1", """{"success":true,"code":0,"data":{"image_url":"",
            "extended_details":"<p>Kisah <b>sepuluh</b> anak Belitung.</p>","deeplink_url":"app://ebook/b1"}}""")
        val main = startSignedIn()
        moreTab(main).findViewById<View>(R.id.linear_action_ebook)!!.performClick()
        // Looked up afresh on each call, because the e-book fragment and its view exist only after
        // the tap.
        fun banner() = main.supportFragmentManager.fragments.filterIsInstance<EbookFragment>().firstOrNull()
            ?.view?.findViewById<View>(R.id.slider_image)
        idleUntil("the e-book banners") { banner() != null }
        banner()!!.performClick()
        val detail = next(main, DetailEbookActivity::class.java)
        val description = detail.findViewById<TextView>(R.id.tv_description)!!
        idleUntil("the description") { description.text.isNotEmpty() }
        // The HTML tags are gone from the shown text. trim() drops the line breaks that converting
        // HTML to text can add after a paragraph.
        assertEquals("Kisah sepuluh anak Belitung.", description.text.toString().trim())
    }
}
