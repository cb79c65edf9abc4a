package tv.mirada.iris.android.televisa.remoteControl.oldRemote.view

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talletia.iptvclient.android.idmnc.R
import java.util.Collections
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.IrisTestStart
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.STB
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.domain.devices.GetCurrentDeviceUseCaseCompat
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

/**
 * The navigational remote: a key pressed on the screen goes, through RemoteControlStatusManager and
 * the device service, to the set-top box at the address the account's device list gives it (here a
 * local server standing in for the box).
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteNavigationalFragmentTest {

    private val server = MockWebServer()
    private val box = MockWebServer()
    private val boxRequests: MutableList<RecordedRequest> = Collections.synchronizedList(ArrayList())

    @After
    fun tearDown() {
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
        server.shutdown(); box.shutdown()
    }

    @Test
    fun pressingUpSendsTheUpKeyToTheBox() {
        box.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                boxRequests.add(request)
                return MockResponse().setHeader("Content-Type", "application/json").setBody("""{"err":0}""")
            }
        }
        box.start()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/managetv/core/user/login" -> json("""{"err":0,"username":"alice","userSessionToken":"tok-1",
                    "lastModified":"2024-01-02T03:04:05.678Z","region":"r1","fea":["vod"]}""")
                "/managetv/core/device/get" -> json("""{"err":0,"dev":[{"cla":"STB","did":"stb-1","hid":"vendor-1",
                    "identityToken":"box-token","ipAddress":"${box.url("/")}","typ":"ANDROID TV"}]}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        IrisTestStart.start(RuntimeEnvironment.getApplication(), server.url("/").toString(),
            setOf(IrisPlatformConfigurationKey.SDP_GENERIC_DEVICESERVICE_ENABLED))
        AndroidIrisInterface.getUserService().login("alice", "secret")
        val devices = AndroidIrisInterface.deviceService as DeviceRepository
        devices.reloadDevices()
        devices.setActiveStb(devices.findDeviceById("stb-1") as STB)
        RemoteControlStatusManager.instance = null
        RemoteControlStatusManager.getInstance().setStb(GetCurrentDeviceUseCaseCompat.resolveCurrentDevice())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val remote = RemoteNavigationalFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, remote).commitNow()
        remote.requireView().findViewById<View>(R.id.full_remote_control_navigational_key_up)!!.performClick()

        val end = System.currentTimeMillis() + 10_000
        while (boxRequests.isEmpty()) {
            if (System.currentTimeMillis() > end) fail("no command reached the box")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val command = boxRequests.single().requestUrl!!
        assertEquals("/managetv/tvremote/command/execute", command.encodedPath)
        assertEquals("send_key", command.queryParameter("cmd"))
        assertEquals("stb-1", command.queryParameter("did"))
        assertEquals("KEY_UP", JSONObject(command.queryParameter("params")!!).getString("key"))
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)
}
