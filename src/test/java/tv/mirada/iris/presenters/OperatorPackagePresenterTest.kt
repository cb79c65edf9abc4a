/*
 * Exercises OperatorPackagePresenter over the Iris services that IrisTestStart builds against a
 * local MockWebServer, with a fake store billing handler. The presenter collects the fake's
 * purchase events through initFlowCollect, launched in a hand-driven lifecycleScope. Collection
 * starts before any purchase, because a shared flow without replay drops events that have no
 * collector. Showing a package is checked straight away. Subscribing is checked after pumping the
 * main looper until the view reports the confirmed package. setUp and tearDown start and stop the
 * server and the background executor around each test.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.IrisTestStart
import android.app.Application
import id.cyvobex.network.utils.ServerSettings
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsError
import tv.mirada.iris.android.androidinterface.model.IrisDefaultConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisPlatform
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.androidinterface.model.SubscriptionUpgrade
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorService
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.CompatibilityRepository
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsRepository
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsService
import tv.mirada.iris.android.androidinterface.service.SdpChannelDataSource
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.android.utilities.devicetype.DeviceInfoProviderDefault
import tv.mirada.iris.android.utilities.network.NetworkMonitorDefault
import tv.mirada.iris.screens.home.ElementsDefaultHomeProviderImpl
import tv.mirada.iris.uiframework.network.NetworkMonitorAdapter
import tv.mirada.iris.uiframework.utils.ResourcesJsonParentalRatingsListProvider
import tv.mirada.iris.android.androidinterface.service.SubscriptionsService
import tv.mirada.iris.domain.profile.ActiveProfileUseCase
import tv.mirada.iris.domain.FindOperatorPackageUseCase
import tv.mirada.iris.domain.PurchasesPinRequiredUseCase
import tv.mirada.iris.domain.UserFeaturesUseCase
import tv.mirada.iris.domain.ValidateSubscriberPinUseCase
import tv.mirada.iris.domain.billing.BillingHandler
import tv.mirada.iris.domain.billing.BillingProviderAssembler
import tv.mirada.iris.domain.billing.configuration.SupportedBillingMethod

/**
 * The operator package screen's presenter over the Iris services as initialiseServices builds
 * them: it shows a package and, on the subscribe action, buys it through the billing handler and
 * confirms once the billing reports the upgrade done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OperatorPackagePresenterTest {

    /**
     * Its base URL goes both into the ServerSettings system property and into IrisTestStart, so
     * the services' requests reach this local server.
     */
    private val server = MockWebServer()

    /**
     * The fields keep the list from showPackages, the string from showErrorMessage, the last
     * setLoadingVisible value and the package passed to showPackageDetails. All other callbacks do
     * nothing.
     */
    private class View : OperatorPackageContract.View {
        var title: String? = null
        var services: List<OperatorService>? = null
        var confirmed: OperatorPackage? = null
        var loading = false
        override fun showLoading() {}
        override fun dismissDialog() {}
        override fun showPackages(packages: ArrayList<OperatorService>, subscriptionType: SubscriptionType?) { services = packages }
        override fun showEmptyState() {}
        override fun showErrorMessage(error: String?) { title = error }
        override fun setLoadingVisible(visibility: Boolean) { loading = visibility }
        override fun showPackageTitle(title: String?) {}
        override fun showPackageImage(locator: URLImageLocator?) {}
        override fun showPriceForProduct(nameProduct: String?, price: Double?) {}
        override fun showTotalPrice(price: Double?) {}
        override fun showPackageDetails(operatorPackage: OperatorPackage) { confirmed = operatorPackage }
        override fun showPurchaseError(error: SubscriptionsError?, upgrade: SubscriptionUpgrade?, selectedPackage: OperatorPackage?) {}
        override fun showUpgradeError(error: SubscriptionsError?, previousUpgrade: SubscriptionUpgrade?) {}
        override fun expandDescription() {}
        override fun close() {}
    }

    /** Store billing that reports each purchase in progress, then done. */
    private class Billing : BillingHandler {
        /**
         * extraBufferCapacity 8 lets purchase emit its two events without suspending while the
         * collector catches up. With no replay, anything emitted before initFlowCollect subscribes
         * is lost.
         */
        val events = MutableSharedFlow<BillingHandler.PurchaseActions>(extraBufferCapacity = 8)
        /**
         * Holds every package passed to purchase, in call order, so the test can check that
         * exactly one buy happened.
         */
        val bought = ArrayList<OperatorPackage>()
        override val billingMethod: SupportedBillingMethod = SupportedBillingMethod.GOOGLE_STORE
        /**
         * Supports only its own method, GOOGLE_STORE.
         */
        override fun isMethodSupported(requiredMethod: SupportedBillingMethod) = requiredMethod == billingMethod
        override fun prepare() {}
        override fun attach(activityHandler: BillingHandler.ActivityHandler) {}
        /**
         * Records the package, then emits InProgress followed by Completed, in that order, on the
         * same flow.
         */
        override suspend fun purchase(operatorPackage: OperatorPackage) {
            bought += operatorPackage
            events.emit(BillingHandler.PurchaseActions.InProgress(true))
            events.emit(BillingHandler.PurchaseActions.Completed(Result(null, SubscriptionUpgrade(true, null))))
        }
        override fun getPurchaseEvents() = events
    }

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    /** The inputs the application start hands AndroidIrisInterface (subscriptions on), then initialiseServices. */
    @Before
    fun setUp() {
        // The property is set before IrisTestStart runs, so any code that reads it during start
        // sees the local server's URL.
        server.start()
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, server.url("/").toString())
        // Starts the application's services with this server's URL and these two configuration
        // keys.
        IrisTestStart.start(RuntimeEnvironment.getApplication(), server.url("/").toString(),
            setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_SUBSCRIPTIONSSERVICE_ENABLED))
    }

    @After
    fun tearDown() {
        // The safe calls make this a no-op when there is no service or executor. shutdownNow
        // interrupts tasks left running, so they cannot outlive the server shut down below.
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Builds an OperatorService with only its id and type set.
     */
    private fun service(id: String, type: SubscriptionType) = OperatorService().apply { this.id = id; this.type = type }

    @Test
    fun subscribingBuysTheShownPackageAndConfirmsWhenTheUpgradeIsDone() {
        val billing = Billing()
        val view = View()
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        // The same billing instance goes into PurchasesPinRequiredUseCase and to the presenter, so
        // the PIN check and the purchase both see the fake. The assembler reports subscriptions
        // enabled and transactions disabled.
        val presenter = OperatorPackagePresenter(
            view, owner.lifecycleScope,
            PurchasesPinRequiredUseCase(ActiveProfileUseCase(AndroidIrisInterface.getProfileRepository()), billing),
            ValidateSubscriberPinUseCase(AndroidIrisInterface.getUserService()),
            UserFeaturesUseCase(AndroidIrisInterface.getUserService(), false, { false }, object : BillingProviderAssembler {
                override fun isTransactionalEnabled() = false
                override fun isSubscriptionEnabled() = true
            }),
            FindOperatorPackageUseCase(AndroidIrisInterface.getSubscriptionsRepository() as SubscriptionsService,
                AndroidIrisInterface.getPurchaseRepository()),
            billing
        )
        // Starts the collector before any purchase so the fake's events are received.
        owner.lifecycleScope.launch { presenter.initFlowCollect() }
        // One BROADCAST and one VOD service, so the channel list can be checked for filtering.
        val sports = OperatorPackage("pkg-sports", 9.99,
            listOf(service("ch-1", SubscriptionType.BROADCAST), service("vod-1", SubscriptionType.VOD)),
            true, "Sports", null, SubscriptionType.BROADCAST, null, "All the matches", null, null, null, null)

        // No looper pumping happens before the assertions, so the presenter must update the view
        // synchronously here.
        presenter.showOperatorPackage(sports)
        assertEquals("Sports", view.title)
        // only the broadcast services are listed as channels
        assertEquals(listOf("ch-1"), view.services!!.map { it.id })
        // Nothing may be confirmed before the subscribe action.
        assertNull(view.confirmed)

        // The purchase runs asynchronously, so the loop pumps the main looper for up to about two
        // seconds until the confirmation appears.
        presenter.onSubscriptionAction()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.confirmed != null) break
            Thread.sleep(20)
        }

        // Exactly one purchase, of the package that was shown.
        assertEquals(listOf(sports), billing.bought)
        assertEquals(sports, view.confirmed)
        // The last loading call after completion must have hidden the indicator.
        assertEquals(false, view.loading)
    }
}
