/*
 * Gathers the app's shared services behind static getters and factory methods on one companion
 * object, which Java callers reach as plain statics through @JvmField and @JvmStatic. Outside code
 * can assign the mutable fields to install an instance. Each getter then either falls back to the
 * Iris registry (Assemblers or AndroidIrisInterface), builds and caches a value on first call, or
 * throws while the field is unset. The use-case factories build a new object on every call from
 * whatever AndroidIrisInterface holds at that moment. Their !! and as casts therefore throw if a
 * service is absent or of another type. Several factories reuse others, such as featureFlags,
 * profileUseCase and playbackHolder.
 */
package unnamed

import tv.mirada.iris.android.televisa.navigation.NavigationHelper
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeepLinkRepository
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.DummyDeepLinkRepository
import tv.mirada.iris.android.androidinterface.service.ProfileRepository
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.android.androidinterface.service.RecordingRepository
import tv.mirada.iris.android.androidinterface.service.RememberProfileStorageImpl
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.android.androidinterface.util.LegacyDataDecrypter
import tv.mirada.iris.android.androidinterface.util.SecureDataStorage
import tv.mirada.iris.assembler.AssemblersIrisLocationManagerClosure2
import tv.mirada.iris.android.location.IrisLocationManager
import tv.mirada.iris.domain.billing.BillingHandler
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAttribute
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEvent
import tv.mirada.iris.android.androidcomponents.pin.PasswordConfirmationDialogFragment
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.androidinterface.service.ChannelService
import tv.mirada.iris.android.androidinterface.service.GenreService
import tv.mirada.iris.android.androidinterface.service.PlaybackConcurrencyService
import okhttp3.ConnectionPool
import com.google.android.gms.safetynet.SafetyNetApi
import tv.mirada.iris.assembler.ApplicationSettingsAssembler
import tv.mirada.iris.android.androidinterface.model.DownloadManagerInterface
import tv.mirada.iris.android.androidinterface.model.DownloadManagerStub
import tv.mirada.iris.android.androidinterface.service.SubscriptionsService
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.domain.billing.BillingProviderAssembler
import tv.mirada.iris.domain.network.NetworkMonitor
import tv.mirada.iris.uiframework.billing.BillingProviderAssemblerImpl
import tv.mirada.iris.uiframework.billing.handlers.DisabledHandler
import tv.mirada.iris.uiframework.billing.handlers.GoogleHandler
import tv.mirada.iris.uiframework.billing.handlers.SDPHandler
import tv.mirada.iris.uiframework.utils.DateUtil
import tv.mirada.iris.domain.DeliveryAvailableForOTTUseCase
import tv.mirada.iris.domain.ExcludeBookmarkUseCase
import tv.mirada.iris.domain.FilterMenuSectionsUseCase
import tv.mirada.iris.domain.GenericServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.GetAllChannelsUseCase
import tv.mirada.iris.domain.GetElementsComponentUseCase
import tv.mirada.iris.domain.GetElementsMenuUseCase
import tv.mirada.iris.domain.GetEpgEventsUseCase
import tv.mirada.iris.domain.GetGenreImageUseCase
import tv.mirada.iris.domain.GetPreviousNextEpisodeUseCase
import tv.mirada.iris.domain.GetUserContextUseCase
import tv.mirada.iris.domain.HasPvrUseCase
import tv.mirada.iris.domain.IrisNotificationsUseCase
import tv.mirada.iris.domain.RemoteControlUseCase
import tv.mirada.iris.domain.ResolveCoverProductImageUseCase
import tv.mirada.iris.domain.SelectDeliveryToBeShownUseCase
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.UserFeaturesUseCase
import tv.mirada.iris.domain.ValidateSubscriberPinUseCase
import tv.mirada.iris.domain.channels.GetLiveChannelsUseCase
import tv.mirada.iris.domain.playable.FindSupportedStreamCombinationUseCaseImpl
import tv.mirada.iris.domain.playable.GetStreamingPlayableUseCaseImpl
import tv.mirada.iris.domain.playable.PlayableAvailabilityUseCaseImpl
import tv.mirada.iris.domain.profile.ActiveProfileUseCase
import tv.mirada.iris.domain.profile.GetAvatarsUseCase
import tv.mirada.iris.domain.profile.GetProfileListUseCase
import tv.mirada.iris.domain.recording.CanRecordUseCase
import tv.mirada.iris.domain.user.GetUserUseCase
import tv.mirada.iris.uiframework.ExtendedInfoConfigUseCase
import tv.mirada.iris.uiframework.GetElementsRecordingIconUseCase
import tv.mirada.iris.uiframework.GridConfigUseCase
import tv.mirada.iris.uiframework.core.CapabilityDecisions

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64

