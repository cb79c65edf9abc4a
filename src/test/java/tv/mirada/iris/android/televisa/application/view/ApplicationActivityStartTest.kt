package tv.mirada.iris.android.televisa.application.view

import android.os.Looper
import android.view.View
import com.talletia.iptvclient.android.idmnc.R
import id.cyvobex.network.utils.ServerSettings
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface

/**
 * The Iris launcher: the Application class builds the Iris services against the server of the
 * setting `cyvobex.server.url`, and the main activity, for a user who is not logged in, checks the
 * app's compatibility with the server and shows the welcome screen, where login starts.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationActivityStartTest {

    companion object {
        val server = MockWebServer()

        /** The Application class reads the setting, so it is given before the start. */
        @BeforeClass @JvmStatic
        fun pointTheServicesHere() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503)
            }
            server.start()
            System.setProperty(ServerSettings.SERVER_URL_PROPERTY, server.url("/").toString())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
            server.shutdown()
        }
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
    fun aUserNotLoggedInGetsTheWelcomeScreen() {
        val activity = Robolectric.buildActivity(ApplicationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val compatibility = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertTrue(compatibility.path, compatibility.path!!.startsWith("/managetv/core/compatibility"))
        assertTrue(activity.findViewById<View>(R.id.login_button)!!.isShown)
    }
}
