package tv.mirada.iris.assembler

import android.content.Context
import tv.mirada.iris.android.televisa.application.CustomImageSizesConfiguration
import tv.mirada.iris.android.televisa.navigation.NavigationManager
import tv.mirada.iris.android.androidinterface.util.LegacyDataDecrypter
import tv.mirada.iris.android.androidinterface.util.SecureDataStorage
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.android.utilities.network.NetworkMonitorDefault
import tv.mirada.iris.domain.network.NetworkMonitor
import tv.mirada.iris.screens.profiles.ProfilesPreferences
import tv.mirada.iris.screens.profiles.ProfilesPreferencesImpl
import tv.mirada.iris.uiframework.network.NetworkMonitorAdapter
import kotlinx.coroutines.CoroutineScope
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.domain.billing.BillingHandler
import tv.mirada.iris.domain.billing.BillingProviderAssembler
import tv.mirada.iris.uiframework.billing.BillingProviderAssemblerImpl
import tv.mirada.iris.uiframework.billing.handlers.DisabledHandler
import tv.mirada.iris.uiframework.billing.handlers.GoogleHandler
import tv.mirada.iris.uiframework.billing.handlers.SDPHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.uiframework.permissions.IrisPermissionManager
import tv.mirada.iris.uiframework.permissions.IrisPermissions
import tv.mirada.iris.uiframework.permissions.location.IrisLocation
import tv.mirada.iris.uiframework.utils.DateUtil
import tv.mirada.iris.uiframework.utils.format.DateFormatter
import tv.mirada.iris.uiframework.utils.format.FormatterFactory
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * Process-wide registry of the Iris assemblers and the shared objects they hand out. The
 * application sets it up once at start with [init]; the objects are built lazily on first use and
 * kept for the life of the process.
 */
object Assemblers {

    private var initialised = false

    /** The application context, set by [init]. */
    @JvmStatic
    lateinit var applicationContext: Context
        private set