import com.talletia.iptvclient.android.idmnc.R

import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Optional
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject
/**
 * Process-wide registry of shared services. The value holder of many roles that stood in this
 * file is ValueRoleHolder.
 */
class ServiceLocator {

    /**
     * Companion members are initialised in textual order when any ServiceLocator member is first
     * touched, so the init block below runs after every field initialiser above it.
     */
    companion object {

        // Mutable fields are assigned from outside; the context, executor and profile preferences
        // getters fall back to the ones the Iris registry holds, the others throw until assigned.
        @JvmField var applicationContext: android.content.Context? = null
        /**
         * Read only through getNavigationManager, which throws while this is null.
         */
        @JvmField var navigationManager: tv.mirada.iris.android.televisa.navigation.NavigationManager? = null
        @JvmField var scheduledExecutor: java.util.concurrent.ScheduledThreadPoolExecutor? = null
        /**
         * When non-null, this is what getAppExecutor returns, and so also backgroundExecutor,
         * miradaExecutor and getExecutor.
         */
        @JvmField var appExecutor: tv.mirada.iris.android.androidinterface.MiradaExecutor? = null
        @JvmField var auxiliaryExecutor: java.util.concurrent.Executor? = null
        /**
         * Created by getMiscHelper with the no-argument constructor if still null at its first
         * call.
         */
        @JvmField var miscHelper: ServiceHolder2? = null
        /**
         * Filled by getNetworkMonitor on its first call while null; after that the same instance
         * is returned until someone reassigns it.
         */
        @JvmField var networkMonitor: NetworkMonitor? = null
        /**
         * While null, getProfilesPreferences hands out the registry's
         * Assemblers.profilesPreferences instead.
         */
        @JvmField var profilesPreferences: tv.mirada.iris.screens.profiles.ProfilesPreferences? = null
        /**
         * Built and cached by getSubscriptionService; assigning it beforehand skips that method's
         * handler wiring entirely.
         */
        @JvmField var billingManager: BillingProviderAssembler? = null
        @JvmField var downloadManager: DownloadManagerInterface? = null
        /**
         * Its cachedValue holds the shared preferences manager, and the holder itself is the lock
         * of getContextPreferences; being a val, the lock object never changes.
         */
        @JvmField val preferencesHolder = LazyHolder()
        @JvmField val serviceHolder = ServiceHolder2(9)
        // the runtime permission hub of the main activity (its location requests and results), built on first use
        @JvmField val lazyLocationEventHub: Lazy<LocationEventHub> = lazy { LocationEventHub() }
        // the location manager of the Iris registry, built on first use
        @JvmField val lazyLocationManager: Lazy<IrisLocationManager> = lazy(AssemblersIrisLocationManagerClosure2)
        @JvmField val downloadManagerStub = DownloadManagerStub()
        @JvmField val epochStart = SystemCurrentTime(1721807554105L)
        // the date and time-period labels of the screens
        @JvmField val lazyDateUtil: Lazy<DateUtil> = lazy { Assemblers.dateUtil() }
        /**
         * Declared without an initialiser and assigned in the init block below, which Kotlin
         * allows for a val as long as exactly one assignment happens there.
         */
        @JvmField val lazyLegacyDataDecrypter: Lazy<LegacyDataDecrypter>
        @JvmField val lazySecureDataStorage: Lazy<SecureDataStorage>

        /**
         * Copies the two Lazy holders that Assemblers exposes, so this locator uses Assemblers'
         * own holders for the decrypter and the secure storage.
         */
        init {
            lazyLegacyDataDecrypter = Assemblers.legacyDataDecrypter
            lazySecureDataStorage = Assemblers.secureDataStorage
        }

        /**
         * Only getSubscriptionService uses this here; defaultProfileSet and profileSetupUseCase
         * read Assemblers.applicationContext directly, so an assigned applicationContext does not
         * change their strings.
         */
        @JvmStatic
        fun getApplicationContext(): android.content.Context {
            // Until one is assigned, the context the application gave the Iris registry at start.
            return applicationContext ?: tv.mirada.iris.assembler.Assemblers.applicationContext
        }

        /**
         * appExecutor is read on every call, so assigning it later redirects all executor getters
         * from that point on without restarting anything.
         */
        @JvmStatic
        fun getAppExecutor(): tv.mirada.iris.android.androidinterface.MiradaExecutor {
            // Until one is assigned, the background tasks service of the Iris platform.
            return appExecutor ?: AndroidIrisInterface.getBackgroundTasksService()
        }

        /** The executor of the background work of the screens: the application executor. */
        @JvmStatic
        val backgroundExecutor: tv.mirada.iris.android.androidinterface.MiradaExecutor
            get() = getAppExecutor()

        /**
         * Same executor as backgroundExecutor under another name; both end in getAppExecutor.
         */
        @JvmStatic
        val miradaExecutor: tv.mirada.iris.android.androidinterface.MiradaExecutor
            get() = getAppExecutor()

        /**
         * A third alias for getAppExecutor, for callers that expect a method.
         */
        @JvmStatic
        fun getExecutor(): tv.mirada.iris.android.androidinterface.MiradaExecutor = getAppExecutor()

        /** The clock of the Iris platform. */
        @JvmStatic
        val clock: tv.mirada.iris.android.utilities.Clock?
            get() = AndroidIrisInterface.clock

        /**
         * Returns the nullable channel service as is, unlike the factories below, which apply !!
         * to it and throw when it is absent.
         */
        @JvmStatic
        fun getChannelService(): tv.mirada.iris.android.androidinterface.service.ChannelService? =
            AndroidIrisInterface.getChannelService()

        /** The running Iris service of that name ("ChannelService", "ProfileService", ...), or null. */
        @JvmStatic
        fun findService(name: String): tv.mirada.iris.android.androidinterface.service.Service? =
            AndroidIrisInterface.getCurrServices().firstOrNull { it.serviceName == name }

        /** Like findService, but throws when no service of that name runs. */
        @JvmStatic
        fun getService(name: String): tv.mirada.iris.android.androidinterface.service.Service =
            findService(name) ?: throw IllegalStateException("No service registered as $name")

        /**
         * Throws the same exception type and message that Kotlin uses for an unset lateinit
         * property, so callers see the same failure as with an unset lateinit.
         */
        @JvmStatic
        fun getNavigationManager(): tv.mirada.iris.android.televisa.navigation.NavigationManager =
            navigationManager ?: throw UninitializedPropertyAccessException("lateinit property navigationManager has not been initialized")

        /**
         * An assigned value always wins over the registry's fallback.
         */
        @JvmStatic
        fun getProfilesPreferences(): tv.mirada.iris.screens.profiles.ProfilesPreferences =
            profilesPreferences ?: tv.mirada.iris.assembler.Assemblers.profilesPreferences

        /**
         * Returns the assigned helper if there is one, otherwise creates one on the first call and
         * keeps it in miscHelper.
         */
        @JvmStatic
        fun getMiscHelper(): ServiceHolder2 {
            if (miscHelper == null) {
                miscHelper = ServiceHolder2()
            }
            return miscHelper!!
        }

        /**
         * Builds the billing provider once and caches it in billingManager; later calls return
         * that instance until the field is reassigned.
         */
        @JvmStatic
        fun getSubscriptionService(): BillingProviderAssembler {
            if (billingManager == null) {
                // The !! throws when the platform has no subscriptions service yet; nothing is
                // cached then, so a later call tries the whole wiring again.
                val homeContentService: SubscriptionsService = AndroidIrisInterface.subscriptionsService!!
                // Handlers are added in this order: SDP, Google, Disabled. They are passed as one
                // list to BillingProviderAssemblerImpl together with the platform configuration.
                val handlers = ArrayList<BillingHandler>()
                handlers.add(SDPHandler(homeContentService))
                // The Google handler gets its own scope on the IO dispatcher with a SupervisorJob,
                // so one failing child coroutine does not cancel the others in that scope.
                handlers.add(GoogleHandler(getApplicationContext(), kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob().plus(kotlinx.coroutines.Dispatchers.IO).plus(kotlinx.coroutines.CoroutineName("GoogleHandlerCoroutine"))), homeContentService, GetUserUseCase(AndroidIrisInterface.getUserService())))
                handlers.add(DisabledHandler())
                // The platform configuration is rebuilt from the application context here; which
                // handler it selects is decided inside BillingProviderAssemblerImpl.
                billingManager = BillingProviderAssemblerImpl(ApplicationSettingsAssembler.buildPlatformConfiguration(getApplicationContext()), handlers)
            }
            return billingManager!!
        }

