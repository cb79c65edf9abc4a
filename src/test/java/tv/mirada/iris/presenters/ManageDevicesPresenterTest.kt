/*
 * Checks that the manage-devices presenter merges the account's devices with the playback
 * reservations. Each device's time left comes from the cooldown minus its age in days, floored at
 * zero. A device counts as playing when a reservation names its hardware id. The device repository
 * and the concurrency data source are stubs that override one method each. The presenter runs in
 * the lifecycleScope of a hand-driven owner. The test pumps the Robolectric main looper until the
 * fake view has received a list.
 */
package tv.mirada.iris.presenters

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.comms.DeviceOttResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.concurrency.ConcurrencyStubApiClient
import tv.mirada.iris.android.androidinterface.comms.concurrency.PlaybackConcurrencyError
import tv.mirada.iris.android.androidinterface.comms.concurrency.Reservation
import tv.mirada.iris.android.androidinterface.model.DeviceModel
import tv.mirada.iris.android.androidinterface.model.ProvisioningDevice
import tv.mirada.iris.android.androidinterface.model.ProvisioningDeviceList
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.DeviceServiceStub
import tv.mirada.iris.android.androidinterface.service.PlaybackConcurrencyService
import tv.mirada.iris.domain.DeviceProvisionUseCase
import tv.mirada.iris.domain.PlaybackConcurrencyUseCase

/**
 * The manage-devices settings page: its presenter loads the account's devices and the playback
 * reservations together, and tells the view each device's days left and whether it is playing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManageDevicesPresenterTest {

    /**
     * This fake view records only what the assertions read. showProgress clears disconnectEnabled
     * and showNoDevices sets it, so the final check needs showNoDevices to come after the last
     * showProgress.
     */
    private class View : SettingFragmentManageDevicesContract.View {
        var devices: List<DeviceModel>? = null
        var disconnectEnabled = false
        var error = false
        override fun showProgress() { disconnectEnabled = false }
        override fun hideProgress() {}
        override fun showError() { error = true }
        override fun showDevices(deviceModels: List<DeviceModel>) { devices = deviceModels }
        override fun showNoDevices() { disconnectEnabled = true }
        override fun removeDevice(it: DeviceModel) {}
    }

    /**
     * A bare LifecycleOwner whose state the test sets through its registry, which gives the
     * presenter a lifecycleScope without an activity.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * The extra 1000 ms puts the registration just past a whole number of days. For example, a
     * daysAgo of 10 gives an age of 10 days and one second, so whole-day counting yields exactly
     * 10.
     */
    private fun device(id: String, hardwareId: String, daysAgo: Long) = ProvisioningDevice().apply {
        deviceId = id
        this.hardwareId = hardwareId
        serialNumber = "Phone $id"
        registeredDate = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo) - 1000)
    }

    @Test
    fun startShowsEachDeviceWithItsDaysLeftAndWhetherItIsPlaying() {
        // With a cooldown of 30, d1 at 10 days old should have 30 - 10 = 20 days left. d2 at 45
        // days old is past the cooldown and should show 0, not -15.
        val response = DeviceOttResponse().apply {
            cooldown = 30
            devices = ProvisioningDeviceList().apply { devices = listOf(device("d1", "hw-1", 10), device("d2", "hw-2", 45)) }
        }
        // Kotlin `by` delegation sends every repository member except fetchStatus to
        // DeviceServiceStub. The Result has a null first argument and the response as its value.
        val repository = object : DeviceRepository by DeviceServiceStub() {
            override fun fetchStatus(): Result<*, *> = Result(null, response)
        }
        // Only hw-1 has a reservation, so d1 alone should be reported as playing.
        val dataSource = object : PlaybackConcurrencyService.ConcurrencyDataSource by ConcurrencyStubApiClient("hw-0") {
            override fun getReservation(): Result<PlaybackConcurrencyError, List<Reservation>> =
                Result(null, listOf(Reservation(60, "hw-1", Date())))
        }
        // The owner is set to RESUMED before the presenter starts.
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val view = View()

        SettingFragmentManageDevicesPresenter(
            owner.lifecycleScope, view,
            PlaybackConcurrencyUseCase(PlaybackConcurrencyService(dataSource)),
            DeviceProvisionUseCase(repository)
        ).start()
        // Polls up to 100 times with 20 ms sleeps, about two seconds in all. Each pass runs
        // whatever is posted to the main looper and stops once a list has arrived.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.devices != null) break
            Thread.sleep(20)
        }

        // If no list arrived within the loop, `!!` throws here and fails the test.
        val shown = view.devices!!
        assertEquals(listOf("d1", "d2"), shown.map { it.deviceId })
        assertEquals(listOf(20, 0), shown.map { it.timeLeft })
        // All three lists follow the order of the devices in the response.
        assertEquals(listOf(true, false), shown.map { it.isPlaying })
        // a device past its cooldown can be disconnected
        assertTrue(view.disconnectEnabled)
    }
}
