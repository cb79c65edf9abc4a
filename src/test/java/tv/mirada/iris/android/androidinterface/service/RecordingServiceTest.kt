/*
 * Schedules a guide event on device "stb-1" through the recording service and reads the
 * middleware's answer on the update path. The reply's "rid" string becomes the TvRecord id. An
 * error code inside an otherwise successful reply becomes a RecordingsError. conflictParticipants
 * with matching updates become conflict entries. The last test deletes a recording and waits until
 * the service's listener hears an event of type 100, when neither reply carries a list.
 */
package tv.mirada.iris.android.androidinterface.service

import android.app.Application
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.comms.recordings.RecordingsError
import tv.mirada.iris.android.androidinterface.comms.recordings.TvRecord
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.Recording

/** Recording a programme of the TV guide on the user's recorder, and what the middleware answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordingServiceTest {

    private val server = MiddlewareTestServer(setOf(IrisPlatformConfigurationKey.SDP_GENERIC_RECORDINGSERVICE_ENABLED))
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Cast to the repository type to reach recordEvent and deleteRecordings; it throws if another
     * implementation is registered.
     */
    private val recordings get() = AndroidIrisInterface.getRecordingService() as RecordingRepository

    @Before
    fun setUp() {
        server.start(app)
        server.login()
    }

    @After
    fun tearDown() = server.stop()

    private fun record() = recordings.recordEvent(
        Event(0, "ev-9", "ch1", Date(1_700_000_000_000), Date(1_700_001_800_000), Content("c9", "News", null)), "stb-1")

    @Test
    fun aProgrammeIsRecordedOnTheUsersRecorder() {
        server.route(UPDATE, """{"err":0,"rid":"77","lastModified":"2024-01-02T03:04:05.678Z"}""")

        val result = record()

        assertNull(result.error)
        // "77" arrives as a string and is read as the Long 77.
        assertEquals(77L, (result.data as TvRecord).id)
        val request = server.hits(UPDATE).single().requestUrl!!
        assertEquals("tok-1", request.queryParameter("identityToken"))
        // The recording travels as JSON text in the rec query parameter.
        val rec = JSONObject(request.queryParameter("rec")!!)
        assertEquals("ev-9", rec.getString("eid"))
        assertEquals("stb-1", rec.getString("did"))
        // A single event is asked for with period "once".
        assertEquals("once", rec.getString("period"))
    }

    @Test
    fun aMiddlewareRefusalInASuccessfulReplyIsReportedAsItsRecordingError() {
        // The HTTP status stays successful; only the err field carries the refusal, and 259 maps
        // to the same-event-exists error.
        server.route(UPDATE, """{"err":259}""")

        assertEquals(RecordingsError.SCHEDULE_SAME_EVENT_ALREADY_EXISTS, record().error)
    }

    @Test
    fun aClashWithOtherRecordingsComesBackAsAConflictWithThoseRecordings() {
        // Recording 5 starts at the same instant as the recorded event and lasts 1800 seconds, so
        // both cover the same half hour.
        server.route(UPDATE, """{"err":0,"rid":"78","conflictParticipants":["5"],
            "updates":[{"stc":0,"rid":5,"eid":"ev-5","sid":"ch2","sta":"2023-11-14T22:13:20Z","dur":1800}]}""")

        val conflict = (record().data as TvRecord).conflictDetection!!

        // Each conflict entry is a RecordingEntity, and its recordingId matches the rid 5 named in
        // conflictParticipants.
        assertEquals(listOf(5L), conflict.conflicts.map { (it as tv.mirada.iris.android.androidinterface.model.RecordingEntity).recordingId })
    }

    @Test
    fun aDeletionIsShownWhenTheRecordingsReplyHoldsNoList() {
        server.route("/managetv/tvrecord/recordings/update/bulk", """{"err":0}""")
        server.route("/managetv/tvrecord/recordings/filter", """{"err":0}""")
        val told = AtomicBoolean()
        (AndroidIrisInterface.getRecordingService() as Service).addListener { if (it.type == 100) told.set(true) }

        recordings.deleteRecordings(listOf(Recording("ch1", "ev-9", "c9", null).apply { recordingId = 9L }), false)

        // The change is reported asynchronously, so the test polls until the flag is set.
        server.waitFor("the recordings' change") { told.get() }
    }

    companion object {
        const val UPDATE = "/managetv/tvrecord/recordings/update"
    }
}