        /**
         * The first call runs Assemblers.dateUtil() through the lazy; later calls return that same
         * instance.
         */
        @JvmStatic
        fun getDateUtil(): DateUtil = lazyDateUtil.value

        /**
         * The first call runs the initializer object given to lazy; the default lazy mode is
         * synchronized, so concurrent first calls still build one instance.
         */
        @JvmStatic
        fun getLocationManager(): IrisLocationManager = lazyLocationManager.value

        /**
         * Asks Assemblers for the monitor only while the field is null, so an assigned monitor is
         * never replaced.
         */
        @JvmStatic
        fun getNetworkMonitor(): NetworkMonitor {
            if (networkMonitor == null) {
                // the process-wide connectivity monitor of the Iris registry (one per process)
                networkMonitor = Assemblers.getNetworkMonitor()
            }
            return networkMonitor!!
        }

        /**
         * Lazily creates the shared preferences manager with double-checked locking on
         * preferencesHolder. If two threads both see null, the first takes the lock and creates
         * the manager. The second then re-reads inside the lock, finds the value set and skips
         * creation.
         */
        @JvmStatic
        fun getContextPreferences(): MemoryCachedPreferencesManager {
            val holder = preferencesHolder
            var contextPreferences = holder.cachedValue
            // double-checked lazy creation
            if (contextPreferences == null) {
                synchronized(holder) {
                    contextPreferences = holder.cachedValue
                    if (contextPreferences == null) {
                        // the app-wide cached preferences manager, so every caller shares one cache
                        holder.cachedValue = Assemblers.preferencesManager()
                        contextPreferences = holder.cachedValue
                    }
                }
            }
            return contextPreferences!!
        }
        /**
         * Refuses to build when the platform's events feature is off, throwing
         * IllegalStateException, so callers must check the feature or catch. A null platform or
         * event service throws NullPointerException instead.
         */
        @JvmStatic
        fun eventsUseCase(): GetEpgEventsUseCase {
            if (!AndroidIrisInterface.platform!!.features.isEventsEnabled) {
                throw IllegalStateException("deactivated service")
            }
            return GetEpgEventsUseCase(AndroidIrisInterface.getEventService()!!)
        }

