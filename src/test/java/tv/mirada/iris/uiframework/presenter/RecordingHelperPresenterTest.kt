/*
 * Runs the recording helper presenter against in-memory fakes and checks two things after each
 * job: which changes the fake repository was asked to make, and what the fake view was told to
 * show. Repository logs each change as a string in calls and answers it with one shared success
 * result. Devices answers getPvr with whatever PVR the test passes to presenter(). View appends
 * every label and payload to shown and counts down done, and each test calls awaitAnswer before
 * asserting, since the answer may come from a worker thread. The three jobs covered are recording
 * a series, recording with no PVR, and cancelling a scheduled recording after confirming.
 */
package tv.mirada.iris.uiframework.presenter

import android.app.Application
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.recordings.RecordingsError
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.PVR
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.ScheduledRecording
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.DeviceServiceStub
import tv.mirada.iris.android.androidinterface.service.RecordingRepository
import tv.mirada.iris.android.androidinterface.service.RecordingServiceStub
import tv.mirada.iris.android.androidinterface.service.SubscriptionsRepository
import tv.mirada.iris.android.androidinterface.service.UIPublisher
import tv.mirada.iris.domain.DeleteRecordingUseCase
import tv.mirada.iris.domain.ManageRecordingUseCase
import tv.mirada.iris.domain.UserFeaturesUseCase
import tv.mirada.iris.domain.recording.BuildRecordingOptionsUseCase
import tv.mirada.iris.domain.recording.CanRecordUseCase
import tv.mirada.iris.domain.recording.CreateRecordingUseCase
import tv.mirada.iris.domain.recording.ProtectRecordingUseCase
import tv.mirada.iris.domain.recording.RecordingOption
import unnamed.LifecycleProvider

