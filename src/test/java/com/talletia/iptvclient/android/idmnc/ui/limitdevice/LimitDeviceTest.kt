/*
 * Drives the device list screen against a mock server whose list answer is rebuilt on each request
 * from the shared removed flag. Until the remove call for id_token 42 sets that flag, the answer
 * holds two devices, this one and a TV; after that, only this one. The test waits for the count
 * text to show the listed devices over the max_device of 3. It checks that this device's row
 * offers no remove button, then removes the TV through its button and the confirmation dialog.
 * Finally it waits for the reloaded list to show one device.
 */
package com.talletia.iptvclient.android.idmnc.ui.limitdevice

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.limitdevice.LimitDeviceAdapter
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The account's devices (settings -> limit device): the list with its count against the maximum;
 * another device is logged out after a confirmation and the list is loaded again.
 */
@RunWith(RobolectricTestRunner::class)
class LimitDeviceTest {

    private val server = MockWebServer()
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Set on MockWebServer's thread by the remove call and read both there and by the test thread,
     * hence volatile.
     */
    @Volatile private var removed = false

    @Before
    fun setUp() {
        val self = """{"id_token":1,"device_id":"dev-1","device_model":"Pixel","platform":"ANDROID"}"""
        val tv = """{"id_token":42,"device_id":"tv-2","device_name":"Ruang tamu","device_model":"Android TV","platform":"ATV"}"""
        server.dispatcher = object : Dispatcher() {
            // Paths are matched exactly, so a query string or any other id falls through to 404.
            // The list body is built per request, so a reload after the removal returns only this
            // device.
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/api/v1/device-management/list-user-login" -> MockResponse().setBody(
                    """{"success":true,"data":[$self${if (removed) "" else ",$tv"}],"meta":{"max_device":3}}""")
                "/api/v1/device-management/remove-user-login/42" -> {
                    removed = true
                    MockResponse().setBody("""{"success":true}""")
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty("cyvobex.server.url", server.url("/").toString())
        // dev-1 is the device_id of the first listed entry, the row the test expects to have no
        // remove button.
        AuthSession(context).saveToken("user-1", true)
        AuthSession(context).saveDeviceId("dev-1")
    }

    @After
    fun tearDown() {
        System.clearProperty("cyvobex.server.url")
        server.shutdown()
    }

    /**
     * Polls for up to 15 s of real time. Each round advances the main looper 100 ms and sleeps 50
     * ms so the server's answer can arrive; on timeout it fails with the given name.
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

    @Test
    fun anotherDeviceIsLoggedOutAfterConfirmationAndTheListReloads() {
        val screen = Robolectric.buildActivity(LimitDeviceActivity::class.java).setup().get()
        val count = screen.findViewById<TextView>(R.id.tv_limit_device)!!
        // 2/3 means two devices listed against the max_device of 3 from the meta block.
        idleUntil("the devices") { count.text.toString() == "2/3" }

        val list = screen.findViewById<RecyclerView>(R.id.rv_limit_device)!!
        val adapter = list.adapter as LimitDeviceAdapter
        // Rows are created with view type 0 and bound by hand; position 0 is this device's entry.
        val own = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) } as LimitDeviceAdapter.LimitDeviceViewHolder
        // This device cannot be logged out from here.
        assertEquals(View.GONE, own.btnRemove.visibility)
        // Position 1 is the TV entry, id_token 42, the only id the remove path answers.
        val tv = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 1) } as LimitDeviceAdapter.LimitDeviceViewHolder
        tv.btnRemove.performClick()
        // The remove request is expected only after this confirmation; removed becomes true once
        // the server receives it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_yes)!!.performClick()

        // 1/3 can only appear once the list is requested again after removed has been set.
        idleUntil("the list again") { count.text.toString() == "1/3" }
        assertTrue(removed)
    }
}
