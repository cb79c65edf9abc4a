/*
 * Drives the legacy start-up code under Robolectric against a MockWebServer, whose address reaches
 * the app through the "cyvobex.server.url" system property. Each splash case queues two answers,
 * the visitor token and then the version status. MockWebServer serves queued answers in order, so
 * the test relies on the splash screen asking in that order. The test then polls the main looper
 * until a dialog or a started activity shows up. The routing tests start each case from a bare
 * Activity and read back the one intent it fired. The push test feeds RemoteMessages straight into
 * the FCM service and inspects the JobScheduler's pending jobs.
 */
package com.talletia.iptvclient.android.idmnc.helpers

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import com.talletia.iptvclient.android.idmnc.R
import android.app.job.JobScheduler
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.syleza.sdk.NotificationJobIntentService
import com.talletia.iptvclient.android.idmnc.firebase.notification.fcm.NowFirebaseMessagingService
import com.talletia.iptvclient.android.idmnc.helpers.deeplink.DeeplinkHandler
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.ui.detailseries.DetailSeriesActivity
import com.talletia.iptvclient.android.idmnc.ui.download.DownloadActivity
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.onboarding.StepperOnBoardingActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription.UpgradeSubscriptionActivity
import com.talletia.iptvclient.android.idmnc.ui.splashscreen.SplashActivity
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog

