/*
 * Builds domain and UI use cases by taking services and repositories from AndroidIrisInterface and
 * flags from CapabilityDecisions.getDefault(), creating a new object on every factory call.
 * Several factories call others, for example createUserFeaturesUseCase inside the menu-filter,
 * notifications, grid-config and can-record factories, so each result gets its own nested use-case
 * objects rather than shared ones. Many factories apply !! to service getters, so they must only
 * run after AndroidIrisInterface can supply those services, or they throw NullPointerException.
 * The one instance member builds the last-zapped-channel use case lazily, once per assembler, and
 * hands back that same object afterwards.
 */
package tv.mirada.iris.assembler

import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeepLinkRepository
import tv.mirada.iris.android.androidinterface.service.DummyDeepLinkRepository
import tv.mirada.iris.android.androidinterface.service.RememberProfileStorageImpl
import tv.mirada.iris.android.televisa.navigation.NavigationHelper
import tv.mirada.iris.domain.DeliveryAvailableForOTTUseCase
import tv.mirada.iris.domain.ExcludeBookmarkUseCase
import tv.mirada.iris.domain.FilterMenuSectionsUseCase
import tv.mirada.iris.domain.GenericServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.GetAllChannelsUseCase
import tv.mirada.iris.domain.GetDeepLinkUseCase
import tv.mirada.iris.domain.GetElementsComponentUseCase
import tv.mirada.iris.domain.GetElementsMenuUseCase
import tv.mirada.iris.domain.GetEpgEventsUseCase
import tv.mirada.iris.domain.GetGenreImageUseCase
import tv.mirada.iris.domain.GetPreviousNextEpisodeUseCase
import tv.mirada.iris.domain.GetUserContextUseCase
import tv.mirada.iris.domain.HasPvrUseCase
import tv.mirada.iris.domain.IrisNotificationsUseCase
import tv.mirada.iris.domain.PlaybackConcurrencyUseCase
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
import tv.mirada.iris.domain.profile.CreateProfileUseCase
import tv.mirada.iris.domain.profile.GetAvatarsUseCase
import tv.mirada.iris.domain.profile.GetChannelPreferenceUseCase
import tv.mirada.iris.domain.profile.GetProfileListUseCase
import tv.mirada.iris.domain.profile.LastZappedChannelUseCase
import tv.mirada.iris.domain.profile.RememberProfileUseCase
import tv.mirada.iris.domain.profile.SetChannelPreferenceUseCase
import tv.mirada.iris.domain.profile.UpdateProfileUseCase
import tv.mirada.iris.domain.recording.CanRecordUseCase
import tv.mirada.iris.domain.recording.CheckRecordingProgressUseCase
import tv.mirada.iris.domain.user.GetUserUseCase
import tv.mirada.iris.uiframework.ExtendedInfoConfigUseCase
import tv.mirada.iris.uiframework.GetElementsRecordingIconUseCase
import tv.mirada.iris.uiframework.GridConfigUseCase
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.utils.storage.ProfileStorageSharedPreferenceImpl

