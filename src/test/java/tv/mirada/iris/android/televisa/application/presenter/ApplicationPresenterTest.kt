/*
 * Starts Iris for each test with IrisTestStart against a local server address and three generic
 * SDP services enabled, then builds an ApplicationPresenter from a recording delegate, a wireframe
 * lambda that records launches, the MemoryCachedPreferencesManager from AndroidIrisInterface and a
 * switchable Network. Presenter calls are made directly and their effects are read from the
 * recorded lists and the presenter's pending fields. The presenter's ready flag, set by the test,
 * decides whether an error reaches the delegate or is kept. After each test the background tasks
 * executor is shut down.
 */
package tv.mirada.iris.android.televisa.application.presenter

import tv.mirada.iris.android.androidinterface.IrisTestStart
import android.content.Intent
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidcomponents.utility.AppCompabilityAndTamperingChecker
import tv.mirada.iris.android.androidinterface.model.IrisDefaultConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisPlatform
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.CompatibilityRepository
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsRepository
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsService
import tv.mirada.iris.android.androidinterface.service.SdpChannelDataSource
import tv.mirada.iris.android.televisa.application.wireframe.ApplicationWireframe
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.android.utilities.devicetype.DeviceInfoProviderDefault
import tv.mirada.iris.android.utilities.network.NetworkMonitorDefault
import tv.mirada.iris.domain.network.NetworkMonitor
import tv.mirada.iris.screens.home.ElementsDefaultHomeProviderImpl
import tv.mirada.iris.uiframework.network.NetworkMonitorAdapter
import tv.mirada.iris.uiframework.utils.ResourcesJsonParentalRatingsListProvider

/**
 * The Iris main activity's presenter: network changes reach the activity, a session error that
 * comes before the activity is ready is held until then, and an ended session relaunches the
 * first screen. The app's own Application class starts the process; the Iris services are set up
 * the way the start hands them to AndroidIrisInterface.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationPresenterTest {

    /**
     * A getter, so each access returns the application Robolectric built for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Records delegate callbacks as strings in arrival order; tampering and pending-notification
     * callbacks are ignored, and isUserInteracting always answers true.
     */
    private class Activity : ApplicationPresenter.ApplicationPresenterDelegate {
        val seen = ArrayList<String>()
        override fun onReady() { seen.add("ready") }
        override fun onNetworkConnected() { seen.add("connected") }
        override fun onNetworkDisconnected() { seen.add("disconnected") }
        override fun onUserSwitched(user: String?) { seen.add("switched $user") }
        override fun onTamperingIssue(issue: AppCompabilityAndTamperingChecker.AppCompatibilityOrTamperingIssue, fatal: Boolean) {}
        override fun showError(errorCode: Int, subCode: Int) { seen.add("error $errorCode/$subCode") }
        override fun onIncompatible() { seen.add("incompatible") }
        override fun onPendingNotificationsSent() {}
        override fun isUserInteracting() = true
    }

    /**
     * isConnected reads the mutable flag, so the test can flip connectivity between
     * onNetworkChanged calls; listeners are not kept, so only direct presenter calls react to a
     * change.
     */
    private class Network(var connected: Boolean) : NetworkMonitor {
        override fun isConnected() = connected
        override fun getInterfaceType(): NetworkMonitor.InterfaceType? = null
        override fun addListener(listener: NetworkMonitor.Listener) {}
        override fun removeListener(listener: NetworkMonitor.Listener) {}
    }

    @Before
    fun startIris() = IrisTestStart.start(app, "http://127.0.0.1:9/",
        setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_GENRESERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_CONTENTSERVICE_ENABLED))

    @After
    fun stopIris() {
        // Stops the executor's threads so that they don't run on into the next test; when there is
        // no background service or executor, the ?. chain makes no call.
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
    }

    @Test
    fun networkAndSessionEventsReachTheActivityAndErrorsWaitUntilItIsReady() {
        val activity = Activity()
        val launches = ArrayList<Pair<Intent?, Boolean>>()
        val network = Network(connected = false)
        // The wireframe lambda receives the intent and the finish flag, and each launch is stored
        // as one pair.
        val presenter = ApplicationPresenter(activity, ApplicationWireframe { intent, finish -> launches.add(intent to finish) },
            AndroidIrisInterface.preferencesManager as MemoryCachedPreferencesManager, network)

        presenter.onNetworkChanged()
        network.connected = true
        // The presenter reads isConnected on each change: false gives "disconnected", then true
        // gives "connected".
        presenter.onNetworkChanged()
        assertEquals(listOf("disconnected", "connected"), activity.seen)

        // Not ready yet: the error is kept, and an ended session only marks the banner as pending.
        presenter.onError(7, 8)
        presenter.onSessionEnded()
        // Even before ready, an ended session reaches the delegate as onUserSwitched(null), while
        // the error 7/8 does not.
        assertEquals(listOf("disconnected", "connected", "switched null"), activity.seen)
        assertTrue(presenter.pendingConnectionEvent && presenter.pendingBannerShown)
        // The held error's codes stay in the pending fields, and no launch has happened yet.
        assertEquals(7 to 8, presenter.pendingFirstArg to presenter.pendingSecondArg)
        assertTrue(launches.isEmpty())

        // Ready: errors are shown at once and an ended session relaunches the first screen.
        presenter.ready = true
        presenter.onError(9, 10)
        presenter.onSessionEnded()
        // Index 3 because the three entries before it are disconnected, connected and switched
        // null.
        assertEquals("error 9/10", activity.seen[3])
        // One launch with a null intent and finish false: the relaunch of the first screen.
        assertEquals(listOf<Pair<Intent?, Boolean>>(null to false), launches)
        // An incompatible report goes to onIncompatible, whose entry is the latest.
        presenter.onCompatibilityChanged(false)
        assertEquals("incompatible", activity.seen.last())
    }
}