    /** Sets the registry up with the application context; later calls keep the first one. */
    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        if (initialised) return
        applicationContext = context.applicationContext ?: context
        (applicationContext as? android.app.Application)?.registerActivityLifecycleCallbacks(appLifecycle)
        initialised = true
    }

    /** Throws when the application has not set the registry up yet. */
    @JvmStatic
    fun ensureInitialised() {
        check(initialised) { "Assemblers used before Assemblers.init(context)" }
    }

    @JvmStatic
    fun getContext(): Context = applicationContext

    /** The navigation manager of the running ApplicationActivity, which registers it when it starts. */
    private var registeredNavigationManager: NavigationManager? = null

    @JvmStatic
    fun setNavigationManager(navigationManager: NavigationManager?) {
        registeredNavigationManager = navigationManager
    }

    /** Throws while no ApplicationActivity has registered its navigation manager. */
    @JvmStatic
    fun navigationManager(): NavigationManager =
        registeredNavigationManager ?: throw IllegalStateException("No navigation manager: ApplicationActivity has not started")

    @JvmStatic
    fun getNavigationManager(): NavigationManager = navigationManager()

    /** The assembler of the running ApplicationActivity, which sets it when it creates it. */
    @JvmStatic
    lateinit var applicationAssembler: ApplicationAssembler

    /** Whether the app is in the foreground (any activity started); registered by [init]. */
    @JvmStatic
    val appLifecycle: tv.mirada.iris.android.AppForegroundLifecycle = tv.mirada.iris.android.AppForegroundLifecycle()

    /** The application's foreground/background state and its listeners. */
    @JvmStatic
    val application: tv.mirada.iris.android.application.ApplicationImpl by lazy { tv.mirada.iris.android.application.ApplicationImpl() }

    /**
     * The downloads manager, set up by the application start: DownloadsManager when the download
     * service is enabled, DownloadManagerStub otherwise. Null until then.
     */
    @JvmStatic
    var downloadManager: tv.mirada.iris.android.androidinterface.model.DownloadManagerInterface? = null

    /**
     * Decrypts the obfuscated configuration values (Metrix keys, master token). The AES key and IV
     * of this build are not in the tree, so it refuses every value.
     */
    @JvmStatic
    val dataDeobfuscator: tv.mirada.iris.android.androidinterface.util.DataDeobfuscator =
        object : tv.mirada.iris.android.androidinterface.util.DataDeobfuscator {
            override fun decrypt(base64text: String): String =
                throw IllegalStateException("No deobfuscation key in this build")
        }

    /** One clock for the process; its creation time marks when the process started. */
    @JvmStatic
    val systemCurrentTime: SystemCurrentTime by lazy { SystemCurrentTime(System.currentTimeMillis()) }

    private val scheduledExecutor: ScheduledExecutorService by lazy {
        Executors.newScheduledThreadPool(2) { runnable -> Thread(runnable, "iris-assemblers").apply { isDaemon = true } }
    }

    /** The shared scheduled executor of the background tasks (remote control polling and such). */
    @JvmStatic
    fun b(): ScheduledExecutorService = scheduledExecutor

    /** Handles the runtime permissions the app asks for. */
    @JvmStatic
    val irisPermissions: Lazy<IrisPermissions> = lazy(AssemblersIrisPermissionManagerClosure2)

    @JvmStatic
    val permissions: IrisPermissions
        get() = irisPermissions.value

    /** Resolves the device's country code (used before downloads). */
    @JvmStatic
    val irisLocation: Lazy<IrisLocation> = lazy(AssemblersIrisLocationManagerClosure2)

    /** The app's preferences, kept in memory and written to disk in the background. */
    private val preferencesManagerLazy: Lazy<MemoryCachedPreferencesManager> =
        lazy { MemoryCachedPreferencesManager(applicationContext) }

    @JvmStatic
    fun preferencesManager(): MemoryCachedPreferencesManager = preferencesManagerLazy.value

    @JvmStatic
    fun getPreferencesManager(): MemoryCachedPreferencesManager = preferencesManager()

    @JvmStatic
    fun getDateFormatter(): DateFormatter = FormatterFactory.create()

    /** Formats the dates shown in the UI (today, tomorrow, weekdays) in the app's locale. */
    private val dateUtilLazy: Lazy<DateUtil> = lazy(AssemblersDateUtilClosure2)

    @JvmStatic
    fun dateUtil(): DateUtil = dateUtilLazy.value

    @JvmStatic
    fun getDateUtil(): DateUtil = dateUtil()

    /** The raw preferences store (the same cached manager), read by key and context. */
    @JvmStatic
    fun preferencesStorage(): MemoryCachedPreferencesManager = preferencesManager()

    @JvmStatic
    fun preferences(): MemoryCachedPreferencesManager = preferencesManager()

    /** Reads the data the old app versions stored encrypted; built once on first use. */
    @JvmStatic
    val legacyDataDecrypter: Lazy<LegacyDataDecrypter> = lazy(AssemblersLegacyDataDecrypterClosure2)

    /** The pixel sizes of the images of each type, from the application resources. */
    @JvmStatic
    val imageSizesConfiguration: Lazy<CustomImageSizesConfiguration> = lazy(AssemblersImageSizesConfigurationClosure2)

    /** Values kept encrypted under the Android key store; built once on first use. */
    @JvmStatic
    val secureDataStorage: Lazy<SecureDataStorage> = lazy(AssemblersSecureAppDataStorageClosure2)

    /** The connectivity of the device, shared by every screen and service. */
    private val networkMonitorLazy: Lazy<NetworkMonitor> = lazy {
        NetworkMonitorAdapter(
            NetworkMonitorDefault(applicationContext, CoroutineScope(SupervisorJob() + Dispatchers.Main))
        )
    }

    @JvmStatic
    fun getNetworkMonitor(): NetworkMonitor = networkMonitorLazy.value

    @JvmStatic
    fun networkMonitor(): NetworkMonitor = getNetworkMonitor()

    @JvmStatic
    fun createNetworkMonitor(): NetworkMonitor = getNetworkMonitor()

    /** Whether profiles are enabled and remembered, kept in the app's preferences. */
    private val profilesPreferencesLazy: Lazy<ProfilesPreferencesImpl> =
        lazy { ProfilesPreferencesImpl(preferencesManager()) }

    @JvmStatic
    val profilesPreferences: ProfilesPreferences
        get() = profilesPreferencesLazy.value

    @JvmStatic
    fun profilesPreferences(): ProfilesPreferences = profilesPreferences

    /** The background tasks service of the Iris interface runs the requests of the screens. */
    @JvmStatic
    val backgroundTasksService: BackgroundTasksService
        @JvmName("backgroundTasksServiceValue") get() = AndroidIrisInterface.getBackgroundTasksService()

    @JvmStatic
    fun getBackgroundTasksService(): BackgroundTasksService = backgroundTasksService

    @JvmStatic
    val executor: MiradaExecutor
        @JvmName("executorValue") get() = backgroundTasksService

    @JvmStatic
    fun getExecutor(): MiradaExecutor = executor

    /** The player resources (decoders, surfaces) shared by every player of the app. */
    @JvmStatic
    val resourceManager: tv.mirada.iris.android.utilities.resourcemanager.ResourceManager by lazy {
        tv.mirada.iris.android.utilities.resourcemanager.ResourceManager().apply {
            // The one primary player of the app.
            addAllocator(tv.mirada.iris.android.utilities.resourcemanager.IResourceRequest.Type.PLAYER,
                tv.mirada.iris.android.player.PlayerResourceAllocator(
                    tv.mirada.iris.android.player.PlayerManager(applicationContext, PlayerAssemblerImpl()),
                    tv.mirada.iris.android.player.MediaConnectorAllocator(applicationContext)))
        }
    }

    @JvmStatic
    fun executor(): MiradaExecutor = executor

    @JvmStatic
    fun miradaExecutor(): MiradaExecutor = executor

    @JvmStatic
    fun getMiradaExecutor(): MiradaExecutor = executor

    @JvmStatic
    fun provideExecutor(): MiradaExecutor = executor

    /** The use case factories; the shared instance also keeps the last zapped channel. */
    private val useCaseAssemblerLazy: Lazy<UseCaseAssembler> = lazy { UseCaseAssembler() }

    @JvmStatic
    fun getUseCaseAssembler(): UseCaseAssembler = useCaseAssemblerLazy.value

    @JvmStatic
    val useCaseAssembler: UseCaseAssembler.Companion
        @JvmName("useCaseFactories") get() = UseCaseAssembler

    @JvmStatic
    val useCases: UseCaseAssembler.Companion
        get() = UseCaseAssembler

    @JvmStatic
    val useCase: UseCaseAssembler.Companion
        get() = UseCaseAssembler

    /**
     * Picks the billing handler of each billing type from the platform configuration; a type with
     * no configured method gets the disabled handler. Built once on first use.
     */
    private val billingProviderAssemblerLazy: Lazy<BillingProviderAssemblerImpl> = lazy {
        val handlers = ArrayList<BillingHandler>()
        handlers.add(DisabledHandler())
        AndroidIrisInterface.subscriptionsService?.let { subscriptions ->
            handlers.add(SDPHandler(subscriptions))
            handlers.add(
                GoogleHandler(
                    applicationContext,
                    CoroutineScope(SupervisorJob() + Dispatchers.Main),
                    subscriptions,
                    UseCaseAssembler.createGetUserUseCase()
                )
            )
        }
        BillingProviderAssemblerImpl(
            ApplicationSettingsAssembler.buildPlatformConfiguration(applicationContext),
            handlers
        )
    }

    @JvmStatic
    fun billingProviderAssembler(): BillingProviderAssembler = billingProviderAssemblerLazy.value

    @JvmStatic
    fun provideBillingProviderAssembler(): BillingProviderAssembler = billingProviderAssembler()
}