        @JvmStatic
        fun genreUseCase(): GetGenreImageUseCase =
            GetGenreImageUseCase(AndroidIrisInterface.getGenreService()!!)

        /**
         * The list-sorting choice comes from the default capability decisions at call time.
         */
        @JvmStatic
        fun channelListUseCase(): GetLiveChannelsUseCase =
            GetLiveChannelsUseCase(AndroidIrisInterface.getChannelService()!!, CapabilityDecisions.getDefault().liveChannelsListSorted)

        /**
         * The recording repository is cast to RecordingRepository; any other implementation throws
         * ClassCastException here, as do the other repository casts below.
         */
        @JvmStatic
        fun contentUseCase(): GetPreviousNextEpisodeUseCase =
            GetPreviousNextEpisodeUseCase(
                AndroidIrisInterface.getContentService()!!,
                AndroidIrisInterface.getRecordingRepository() as RecordingRepository,
                NavigationHelper.getProviderName()
            )

        @JvmStatic
        fun profileUseCase(): GetProfileListUseCase =
            GetProfileListUseCase(AndroidIrisInterface.getProfileRepository() as ProfileRepository)

        @JvmStatic
        fun playableUseCase(): GetStreamingPlayableUseCaseImpl =
            GetStreamingPlayableUseCaseImpl(AndroidIrisInterface.getPlayableService()!!, FindSupportedStreamCombinationUseCaseImpl())

        @JvmStatic
        fun userUseCase(): GetUserUseCase = GetUserUseCase(AndroidIrisInterface.getUserService())

        /**
         * Each call builds a fresh featureFlags use case rather than sharing one.
         */
        @JvmStatic
        fun notificationsUseCase(): IrisNotificationsUseCase =
            IrisNotificationsUseCase(AndroidIrisInterface.getIrisNotificationsRepository(), featureFlags(), Assemblers.systemCurrentTime)

