package tv.mirada.iris.android.televisa.remoteControl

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
import org.junit.Assert.assertNotNull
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
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

/**
 * The remote screen as the navigation opens it: the parent shows the remote container, which
 * takes the active box for the status manager and shows the remote's keys; a key pressed there
 * reaches the box (a local server standing in for it).
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteParentFragmentTest {

    private val server = MockWebServer()
    private val box = MockWebServer()
    private val boxRequests: MutableList<RecordedRequest> = Collections.synchronizedList(ArrayList())

    @After
    fun tearDown() {
        RemoteControlStatusManager.getInstance().polling = false
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
        server.shutdown(); box.shutdown()
    }

    @Test
    fun openedRemoteSendsAPressedKeyToTheActiveBox() {
        box.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                boxRequests.add(request)
                return json("""{"err":0}""")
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
            setOf(IrisPlatformConfigurationKey.SDP_GENERIC_DEVICESERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED))
        AndroidIrisInterface.getUserService().login("alice", "secret")
        val devices = AndroidIrisInterface.deviceService as DeviceRepository
        devices.reloadDevices()
        devices.setActiveStb(devices.findDeviceById("stb-1") as STB)
        RemoteControlStatusManager.instance = null

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val remote = RemoteParentFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, remote).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("stb-1", RemoteControlStatusManager.getInstance().stb?.deviceId)
        val keyUp = remote.requireView().findViewById<View>(R.id.full_remote_control_navigational_key_up)
        assertNotNull("the remote's keys are not shown", keyUp)
        keyUp!!.performClick()

        val end = System.currentTimeMillis() + 10_000
        while (boxRequests.none { it.requestUrl!!.queryParameter("cmd") == "send_key" }) {
            if (System.currentTimeMillis() > end) fail("no key reached the box")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val command = boxRequests.first { it.requestUrl!!.queryParameter("cmd") == "send_key" }.requestUrl!!
        assertEquals("/managetv/tvremote/command/execute", command.encodedPath)
        assertEquals("stb-1", command.queryParameter("did"))
        assertEquals("KEY_UP", JSONObject(command.queryParameter("params")!!).getString("key"))
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)
}
