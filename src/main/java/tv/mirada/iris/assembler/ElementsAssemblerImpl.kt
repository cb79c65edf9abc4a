/*
 * Builds the presenters for the elements screen by wiring caller-supplied views to services from
 * AndroidIrisInterface and use cases from Assemblers. provideAdsPresenter is the widest entry: it
 * creates a Netflix refresh handler, then an AdsPresenter whose selection handler wraps a
 * presenter from provideSelectActionPresenter, which in turn gets its launch presenter from
 * provideLaunchContentPresenter. The companion object holds the helpers that need no instance: the
 * Netflix presenter factory, the refresh scheduler factory and the supported-section filter list.
 * Each call constructs new presenters and helpers, and the class itself keeps no state.
 */
package tv.mirada.iris.assembler

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidcomponents.utility.LaunchContentHelper
import tv.mirada.iris.android.androidcomponents.utility.SelectActionWireframe
import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.RecordingRepository
import tv.mirada.iris.android.androidinterface.util.ElementsRefreshCalculatorImpl
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper
import tv.mirada.iris.domain.DeliveryExpiredUseCase
import tv.mirada.iris.domain.GetElementsSectionUseCase
import tv.mirada.iris.domain.GetNetflixInfoUseCaseImpl
import tv.mirada.iris.domain.GetRecordingsByIdUseCase
import tv.mirada.iris.domain.IsLiveChannelUseCase
import tv.mirada.iris.domain.NetflixImpressionUseCase
import tv.mirada.iris.domain.NetflixPromotionsUseCase
import tv.mirada.iris.domain.NodeExpiredUseCase
import tv.mirada.iris.domain.TvAdsAnalyticsUseCaseImpl
import tv.mirada.iris.presenters.AdsContract
import tv.mirada.iris.presenters.AdsPresenter
import tv.mirada.iris.presenters.AdsSelectionHandler
import tv.mirada.iris.presenters.ComponentListener
import tv.mirada.iris.presenters.ElementsRefreshSchedulerImpl
import tv.mirada.iris.presenters.ImpressionSender
import tv.mirada.iris.presenters.LaunchContentPresenter
import tv.mirada.iris.presenters.NetflixAdsRefreshHandler
import tv.mirada.iris.presenters.NetflixContract
import tv.mirada.iris.presenters.NetflixPresenter
import tv.mirada.iris.presenters.NodeListBuilder
import tv.mirada.iris.presenters.SelectActionContract
import tv.mirada.iris.presenters.SelectActionPresenter
import tv.mirada.iris.presenters.filter.SupportedInternalApplicationsFilter
import tv.mirada.iris.screens.elements.NetflixWireframe
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import java.lang.ref.WeakReference
import unnamed.LifecycleProvider

@Suppress("EXPERIMENTAL_API_USAGE")
class ElementsAssemblerImpl : ElementsAssembler {

    /**
     * Assembles an AdsPresenter for the given view and scope. The weak fragment reference is read
     * once here for the initial resumed flag and also handed on to the select-action wireframe.
     * Throws NullPointerException if the Netflix service is null, because both Netflix use cases
     * below use !!.
     */
    fun provideAdsPresenter(
        view: AdsContract.View,
        launchContentView: LaunchContentHelper.View,
        componentListener: ComponentListener,
        elementsFragmentWeakReference: WeakReference<Fragment?>?,
        scope: CoroutineScope
    ): AdsPresenter {
        // Read once per call; when the capability is off, the refresh handler is built with null
        // in place of the view.
        val isSendingNetflixDataToAnalytics =
            CapabilityDecisions.getDefault()
                .sendNetflixDataToAnalyticsEnabled

        return with(Assemblers) {
            applicationContext.let {
                // Built before the presenter because AdsPresenter takes it as an argument; its
                // callback can only point at the presenter once that exists, which the also block
                // at the end does.
                val netflixAdsRefreshHandler = NetflixAdsRefreshHandler(
                    UIPublisherImpl(), systemCurrentTime,
                    if (isSendingNetflixDataToAnalytics) view else null,
                    NetflixPromotionsUseCase(AndroidIrisInterface.getNetflixService()!!),
                    LifecycleProvider(view, 0),
                    AndroidIrisInterface.getBackgroundTasksService()
                )
                // The initial resumed flag is false when the reference is null, already cleared,
                // or holds no fragment. The view is passed where SelectActionContract.View and
                // NetflixContract.View are expected, so AdsContract.View must extend both; as a
                // result provideSelectActionPresenter also creates its own NetflixPresenter,
                // separate from the one built here. The also block closes the loop by pointing the
                // refresh handler's callback at this presenter's onBannersUpdated.
                AdsPresenter(
                    view,
                    componentListener,
                    createRefreshScheduler(scope),
                    UIPublisherImpl(),
                    createNetflixPresenter(view, NetflixWireframe()),
                    ImpressionSender(
                        NetflixImpressionUseCase(AndroidIrisInterface.getNetflixService()!!),
                        AndroidIrisInterface.getBackgroundTasksService()
                    ),
                    elementsFragmentWeakReference?.get()?.isResumed ?: false,
                    AdsSelectionHandler(
                        provideSelectActionPresenter(
                            view,
                            elementsFragmentWeakReference,
                            launchContentView
                        ), TvAdsAnalyticsUseCaseImpl(
                            MetrixServiceWrapper.instance, AndroidIrisInterface.getIrisDynamicConfigurationProvider()
                        )
                    ),
                    netflixAdsRefreshHandler,
                    NodeListBuilder(
                        useCaseAssembler.createSelectDeliveryToBeShownUseCase(),
                        useCaseAssembler.createResolveCoverProductImageUseCase(),
                        AndroidIrisInterface.getParentalControl(),
                        AndroidIrisInterface.getPlatform().connectionSettings,
                        getUseCaseAssembler().getLastZappedChannelUseCase()
                    ),
                    AndroidIrisInterface.getBackgroundTasksService(),
                    useCaseAssembler.createGetElementsComponentUseCase(),
                    getUseCaseAssembler().getLastZappedChannelUseCase()
                ).also { adsPresenter ->
                    netflixAdsRefreshHandler.callback = adsPresenter::onBannersUpdated
                }
            }
        }
    }

