/*
 * Resets AndroidIrisInterface to the state the application start leaves it in, then calls
 * initialiseServices, so each test gets newly built services pointed at its own server. start
 * first clears what an earlier call in the same JVM left behind: registered services, the
 * background executor and the storage objects. It then gives every platform configuration key a
 * value, sets fixed device, clock, preference, rating and network collaborators, and puts a
 * do-nothing source in place of push notifications. The caller picks which platform services are
 * on, the dynamic configuration defaults and any extra OkHttp interceptors.
 */
package tv.mirada.iris.android.androidinterface

import android.app.Application
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidinterface.model.IrisDefaultConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisPlatform
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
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

/**
 * The inputs the application start hands AndroidIrisInterface, then initialiseServices, for the
 * tests: a fresh process (no services or storage from an earlier test in this JVM), the given
 * platform services on, against the given server, with the given dynamic configuration defaults.
 */
object IrisTestStart {

    /**
     * All work happens on the shared AndroidIrisInterface object through with, and the call
     * returns whatever initialiseServices returns.
     */
    fun start(
        app: Application,
        url: String,
        enabled: Set<IrisPlatformConfigurationKey>,
        defaults: Map<IrisDynamicConfigurationKey, Any> = emptyMap(),
        interceptors: ArrayList<okhttp3.Interceptor> = ArrayList()
    ) = with(AndroidIrisInterface) {
        // Empties the service registries so the getters build fresh services instead of returning
        // ones tied to an earlier test's server.
        services.clear(); ignoredServices.clear()
        // Stops the earlier background executor and waits up to five seconds, so its queued tasks
        // cannot run against the state set below; on a first start the safe calls skip this.
        backgroundTasksService?.executor?.run { shutdownNow(); awaitTermination(5, TimeUnit.SECONDS) }
        // Only the storage objects are dropped here; BookmarkServiceTest still finds its kept
        // bookmark after a restart, so the data they hold survives this.
        dataStorage = null; localizedDataStorage = null; backgroundTasksService = null
        // These platforms log in with the core user login (MiddlewareTestServer.login), whatever
        // an earlier start of the Application class in this JVM chose.
        isOAuth2LoginEnabled = false
        application = app
        // The first matching branch wins. For example, SDP_GENERIC_BOOKMARKSERVICE_ENABLED in
        // enabled maps to true, an SDP_CACHE_..._ENABLED key skips the 0 branch and maps to
        // whether it is in enabled, any other SDP_CACHE_ key maps to 0, and a key matching no
        // branch gets an empty string.
        val values = IrisPlatformConfigurationKey.values().associateWith<IrisPlatformConfigurationKey, Any> { key ->
            when {
                // The event service steps through the day by this many hours; 0 would never end.
                key == IrisPlatformConfigurationKey.SDP_CACHE_CHANNELGROUPHOURS -> 6
                // The guide's "now" period starts on a whole interval of this many minutes; 0 divides by zero.
                key == IrisPlatformConfigurationKey.SDP_CACHE_NOWINTERVAL -> 30
                key.name.startsWith("SDP_CACHE_") && !key.name.endsWith("_ENABLED") -> 0
                // A switch turns true only by being named in enabled, so every service the test
                // does not list stays off.
                key.name.startsWith("SDP_GENERIC_") || key.name.startsWith("SDP_CONN_IS") ||
                    key.name.startsWith("SDP_CONN_PUSH") || key.name.endsWith("_ENABLED") -> key in enabled
                else -> ""
            }
        }
        // The server address from the caller and the key map built above go into the platform; the
        // other arguments are fixed.
        platform = IrisPlatform("test", IrisDefaultConfiguration(values), "app", url, "", "1.0", "".byteInputStream())
        clock = SystemCurrentTime(0)
        uiPublisher = UIPublisherImpl()
        hardwareDeviceId = "hw-0001"
        deviceClass = "HANDHELD"
        deviceInfoProvider = DeviceInfoProviderDefault(deviceClass = "HANDHELD")
        preferencesManager = MemoryCachedPreferencesManager(app).apply {
            preload(listOf("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT"))
        }
        // The caller's defaults are what dynamic configuration reads until a fetched configuration
        // is taken; with no fetch, DynamicConfigurationServiceTest reads back its default of 5.
        irisConfiguration = IrisDefaultConfiguration(defaults)
        elementsDefaultHomeProvider = ElementsDefaultHomeProviderImpl(app)
        parentalRatingListProvider = ResourcesJsonParentalRatingsListProvider().apply {
            init("""{"par":[{"par":0,"def":false,"code":"ALL"},{"par":18,"def":true,"code":"18"}]}""",
                arrayOf("All", "Adults"))
        }
        networkMonitor = NetworkMonitorAdapter(NetworkMonitorDefault(app, CoroutineScope(Dispatchers.IO)))
        compatibilityDeviceType = CompatibilityRepository.CompatibilityDeviceType.HANDHELD
        // The notification repository sees a source that reports itself neither running nor
        // enabled.
        asyncDataSource = NoPushNotifications
        // The executor runs each task at once on the calling thread, so work handed to it has
        // finished before the submitting call returns.
        channelDataSource = SdpChannelDataSource(
            SdpChannelDataSource.OperatorServiceListType.CONNECTED_TV, Executor { it.run() }, { "region-1" },
            { arrayListOf() })
        // Runs last, after every field above is set, with the caller's OkHttp interceptors (none
        // by default).
        initialiseServices(interceptors)
    }

    /**
     * Every method does nothing, and the fetch callbacks are never called, so nothing may wait on
     * them.
     */
    private object NoPushNotifications : IrisNotificationsRepository.AsyncDataSource {
        override fun isRunning() = false
        override fun setItems(topics: MutableList<String>) {}
        override fun setEnabled(enabled: Boolean) {}
        override fun isEnabled() = false
        override fun fetchByType(topic: String, callback: (Boolean) -> Unit) {}
        override fun fetchByUser(topic: String, callback: (Boolean) -> Unit) {}
        override fun register(service: IrisNotificationsService) {}
        override fun onUserLogin(user: User?) {}
        override fun onProfileChanged(profile: Profile?) {}
        override fun onUserSessionRemoved() {}
    }
}