@Suppress("TooManyFunctions")
class UseCaseAssembler {
    companion object {
        @JvmStatic
        fun createGetStreamingPlayableUseCase(): GetStreamingPlayableUseCaseImpl {
            // A new FindSupportedStreamCombinationUseCaseImpl is built on every call; the !!
            // throws if the playable service is not yet available.
            return GetStreamingPlayableUseCaseImpl(
                AndroidIrisInterface.getPlayableService()!!,
                FindSupportedStreamCombinationUseCaseImpl(),
            )
        }

        @JvmStatic
        fun createGetLiveChannelsUseCase(): GetLiveChannelsUseCase {
            // The sorting flag is read from the default capability decisions when this factory
            // runs, and is passed positionally after a named argument, which compiles only because
            // it stays in its second slot.
            return GetLiveChannelsUseCase(
                channelService = AndroidIrisInterface.getChannelService()!!,
                CapabilityDecisions.getDefault().liveChannelsListSorted,
            )
        }

        @JvmStatic
        fun createGetAllChannelsUseCase(): GetAllChannelsUseCase {
            return GetAllChannelsUseCase(
                channelService = AndroidIrisInterface.getChannelService()!!
            )
        }

        @JvmStatic
        fun createFilterMenuSectionsUseCase(): FilterMenuSectionsUseCase {
            // A fresh UserFeaturesUseCase and HasPvrUseCase are created per call; the eight
            // section types form a fixed set, so any section kind added to ElementsSection.Type is
            // outside it unless listed here.
            return FilterMenuSectionsUseCase(
                createUserFeaturesUseCase(),
                HasPvrUseCase(),
                setOf(
                    ElementsSection.Type.GUIDE,
                    ElementsSection.Type.RENTALS,
                    ElementsSection.Type.SUBSCRIPTION,
                    ElementsSection.Type.LIVE,
                    ElementsSection.Type.MYSTUFF,
                    ElementsSection.Type.HOME,
                    ElementsSection.Type.MYDOWNLOADS,
                    ElementsSection.Type.PAYMENT
                ),
            )
        }

        @JvmStatic
        fun createGetGenreImageUseCase(): GetGenreImageUseCase = GetGenreImageUseCase(
            AndroidIrisInterface.getGenreService()!!
        )

        /**
         * Unlike the channel and playable getters, no !! is applied here, so the elements service
         * is passed on exactly as returned.
         */
        @JvmStatic
        fun createGetElementsMenuUseCase(): GetElementsMenuUseCase = GetElementsMenuUseCase(
            elementsService = AndroidIrisInterface.getElementsService()
        )

        @JvmStatic
        fun createGetElementsComponentUseCase(): GetElementsComponentUseCase = GetElementsComponentUseCase(
            elementsService = AndroidIrisInterface.getElementsService()
        )

        @JvmStatic
        fun createRemoteControlUseCase(): RemoteControlUseCase = RemoteControlUseCase(
            AndroidIrisInterface.getDeviceRepository()
        )

        /**
         * The third argument is positional after two named ones; it must stay third for the call
         * to compile.
         */
        @JvmStatic
        fun createIrisNotificationsUseCase(): IrisNotificationsUseCase = IrisNotificationsUseCase(
            irisNotificationsService = AndroidIrisInterface.getIrisNotificationsRepository(),
            userFeaturesUseCase = createUserFeaturesUseCase(),
            Assemblers.systemCurrentTime
        )

        @JvmStatic
        fun createGetEpgEventsUseCase(): GetEpgEventsUseCase {
            // Building fails with IllegalStateException("deactivated service") when the platform
            // has events disabled, and platform!! throws if no platform is set, so callers must
            // check the feature or handle the exception.
            if(!AndroidIrisInterface.platform!!.features.isEventsEnabled) throw IllegalStateException("deactivated service")
            return GetEpgEventsUseCase(
                eventService = AndroidIrisInterface.getEventService()!!,
            )
        }

        /**
         * Each grid config gets its own UserFeaturesUseCase plus the default capability decisions
         * and the dynamic configuration provider.
         */
        @JvmStatic
        fun createGridConfigUseCase(): GridConfigUseCase = GridConfigUseCase(
            userFeaturesUseCase = createUserFeaturesUseCase(),
            capabilityDecisions = CapabilityDecisions.getDefault(),
            dynamicConfigurationService = AndroidIrisInterface.getIrisDynamicConfigurationProvider(),
        )

        /**
         * The network monitor getter is forced with !!, so this throws if no monitor is
         * registered.
         */
        @JvmStatic
        fun createExtendedInfoConfigUseCase(): ExtendedInfoConfigUseCase = ExtendedInfoConfigUseCase(
            capabilityDecisions = CapabilityDecisions.getDefault(),
            dynamicConfigurationService = AndroidIrisInterface.getIrisDynamicConfigurationProvider(),
            networkMonitor = AndroidIrisInterface.getNetworkMonitor()!!,
        )

        /**
         * The purchase repository is requested twice: once wrapped in a new GetUserContextUseCase
         * and once passed directly as the last argument; the tvod icon flag is read at build time.
         */
        @JvmStatic
        fun createResolveCoverProductImageUseCase(): ResolveCoverProductImageUseCase = ResolveCoverProductImageUseCase(
            CapabilityDecisions.getDefault().tvodIconInOnDemandShow,
            GetUserContextUseCase(AndroidIrisInterface.getPurchaseRepository()),
            channelService = AndroidIrisInterface.getChannelService()!!,
            AndroidIrisInterface.getPurchaseRepository(),
        )

        @JvmStatic
        fun createSingleServiceListenerRegistrationUseCase(serviceName: String): SingleServiceListenerRegistrationUseCase {
            // The services list is whatever getCurrServices() returns at this moment; the generic
            // registration use case wraps it and the single-service use case narrows it to
            // serviceName.
            val registrationUseCase = GenericServiceListenerRegistrationUseCase(services = AndroidIrisInterface.getCurrServices())
            return SingleServiceListenerRegistrationUseCase(serviceName, registrationUseCase)
        }

        /**
         * The third argument is a lambda that always returns false; the billing provider assembler
         * and the chromecast flag are fetched anew on each call.
         */
        @JvmStatic
        fun createUserFeaturesUseCase(): UserFeaturesUseCase = UserFeaturesUseCase(
            userService = AndroidIrisInterface.getUserService(),
            CapabilityDecisions.getDefault().chromecastEnabled,
            { false },
            billingProviderAssembler = Assemblers.provideBillingProviderAssembler(),
        )

        @JvmStatic
        fun createGetUserUseCase(): GetUserUseCase = GetUserUseCase(
            userService = AndroidIrisInterface.getUserService()
        )

        /**
         * Builds a fresh availability chain each time: a PlayableAvailabilityUseCaseImpl around a
         * new FindSupportedStreamCombinationUseCaseImpl.
         */
        @JvmStatic
        fun createDeliveryAvailableForOTTUseCase(): DeliveryAvailableForOTTUseCase = DeliveryAvailableForOTTUseCase(
            channelService = AndroidIrisInterface.getChannelService()!!,
            PlayableAvailabilityUseCaseImpl(
                FindSupportedStreamCombinationUseCaseImpl()
            )
        )

        /**
         * The creator receives its own GetProfileListUseCase, built on the same profile repository
         * getter.
         */
        @JvmStatic
        fun createCreateProfileUseCase(): CreateProfileUseCase = CreateProfileUseCase(
            AndroidIrisInterface.getProfileRepository(), createGetProfileListUseCase()
        )

        /**
         * Profile remembering is stored through Assemblers.applicationContext, which must be set
         * before this is called.
         */
        @JvmStatic
        fun createRememberProfileUseCase(): RememberProfileUseCase = RememberProfileUseCase(
            RememberProfileStorageImpl(Assemblers.applicationContext)
        )

        @JvmStatic
        fun createUpdateProfileUseCase(): UpdateProfileUseCase = UpdateProfileUseCase(
            AndroidIrisInterface.getProfileRepository()
        )

        /**
         * The provider name is read from NavigationHelper once, when the use case is built.
         */
        @JvmStatic
        fun createGetPreviousNextEpisodeUseCase(): GetPreviousNextEpisodeUseCase = GetPreviousNextEpisodeUseCase(
            contentService = AndroidIrisInterface.getContentService()!!,
            AndroidIrisInterface.getRecordingRepository(),
            NavigationHelper.getProviderName(),
        )

        @JvmStatic
        fun createGetProfileListUseCase(): GetProfileListUseCase = GetProfileListUseCase(
            AndroidIrisInterface.getProfileRepository()
        )

        @JvmStatic
        fun createGetAvatarsUseCase(): GetAvatarsUseCase = GetAvatarsUseCase(
            AndroidIrisInterface.getProfileRepository()
        )

        /**
         * A null deep-link service falls back to DummyDeepLinkRepository; a non-null service that
         * is not a DeepLinkRepository throws ClassCastException at the cast.
         */
        @JvmStatic
        fun createGetDeepLinkUseCase(): GetDeepLinkUseCase = GetDeepLinkUseCase(
            (AndroidIrisInterface.deepLinkService as DeepLinkRepository?) ?: DummyDeepLinkRepository()
        )

        /**
         * The return type is inferred from the constructor call.
         */
        @JvmStatic
        fun createValidateSubscriberPinUseCase() = ValidateSubscriberPinUseCase(AndroidIrisInterface.getUserService())

        /**
         * Each instance gets a new UserFeaturesUseCase alongside the subscriptions and device
         * repositories.
         */
        @JvmStatic
        fun createCanRecordUseCase(): CanRecordUseCase = CanRecordUseCase(
            AndroidIrisInterface.getSubscriptionsRepository(),
            AndroidIrisInterface.getDeviceRepository(),
            userFeaturesUseCase = createUserFeaturesUseCase(),
        )

        /**
         * Calls createDeliveryAvailableForOTTUseCase, so it inherits that factory's
         * channel-service !! and its new availability chain.
         */
        @JvmStatic
        fun createSelectDeliveryToBeShownUseCase(): SelectDeliveryToBeShownUseCase = SelectDeliveryToBeShownUseCase(
            createDeliveryAvailableForOTTUseCase(),
            AndroidIrisInterface.getRecordingRepository(),
            AndroidIrisInterface.getDeviceRepository(),
        )

        /**
         * The channel service is forced with !!, so this throws if channels are unavailable.
         */
        @JvmStatic
        fun createGetElementsRecordingIconUseCase(): GetElementsRecordingIconUseCase = GetElementsRecordingIconUseCase(
            AndroidIrisInterface.getDeviceRepository(),
            AndroidIrisInterface.getRecordingRepository(),
            subscriptionsService = AndroidIrisInterface.getSubscriptionsRepository(),
            channelService = AndroidIrisInterface.getChannelService()!!
        )

        @JvmStatic
        fun createExcludeBookmarkUseCase(): ExcludeBookmarkUseCase = ExcludeBookmarkUseCase(
            AndroidIrisInterface.getElementsService()
        )

        /**
         * The concurrency service is passed exactly as returned, with no null check.
         */
        @JvmStatic
        fun createPlaybackConcurrencyUseCase(): PlaybackConcurrencyUseCase =
            PlaybackConcurrencyUseCase(
                AndroidIrisInterface.getPlaybackConcurrencyService()
            )

        @JvmStatic
        fun createActiveProfileUseCase() = ActiveProfileUseCase(AndroidIrisInterface.getProfileRepository())

        /**
         * Only the shared current-time source is needed; no services are looked up.
         */
        @JvmStatic
        fun createCheckRecordingProgressUseCase() = CheckRecordingProgressUseCase(Assemblers.systemCurrentTime)
    }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads build one instance; if
     * the initializer throws, the next read retries. Two separate ActiveProfileUseCase objects are
     * created, one direct and one inside GetChannelPreferenceUseCase.
     */
    private val lastZappedChannelUseCase = lazy {
        LastZappedChannelUseCase(
            profileStorage = ProfileStorageSharedPreferenceImpl(Assemblers.preferencesManager()),
            activeProfileUseCase = createActiveProfileUseCase(),
            setChannelPreferenceUseCase = SetChannelPreferenceUseCase(AndroidIrisInterface.getProfileRepository()),
            getChannelPreferenceUseCase = GetChannelPreferenceUseCase(createActiveProfileUseCase())
        )
    }

    /**
     * The first call runs the initializer, so Assemblers.preferencesManager() and the profile
     * repository must be ready by then; later calls return the same object.
     */
    fun getLastZappedChannelUseCase(): LastZappedChannelUseCase = lastZappedChannelUseCase.value
}