    /**
     * Creates the presenter that handles selecting a node, building each of its use cases and a
     * new launch-content presenter on every call.
     */
    fun provideSelectActionPresenter(
        view: SelectActionContract.View,
        fragmentRef: WeakReference<Fragment?>?,
        launchContentView: LaunchContentHelper.View
    ): SelectActionPresenter =
        with(Assemblers) {
            // A NetflixPresenter is attached only when the view also implements
            // NetflixContract.View; for any other view the last argument is null.
            SelectActionPresenter(
                view,
                SelectActionWireframe(fragmentRef),
                miradaExecutor(),
                AndroidIrisInterface.getParentalControl(),
                with(useCaseAssembler) {
                    NodeExpiredUseCase(systemCurrentTime)
                },
                useCaseAssembler.createSelectDeliveryToBeShownUseCase(),
                with(useCaseAssembler) {
                    // The cast throws if AndroidIrisInterface returns null or a repository of
                    // another type.
                    GetRecordingsByIdUseCase(
                        AndroidIrisInterface.getRecordingRepository() as RecordingRepository
                    )
                },
                with(useCaseAssembler) {
                    IsLiveChannelUseCase(createGetLiveChannelsUseCase())
                },
                with(useCaseAssembler) {
                    GetElementsSectionUseCase(createGetElementsMenuUseCase())
                },
                provideLaunchContentPresenter(launchContentView),
                useCaseAssembler.createExcludeBookmarkUseCase(),
                if (view is NetflixContract.View) createNetflixPresenter(
                    view,
                    NetflixWireframe()
                ) else null
            )
        }

    /**
     * Creates the presenter that launches content, routing navigation through a wireframe over
     * navigationManager() and checking expiry against the shared current time.
     */
    fun provideLaunchContentPresenter(contentView: LaunchContentHelper.View): LaunchContentPresenter =
        with(Assemblers) {
            LaunchContentPresenter(
                contentView,
                LaunchContentHelper.Wireframe(navigationManager()),
                AndroidIrisInterface.getBackgroundTasksService(),
                useCaseAssembler.createGetDeepLinkUseCase(),
                useCaseAssembler.createSelectDeliveryToBeShownUseCase(),
                AndroidIrisInterface.getParentalControl(),
                with(useCaseAssembler) {
                    DeliveryExpiredUseCase(systemCurrentTime)
                }
            )
        }

    companion object {

        /**
         * Returns a one-element list holding a SupportedInternalApplicationsFilter; the section
         * names are the filter's input, not the result. The nine section types are deduplicated by
         * the set, turned into their names in insertion order, e.g. GUIDE becomes "GUIDE", and
         * that list goes to the filter together with a new GetElementsSectionUseCase.
         */
        fun supportedSectionNames(): Collection<*> =
            setOf(
                ElementsSection.Type.GUIDE,
                ElementsSection.Type.HOME,
                ElementsSection.Type.LIVE,
                ElementsSection.Type.MYSTUFF,
                ElementsSection.Type.MYDOWNLOADS,
                ElementsSection.Type.RENTALS,
                ElementsSection.Type.SEARCH,
                ElementsSection.Type.SETTINGS,
                ElementsSection.Type.SUBSCRIPTION
            ).map {
                // Uses the enum constant name, so renaming a constant changes the string the
                // filter compares against.
                it.name
            }.run {
                // Inside run, this is the list of section names produced by map.
                listOf(
                    SupportedInternalApplicationsFilter(
                        this,
                        with(Assemblers.useCaseAssembler) {
                            GetElementsSectionUseCase(createGetElementsMenuUseCase())
                        }
                    )
                )
            }

        /**
         * Builds a NetflixPresenter whose first argument is the background tasks service, the
         * receiver of with. Netflix info comes from GetNetflixInfoUseCaseImpl, which combines the
         * platform connection settings with a section lookup over the elements menu.
         */
        fun createNetflixPresenter(
            view: NetflixContract.View,
            netflixWireframe: NetflixWireframe
        ): NetflixPresenter =
            with(AndroidIrisInterface.getBackgroundTasksService()) {
                NetflixPresenter(
                    this,
                    view,
                    netflixWireframe,
                    with(Assemblers.useCaseAssembler) {
                        GetNetflixInfoUseCaseImpl(
                            AndroidIrisInterface.getPlatform().connectionSettings,
                            GetElementsSectionUseCase(createGetElementsMenuUseCase())
                        )
                    }
                )
            }

        /**
         * Builds a refresh scheduler on the caller's coroutine scope and the shared current-time
         * source. Throws NullPointerException when AndroidIrisInterface returns no hardware device
         * id.
         */
        fun createRefreshScheduler(scope: CoroutineScope): ElementsRefreshSchedulerImpl =
            ElementsRefreshSchedulerImpl(
                Assemblers.systemCurrentTime,
                ElementsRefreshCalculatorImpl(AndroidIrisInterface.getHardwareDeviceId()!!),
                scope
            )
    }
}
