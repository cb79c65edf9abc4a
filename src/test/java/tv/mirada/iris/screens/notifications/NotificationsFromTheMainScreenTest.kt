package tv.mirada.iris.screens.notifications

import android.util.Base64
import android.view.View
import android.widget.TextView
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
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.purchases.IrisLauncher
import tv.mirada.iris.android.televisa.purchases.IrisLauncher.idle

/**
 * A notification opened from the notifications centre (which the toolbar's badge opens once the
 * middleware's configuration turns push on; MainScreenControlsTest lists it): a tap on one opens
 * the film it tells of and reports it read.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsFromTheMainScreenTest {

    companion object {
        val middleware = MiddlewareTestServer()

        /** The Application class reads the server setting, so it is given before the start. */
        @BeforeClass @JvmStatic
        fun pointTheServicesHere() = middleware.serve()

        @AfterClass @JvmStatic
        fun stopServer() = middleware.stop()
    }

    @Before
    fun freshServices() = IrisLauncher.freshServices()

    @After
    fun stopServices() {
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
    }

    @Test
    fun aNotificationOfAFilmOpensTheFilmAndIsReportedRead() {
        IrisLauncher.serveTheLogin(middleware, listOf("Home" to "HOME"))
        with(middleware) {
            route("/iris/versionInfo", """{"res":[{"name":"config_","value":5}],"icc":600}""")
            route("/iris/appconfig/get", """{"conf":"${Base64.encodeToString("""{"push":{"enable":true}}""".toByteArray(), Base64.NO_WRAP)}",
                "sign":"UNDEFINED","cert":"UNDEFINED","ver":"5"}""")
            // Three notifications, one of them seen already; the first tells of a film.
            route("/push/notifications", """{"err":0,"bdg":2,"lastSync":"7","not":[
                {"nid":"n1","shown":false,"node":{"ordinal":0,"display":{"localisation":[{"title":"New film: The Long Night"}]},
                    "interaction":{"select":{"type":"CONTENT"}},"additional":{"contentReference":"m1"}}},
                {"nid":"n2","shown":false,"node":{"ordinal":1,"display":{"localisation":[{"title":"Match tonight"}]}}},
                {"nid":"n3","shown":true,"node":{"ordinal":2,"display":{"localisation":[{"title":"Your bill is ready"}]}}}]}""")
            // The device's subscription to them, which names it for the middleware.
            route("/push/subscriptions", """{"err":0,"hwNotificationId":"hw-1","topics":[]}""")
            route("/push/notifications/update", """{"err":0}""")
            route("/managetv/tvinfo/content/get", """{"err":0,"idx":0,"tot":1,"con":[{"cid":"m1","typ":"STANDALONE","oti":"The Long Night"}]}""")
        }
        val controller = IrisLauncher.logIn(middleware)
        val activity = controller.get()

        // Within the first polling period the configuration comes, with push on.
        IrisLauncher.until(middleware, "the configuration", seconds = 40) {
            AndroidIrisInterface.getDynamicConfigurationService().getBoolean(IrisDynamicConfigurationKey.PUSH_ENABLED)
        }
        idle(500)
        val badge = activity.findViewById<TextView>(R.id.notificationsBadge)!!
        assertTrue(badge.isShown)
        badge.performClick()
        idle(500)
        val list = activity.findViewById<RecyclerView>(R.id.notificationsList)!!
        IrisLauncher.until(middleware, "the notifications") { list.childCount == 3 }
        assertEquals("New film: The Long Night", list.getChildAt(0).findViewById<TextView>(R.id.title)!!.text.toString())

        list.getChildAt(0).performClick()
        IrisLauncher.until(middleware, "the film's extended info") {
            activity.findViewById<View>(R.id.titleLayout)?.findViewById<TextView>(R.id.title)?.text?.toString() == "The Long Night"
        }
        IrisLauncher.until(middleware, "the notification reported read") {
            middleware.hits("/push/notifications/update").any { it.body.clone().readUtf8().contains("n1") }
        }
        controller.pause().stop().destroy()
    }
}
