/*
 * Checks ProvisioningUseCase.provision with a real single-thread executor and a ProvisioningHelper
 * that posts to the main looper. The test attaches a fragment to a Robolectric activity and clears
 * AndroidIrisInterface's device and user services. It then runs the request, drains the executor
 * and then the main looper, and records every listener call in order.
 */
package tv.mirada.iris.domain.playback

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidcomponents.utility.ProvisioningHelper
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface

/**
 * Provisioning before a protected playable plays, on a device that is not provisioned and whose
 * account has no OTT provisioning: the request runs in the background and the player's listener
 * is told once, on the UI thread, that provisioning failed with a generic error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProvisioningUseCaseTest {

    @Test
    fun aProtectedPlayableWithoutOttProvisioningFailsWithAGenericError() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = Fragment()
        // commitNow attaches the fragment at once, before ProvisioningHelper receives it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val devices = AndroidIrisInterface.deviceService
        val users = AndroidIrisInterface.userService
        // Both global services are cleared for this test and put back in the finally block, so
        // later tests see them again.
        AndroidIrisInterface.deviceService = null
        AndroidIrisInterface.userService = null
        try {
            // A single thread runs the request, so awaiting the executor's end waits for that
            // request.
            val executor = Executors.newSingleThreadExecutor()
            val useCase = ProvisioningUseCase(executor, ProvisioningHelper(Handler(Looper.getMainLooper()), screen))
            val outcomes = ArrayList<Any?>()
            useCase.provision("hardware-1", object : ProvisioningUseCase.ProvisioningUseCaseListener {
                override fun onProvisioned(deviceId: String?) { outcomes += "provisioned $deviceId" }
                override fun onProvisionInterrupted(error: DeviceProvisionError?) { outcomes += "interrupted $error" }
                override fun onProvisionFailed(error: DeviceProvisionError?) { outcomes += error }
            }, Playable("http://localhost/vod-7.mpd", "WIDEVINE", "provider"), false)
            // shutdown lets the queued request finish, and awaitTermination waits up to five
            // seconds for it. Only then is the main looper idled, so the callback the request
            // posted is already queued and runs.
            executor.shutdown()
            executor.awaitTermination(5, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()

            // Expects exactly one call, onProvisionFailed with GENERIC_ERROR. Either of the other
            // callbacks would have added a string.
            assertEquals(listOf<Any?>(DeviceProvisionError.GENERIC_ERROR), outcomes)
        } finally {
            AndroidIrisInterface.deviceService = devices
            AndroidIrisInterface.userService = users
        }
    }
}