        @JvmStatic
        fun deviceUseCase(): RemoteControlUseCase =
            RemoteControlUseCase(AndroidIrisInterface.getDeviceRepository() as DeviceRepository)

        /**
         * The purchase repository is fetched twice. One copy is wrapped uncast in
         * GetUserContextUseCase, and the other is cast to PurchaseRepository for the cover-image
         * use case.
         */
        @JvmStatic
        fun purchaseOptionsUseCase(): ResolveCoverProductImageUseCase {
            val enabled = CapabilityDecisions.getDefault().tvodIconInOnDemandShow
            val purchases = GetUserContextUseCase(AndroidIrisInterface.getPurchaseRepository())
            return ResolveCoverProductImageUseCase(
                enabled,
                purchases,
                AndroidIrisInterface.getChannelService()!!,
                AndroidIrisInterface.getPurchaseRepository() as PurchaseRepository
            )
        }

        @JvmStatic
        fun configurationUseCase(): GridConfigUseCase =
            GridConfigUseCase(featureFlags(), CapabilityDecisions.getDefault(), AndroidIrisInterface.getIrisDynamicConfigurationProvider())

        /**
         * The delivery check comes from playbackHolder, so this also needs a non-null channel
         * service.
         */
        @JvmStatic
        fun recordingUseCase(): SelectDeliveryToBeShownUseCase =
            SelectDeliveryToBeShownUseCase(
                playbackHolder(),
                AndroidIrisInterface.getRecordingRepository() as RecordingRepository,
                AndroidIrisInterface.getDeviceRepository() as DeviceRepository
            )

        /**
         * Collections.unmodifiableList wraps the service list as a read-only view, not a copy, so
         * the registration use case cannot change the list through this reference.
         */
        @JvmStatic
        fun serviceQuery(query: String): SingleServiceListenerRegistrationUseCase {
            val services = Collections.unmodifiableList(AndroidIrisInterface.getCurrServices())
            return SingleServiceListenerRegistrationUseCase(query, GenericServiceListenerRegistrationUseCase(services))
        }

        // default profile names in every supported language
        @JvmStatic
        fun defaultProfileSet(): DefaultProfileSet {
            // Collects the default and minor default profile names for each language tag in the
            // string below.
            val context = Assemblers.applicationContext
            // Works on a copy of the resources configuration, so switching its locale does not
            // alter the application's own configuration.
            val configuration = Configuration(context.resources.configuration)
            val defaultNames = LinkedHashSet<String>()
            val defaultMinorNames = LinkedHashSet<String>()
            // For each tag it sets the locale, creates a context for that configuration and reads
            // both strings. The LinkedHashSets keep first-seen order and drop repeats, so if both
            // languages return the same text, that set ends up with one entry instead of two.
            for (language in "en,in".split(",")) {
                configuration.setLocale(Locale(language))
                val localizedContext = context.createConfigurationContext(configuration)
                defaultNames.add(localizedContext.getString(R.string.PROFILE_DEFAULT_NAME))
                defaultMinorNames.add(localizedContext.getString(R.string.PROFILE_DEFAULT_MINOR_NAME))
            }
            return DefaultProfileSet(AndroidIrisInterface.getProfileRepository() as ProfileRepository, defaultNames, defaultMinorNames)
        }

        @JvmStatic
        fun accountUseCase(): ValidateSubscriberPinUseCase = ValidateSubscriberPinUseCase(AndroidIrisInterface.getUserService())

        @JvmStatic
        fun activeProfileProvider(): ActiveProfileUseCase =
            ActiveProfileUseCase(AndroidIrisInterface.getProfileRepository() as ProfileRepository)

        @JvmStatic
        fun subscriptionsUseCase(): CanRecordUseCase =
            CanRecordUseCase(
                AndroidIrisInterface.getSubscriptionsRepository(),
                AndroidIrisInterface.getDeviceRepository() as DeviceRepository,
                featureFlags()
            )

