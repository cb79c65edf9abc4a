/*
 * Starts a metrics service from an enabled configuration, then feeds a wrapped "new-session"
 * action with a language straight into its client's engine and parses the JSON text the engine
 * returns. The device map given to the constructor shows up again inside the event's session
 * object, so the last check shows that start() hands that map on to the engine.
 */
package tv.mirada.iris.android.androidinterface.service

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.mirada.iris.android.androidinterface.model.MetrixConfiguration
import tv.mirada.iris.android.shared.brireria.wrapper.BrireRiaEventBuilder

/**
 * The metrics service's client runs the metrics engine (the compiled analytics core): an action
 * as the app wraps it gives the engine's event, ready for the data sender.
 */
@RunWith(RobolectricTestRunner::class)
class MetrixServiceTest {

    @Test
    fun newSessionGivesTheSessionStartEventOfTheDevice() {
        val configuration = MetrixConfiguration().apply {
            metrixServiceEnabled = true
            kinesisAccessKey = "access"
            kinesisSecretKey = "secret"
            kinesisRegion = "eu-west-1"
            kinesisStreamName = "stream"
        }
        val service = MetrixService(configuration, "p1", "Platform", "app",
            hashMapOf("class" to "HANDHELD", "platform" to "Android"), 60, 300, 60)
        // start() must come before the client is read: metrixClient is nullable, and the !! below
        // throws if start() left it unset.
        service.start()

        val json = service.metrixClient!!.client.log(
            BrireRiaEventBuilder.wrapAction("new-session", hashMapOf("language" to "eng")))

        val event = JSONObject(json)
        assertEquals("session", event.getString("module"))
        assertEquals("start", event.getString("event"))
        assertEquals("eng", event.getJSONObject("session").getString("language"))
        assertEquals("HANDHELD", event.getJSONObject("session").getJSONObject("device").getString("class"))
    }
}
