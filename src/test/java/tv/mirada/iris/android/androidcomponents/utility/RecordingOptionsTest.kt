/*
 * Replaces the global AndroidIrisInterface.deviceService with a Devices object reporting a chosen
 * current device, then asks RecordingHelper.getRecordingOptions which actions it offers. The
 * service seen when the test instance is created is kept and put back in tearDown, so later tests
 * see the original.
 */
package tv.mirada.iris.android.androidcomponents.utility

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidcomponents.recording.CancelRecordingDialogFragment
import tv.mirada.iris.android.androidinterface.model.Device
import tv.mirada.iris.android.androidinterface.model.PVR
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.DeviceServiceStub
import tv.mirada.iris.android.androidinterface.service.Service

/**
 * The options menu of a recording: what the user may do with a finished recording kept on the
 * home PVR, read from the recording model the PVR reports.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordingOptionsTest {

    private val previous = AndroidIrisInterface.deviceService

    /**
     * Extends Service with the name devices and delegates every DeviceRepository method to a
     * DeviceServiceStub except getCurrentDevice, which returns the given device.
     */
    private class Devices(private val current: Device?) : Service("devices"), DeviceRepository by DeviceServiceStub() {
        override fun getCurrentDevice() = current
    }

    @After
    fun tearDown() {
        AndroidIrisInterface.deviceService = previous
    }

    @Test
    fun finishedRecordingOnTheHomePvrOffersDeleteAndProtect() {
        AndroidIrisInterface.deviceService = Devices(PVR("pvr-1", "Arris", "9"))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        // Recorded (status 2), active, not part of a series and not protected.
        val recording = Recording("ch-1", "ev-1", "c-1", null).apply {
            recordingId = 7L
            statusCode = 2
            isActive = true
        }

        val options = RecordingHelper.getRecordingOptions(activity, recording, null, null)

        // Order matters: DELETE is expected before PROTECT.
        assertEquals(listOf(RecordingHelper.Action.DELETE, RecordingHelper.Action.PROTECT), options.map { it.action })

        // The delete question, recreated with its screen, has lost its recording and closes.
        CancelRecordingDialogFragment.newInstance(null, recording, "Film", RecordingHelper.Action.DELETE)
            .show(activity.supportFragmentManager, null)
        // Runs the posted fragment transaction so the dialog is showing before the activity is
        // recreated.
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys the activity and builds a new one, and the fragment manager restores
        // the dialog into it.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Read from controller.get(), the new activity, not the old activity variable.
        assertEquals(emptyList<Any>(), controller.get().supportFragmentManager.fragments.filterIsInstance<CancelRecordingDialogFragment>())
    }

    @Test
    fun noCurrentDeviceOffersNothing() {
        AndroidIrisInterface.deviceService = Devices(null)
        // get() without setup: this case needs only an activity object, not one taken through its
        // lifecycle.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()

        val options = RecordingHelper.getRecordingOptions(activity, Recording("ch-1", "ev-1", "c-1", null), null, null)

        // With no current device the list is empty, even for a bare recording.
        assertEquals(emptyList<Any>(), options)
    }
}