        /**
         * Gathers the default names the same way as defaultProfileSet, then adds a freshly built
         * profile-list use case from profileUseCase.
         */
        @JvmStatic
        fun profileSetupUseCase(): ProfileSetupUseCase {
            val context = Assemblers.applicationContext
            val configuration = Configuration(context.resources.configuration)
            val defaultNames = LinkedHashSet<String>()
            val defaultMinorNames = LinkedHashSet<String>()
            for (language in "en,in".split(",")) {
                configuration.setLocale(Locale(language))
                val localizedContext = context.createConfigurationContext(configuration)
                defaultNames.add(localizedContext.getString(R.string.PROFILE_DEFAULT_NAME))
                defaultMinorNames.add(localizedContext.getString(R.string.PROFILE_DEFAULT_MINOR_NAME))
            }
            return ProfileSetupUseCase(
                AndroidIrisInterface.getProfileRepository() as ProfileRepository,
                profileUseCase(),
                defaultNames,
                defaultMinorNames
            )
        }

        /**
         * Each call pairs the channel service with a new availability check, which in turn wraps a
         * new stream-combination finder.
         */
        @JvmStatic
        fun playbackHolder(): DeliveryAvailableForOTTUseCase =
            DeliveryAvailableForOTTUseCase(AndroidIrisInterface.getChannelService()!!, PlayableAvailabilityUseCaseImpl(FindSupportedStreamCombinationUseCaseImpl()))

        @JvmStatic
        fun elementsLookup(): GetElementsMenuUseCase = GetElementsMenuUseCase(AndroidIrisInterface.getElementsService())

        /**
         * The monitor comes from AndroidIrisInterface, not from this locator's getNetworkMonitor,
         * so an assigned networkMonitor field is not used here.
         */
        @JvmStatic
        fun networkConfigurationUseCase(): ExtendedInfoConfigUseCase =
            ExtendedInfoConfigUseCase(
                CapabilityDecisions.getDefault(),
                AndroidIrisInterface.getIrisDynamicConfigurationProvider(),
                AndroidIrisInterface.getNetworkMonitor()!!
            )

        /**
         * Delegates to the assembler on every call; notificationsUseCase, configurationUseCase,
         * subscriptionsUseCase and menuUseCase each get their own instance from here.
         */
        @JvmStatic
        fun featureFlags(): UserFeaturesUseCase =
            // the same wiring (user service, chromecast flag, no DLNA, billing providers) as the assembler's
            tv.mirada.iris.assembler.UseCaseAssembler.createUserFeaturesUseCase()

        /**
         * Passes feature flags, a new HasPvrUseCase and a fixed set of eight page types to the
         * section filter.
         */
        @JvmStatic
        fun menuUseCase(): FilterMenuSectionsUseCase =
            FilterMenuSectionsUseCase(
                featureFlags(),
                HasPvrUseCase(),
                setOf(
                    PageType.GUIDE, PageType.RENTALS,
                    PageType.SUBSCRIPTION, PageType.LIVE,
                    PageType.MYSTUFF, PageType.HOME,
                    PageType.MYDOWNLOADS, PageType.PAYMENT
                )
            )

        /**
         * Needs a non-null channel service; the !! throws otherwise.
         */
        @JvmStatic
        fun channelUseCase(): GetAllChannelsUseCase = GetAllChannelsUseCase(AndroidIrisInterface.getChannelService()!!)

        /**
         * Same ProfileRepository cast as the other profile factories.
         */
        @JvmStatic
        fun profileSelectionUseCase(): GetAvatarsUseCase =
            GetAvatarsUseCase(AndroidIrisInterface.getProfileRepository() as ProfileRepository)

        /**
         * Each call wraps the current elements service in a new use case; the next two factories
         * do the same.
         */
        @JvmStatic
        fun elementsUseCase(): ExcludeBookmarkUseCase = ExcludeBookmarkUseCase(AndroidIrisInterface.getElementsService())

        @JvmStatic
        fun pageElementsLookup(): GetElementsComponentUseCase = GetElementsComponentUseCase(AndroidIrisInterface.getElementsService())

        /**
         * Needs the device, recording and subscriptions repositories and a non-null channel
         * service at call time.
         */
        @JvmStatic
        fun recordingOptionsUseCase(): GetElementsRecordingIconUseCase =
            GetElementsRecordingIconUseCase(
                AndroidIrisInterface.getDeviceRepository() as DeviceRepository,
                AndroidIrisInterface.getRecordingRepository() as RecordingRepository,
                AndroidIrisInterface.getSubscriptionsRepository(),
                AndroidIrisInterface.getChannelService()!!
            )
    }
}