/**
 * The legacy core the start rests on: the splash screen's version rules (VersionCodeManager),
 * ActivityUtils.openBrisaZa's choice of the next screen, and DeeplinkHandler's routing; and the
 * FCM service's hand-over of QG push messages.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyCoreTest {

    private val server = MockWebServer()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start()
        // Set after start(), because url() needs the port the server bound.
        System.setProperty("cyvobex.server.url", server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Cleared before shutdown, so no later test in the same JVM picks up this server's
        // address.
        System.clearProperty("cyvobex.server.url")
        server.shutdown()
    }

    private fun json(body: String) = MockResponse().setBody(body)

    /**
     * Each round advances the main looper by 100 ms of virtual time, then sleeps 50 ms of real
     * time so network threads can deliver their answers. It gives up after 15 s of wall time,
     * which is at most about 300 rounds. The activity serves only to label the failure.
     */
    private fun idleUntil(activity: Activity, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out on ${activity.javaClass.simpleName}")
    }

    private fun splashWithVersion(status: String): Activity {
        server.enqueue(json("""{"data":{"access_token":"visitor-1"}}"""))
        server.enqueue(json("""{"status":{"code":0,"message_server":"$status","message_client":"please update"}}"""))
        // setup() takes the splash through create and resume. The token and version answers arrive
        // afterwards, on later looper rounds.
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    @Test
    fun splashVersionRules() {
        // With first install cleared, a visitor is not sent to onboarding (see the openBrisaZa
        // test below). The splash can then go on to the main screen.
        UserSession(context).setFirstInstall(false)
        // An obsolete version stops the start on a one-button dialog whose button opens the store.
        val obsolete = splashWithVersion("obsolete")
        idleUntil(obsolete) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // Nothing may start before the user answers the dialog.
        assertNull(shadowOf(obsolete).peekNextStartedActivity())
        // The obsolete dialog hides the "yes" button, so "no" is the only way on.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btn_dialog_yes)!!.visibility)
        dialog.findViewById<View>(R.id.btn_dialog_no)!!.performClick()
        // The store link carries the app's own package. The splash finishes, so the outdated app
        // cannot be used.
        assertEquals("market://details?id=com.talletia.iptvclient.android.idmnc", shadowOf(obsolete).nextStartedActivity.dataString)
        assertTrue(obsolete.isFinishing)

        // An optional one offers both; "continue" goes on into the app.
        val optional = splashWithVersion("optional")
        // The obsolete dialog may still be reported as the latest one, so the wait needs a
        // different dialog that is showing.
        idleUntil(optional) { ShadowDialog.getLatestDialog()?.let { it.isShowing && it !== dialog } == true }
        val two = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, two.findViewById<View>(R.id.btn_dialog_yes)!!.visibility)
        // On the optional dialog the same "no" button is the one that continues into the app.
        two.findViewById<View>(R.id.btn_dialog_no)!!.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(optional).nextStartedActivity.component?.className)

        // A stable one goes straight on.
        val stable = splashWithVersion("stable")
        // A stable version shows no dialog, so the wait is for the started activity itself.
        idleUntil(stable) { shadowOf(stable).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(stable).nextStartedActivity.component?.className)
    }

    /**
     * Runs openBrisaZa on a bare activity, which must finish it. Returns the class of the screen
     * it started, and fails if nothing was started.
     */
    private fun nextAfterOpen(): String? {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityUtils.openBrisaZa(activity)
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity.component?.className
    }

    @Test
    fun openBrisaZaSendsOnlyAFirstInstallVisitorToOnboarding() {
        // With nothing saved yet, a visitor is treated as a first install.
        assertEquals(StepperOnBoardingActivity::class.java.name, nextAfterOpen())
        UserSession(context).setFirstInstall(false)
        assertEquals(MainActivity::class.java.name, nextAfterOpen())
        UserSession(context).setFirstInstall(true)
        // The first-install flag is set again, but a saved token makes the user signed in, and
        // that skips onboarding.
        AuthSession(context).saveToken("t", true)
        assertEquals(MainActivity::class.java.name, nextAfterOpen())
    }

    /**
     * Returns null when the link started nothing.
     */
    private fun route(link: String, notif: Boolean = false): Intent? {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeeplinkHandler(activity).getDeeplink(link, notif)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun deeplinksRouteByPathLoginAndScheme() {
        val app = "streamapp.example://streamapp.example"
        // The longer "sports" prefix wins over "paket-premium".
        assertEquals(0, route("$app/paket-premium-sports")!!.getIntExtra("index", -1))
        val premium = route("$app/paket-premium")!!
        assertEquals(UpgradeSubscriptionActivity::class.java.name, premium.component?.className)
        assertEquals(1, premium.getIntExtra("index", -1))
        // The id is the last path segment, under the extra DetailSeriesActivity reads.
        val series = route("$app/series/123", notif = true)!!
        assertEquals(DetailSeriesActivity::class.java.name, series.component?.className)
        assertEquals("123", series.getStringExtra("ID_SERIES"))
        assertTrue(series.getBooleanExtra("KEY_IS_FROM_APP_LINK", false))
        // A link opened from a notification (notif = true) starts its screen in a new task.
        assertTrue(series.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Account screens need a login.
        assertEquals(MainActivity::class.java.name, route("$app/download")!!.component?.className)
        AuthSession(context).saveToken("t", true)
        assertEquals(DownloadActivity::class.java.name, route("$app/download")!!.component?.className)
        // Web links open outside; other schemes are ignored.
        val web = route("https://example.org/x")!!
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://example.org/x", web.dataString)
        // Links with any other scheme start nothing at all.
        assertNull(route("other://streamapp.example/homescreen"))
        // An unknown path under the app's scheme still starts a screen, but without a "uri" extra.
        assertFalse(route("$app/unknown")!!.hasExtra("uri"))
    }

    @Test
    fun pushMessagesOfQgGoToItsNotificationJob() {
        // Only create() runs; messages are then delivered by calling onMessageReceived directly.
        val service = Robolectric.buildService(NowFirebaseMessagingService::class.java).create().get()
        val jobs = context.getSystemService(JobScheduler::class.java)!!
        // Builds a message from a Bundle, with the payload as a JSON string under "message".
        fun push(message: String) = service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", "4711")
            putString("message", message)
        }))
        // A message that is not QG's (no "type") is dropped.
        push("""{"title":"Promo"}""")
        // No job is scheduled for a payload without "type".
        assertTrue(jobs.allPendingJobs.isEmpty())
        // QG's message is queued for its notification job, as job 1000.
        push("""{"type":"basic","title":"Promo"}""")
        // single() also fails if more than one job was scheduled.
        val job = jobs.allPendingJobs.single()
        assertEquals(1000, job.id)
        assertEquals(NotificationJobIntentService::class.java.name, job.service.className)
    }
}