/**
 * Scheduling, cancelling and deleting recordings through the recording helper presenter, its
 * requests run on the Iris background executor, the repository answering as the PVR would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordingHelperPresenterTest {

    /**
     * The cancel test uses this event twice: as the scheduled recording's event and as the event
     * the option is performed on.
     */
    private val event = Event(0, "ev-1", "ch-1", null, null, Content("c-1", "News", null))

    /** The recordings of the event on the PVR, and each call that changed one. */
    private class Repository(val entities: List<RecordingEntity>) : RecordingRepository by RecordingServiceStub() {
        // Each entry names the change and the recording or series it touched, in call order; for
        // example, unscheduling recording 8 adds "unschedule 8".
        val calls = ArrayList<String>()
        // Every stubbed change answers with this one instance, so calls is the only record of
        // which changes happened.
        val ok = Result<RecordingsError, Any?>(null, "ok")
        // Ignores both ids and returns the list given at construction, which is empty in the two
        // record tests.
        override fun findRecordingsByIds(eventId: String?, deviceId: String?) = entities
        override fun stopRecording(recording: Recording): Result<*, *> = ok.also { calls += "stop ${recording.recordingId}" }
        override fun deleteScheduledRecording(scheduledRecording: ScheduledRecording): Result<*, *> =
            ok.also { calls += "unschedule ${scheduledRecording.recordingId}" }
        // With parent series-9, device pvr-1 and an active rule, this logs "series series-9 on
        // pvr-1 active=true", the entry the series test expects.
        override fun setLinkedParentName(parent: LinkedRecordingParent, deviceId: String?): Result<*, *> =
            ok.also { calls += "series ${parent.parentId} on $deviceId active=${parent.isActive}" }
    }

    /**
     * Through Kotlin delegation, every device query except getPvr goes to DeviceServiceStub;
     * getPvr gives the PVR passed in, which is null in the no-PVR test.
     */
    private class Devices(private val current: PVR?) : DeviceRepository by DeviceServiceStub() {
        override fun getPvr() = current
    }

    /** Records what the presenter shows; done counts down once the presenter has answered. */
    private class View : RecordingHelperContract.View {
        /**
         * Only show() counts this down, so confirm dialogs and getRecordingSettings don't release
         * awaitAnswer. With a count of one, answers after the first are still recorded but not
         * waited for.
         */
        val done = CountDownLatch(1)
        /**
         * Labels and payloads sit in call order. show("update", error) adds two items, so a
         * result's error always follows its label.
         */
        val shown = ArrayList<Any?>()
        /**
         * Holds the callback from the last confirm dialog so a test can press confirm by invoking
         * it; it stays null until the presenter asks for confirmation.
         */
        var confirm: (() -> Unit)? = null
        private fun show(vararg what: Any?) { shown.addAll(what); done.countDown() }
        /**
         * Confirm dialogs add a label without counting down done, so awaitAnswer waits for what
         * follows the confirmation rather than for the dialog itself.
         */
        override fun confirmDelete(recording: RecordingEntity, onDelete: () -> Unit) { shown.add("confirm delete"); confirm = onDelete }
        override fun confirmCancel(recording: RecordingEntity, onCancel: () -> Unit) { shown.add("confirm cancel"); confirm = onCancel }
        override fun dismissDialog() = show("dismiss")
        override fun showRecordingOptions(recording: RecordingEntity?, event: Event?, content: Content?, pvr: PVR?) = show("options")
        override fun showPvrRecording(recordingEntity: RecordingEntity?, pvr: PVR?) = show("pvr")
        override fun showEventOptions(event: Event, deliveries: List<*>) = show("event options")
        override fun showEventDetails(event: Event) = show("event details")
        override fun showContentOptions(content: Content) = show("content options")
        /**
         * Adds the recording itself after the label, so the cancel test can check identity with
         * assertSame.
         */
        override fun showRecordingDetails(recording: RecordingEntity) = show("details", recording)
        override fun showEmpty() = show("empty")
        override fun onScheduleResult(result: Result<*, *>) = show("schedule", result.error)
        override fun onRecordingResult(result: Result<*, *>) = show("recording", result.error)
        override fun onUpdateResult(result: Result<*, *>) = show("update", result.error)
        override fun onCancelResult(result: Result<*, *>) = show("cancel", result.error)
        override fun onDeleteResult(result: Result<*, *>) = show("delete", result.error)
        override fun getRecordingSettings() = LifecycleProvider(this, 14)
    }

    /** Results reach the view on the worker thread that ran the request. */
    private val executor = BackgroundTasksService(object : UIPublisher {
        override fun refresh() {}
        // Runs the runnable at once on the calling thread, ignoring the delay.
        override fun postDelayed(runnable: Runnable, delayMillis: Long) = runnable.run()
        override fun post(runnable: Runnable) = runnable.run()
    })

    @After
    fun tearDown() {
        // shutdownNow interrupts running tasks and drops queued ones, so a request left over from
        // a timed-out test does not keep running afterwards.
        executor.taskExecutor.shutdownNow()
    }

    private fun presenter(view: View, repository: Repository, pvr: PVR?): RecordingHelperPresenter {
        val devices = Devices(pvr)
        // The subscription and feature checks are only asked about single events on a channel,
        // which none of these jobs records: the feature use case is allocated without the user
        // service it would read, and the subscriptions answer nothing.
        val subscriptions = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SubscriptionsRepository::class.java)) { _, _, _ -> null }
            as SubscriptionsRepository
        // theUnsafe is private, so it is read by reflection. allocateInstance then builds the
        // object without running any constructor or initializer, leaving every field at null, zero
        // or false.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val features = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, UserFeaturesUseCase::class.java) as UserFeaturesUseCase
        // The presenter and CreateRecordingUseCase get this same instance, so both see the same
        // PVR, subscriptions and features.
        val canRecord = CanRecordUseCase(subscriptions, devices, features)
        // All the use cases that take a repository share this one, so calls collects changes from
        // whichever use case makes them.
        return RecordingHelperPresenter(
            view, executor, ManageRecordingUseCase(repository, devices), devices,
            CreateRecordingUseCase(repository, canRecord, devices), DeleteRecordingUseCase(repository), canRecord,
            ProtectRecordingUseCase(repository), BuildRecordingOptionsUseCase(devices)
        )
    }

    /**
     * await returns false on timeout, so a presenter that never answers fails the test with this
     * message instead of hanging it.
     */
    private fun View.awaitAnswer() = assertTrue("the presenter answered", done.await(5, TimeUnit.SECONDS))

    @Test
    fun recordingASeriesSchedulesAnActiveSeriesRuleOnThePvr() {
        val view = View()
        val repository = Repository(emptyList())

        // The PVR's first argument, pvr-1, is the device id that appears in the expected series
        // entry.
        presenter(view, repository, PVR("pvr-1", "maker", "1.0")).recordContent(
            Content("c-1", "News", null).apply { seriesId = "series-9" })

        view.awaitAnswer()
        assertEquals(listOf("series series-9 on pvr-1 active=true"), repository.calls)
        // The test expects only "dismiss" here: no result callback reaches the view after a
        // successful series rule.
        assertEquals(listOf<Any?>("dismiss"), view.shown)
    }

    @Test
    fun withoutAPvrNothingIsScheduledAndTheViewIsToldThereIsNoQuota() {
        val view = View()
        val repository = Repository(emptyList())

        presenter(view, repository, null).recordContent(Content("c-1", "News", null).apply { seriesId = "series-9" })

        view.awaitAnswer()
        assertEquals(emptyList<String>(), repository.calls)
        // The failure arrives through onUpdateResult, so shown holds the label and then the error,
        // and the repository must not have been asked for any change.
        assertEquals(listOf<Any?>("update", RecordingsError.PVR_NO_FREE_QUOTA), view.shown)
    }

    @Test
    fun cancellingAScheduledRecordingUnschedulesItAndShowsIt() {
        val view = View()
        // Inside apply, a bare event would name the recording's own property, so the test's event
        // is qualified with this@RecordingHelperPresenterTest. Recording id 8 is the one the
        // expected "unschedule 8" entry refers to.
        val scheduled = EventScheduledRecording().apply { recordingId = 8L; event = this@RecordingHelperPresenterTest.event }
        val repository = Repository(listOf(scheduled))

        presenter(view, repository, PVR("pvr-1", "maker", "1.0")).performOption(RecordingOption.CANCEL, event = event)
        // Presses confirm in the dialog the presenter asked for. The !! throws if no confirmation
        // was requested, failing the test at this point.
        view.confirm!!.invoke()

        view.awaitAnswer()
        assertEquals(listOf("unschedule 8"), repository.calls)
        // shown[0] is the "confirm cancel" label added by the dialog, so the details label and
        // then the recording itself follow it.
        assertEquals("details", view.shown[1])
        assertSame(scheduled, view.shown[2])
    }
}
