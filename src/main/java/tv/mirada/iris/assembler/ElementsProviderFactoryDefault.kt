/*
 * Builds element providers and channel node presenters for screens from platform services on
 * AndroidIrisInterface and from use cases read through the UseaseAssembler extensions at the end
 * of the file. Each factory creates one EPG cache and one data model mapper lazily, then shares
 * them with everything it builds. createProvider recognises a single population name.
 * createChannelNodesPresenter ties its presenter to the caller's coroutine scope. Node list
 * builders and the other objects are made fresh on each call.
 */
package tv.mirada.iris.assembler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.domain.GenericServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.GetChannelsUseCase
import tv.mirada.iris.presenters.CurrentEventsProviderImpl
import tv.mirada.iris.presenters.ElementsProvider
import tv.mirada.iris.presenters.ElementsProviderFactory
import tv.mirada.iris.presenters.EpgCacheService
import tv.mirada.iris.presenters.EventsMonitorUseCase
import tv.mirada.iris.presenters.LastChannelsProvider
import tv.mirada.iris.presenters.NodeListBuilder
import tv.mirada.iris.uiframework.GetCurrentEventUseCase
import tv.mirada.iris.uiframework.utils.ChannelNodesPresenter
import tv.mirada.iris.uiframework.utils.ElementsUtilsProvider
import tv.mirada.iris.uiframework.view.mappings.DefaultElementsDataModelMapper
import tv.mirada.iris.uiframework.view.mappings.ElementsDataModelMapper
import tv.mirada.iris.uiframework.view.mappings.EventToCellMapper

class ElementsProviderFactoryDefault : ElementsProviderFactory,
    ElementsUtilsProvider {

    /**
     * Created on first use by either method and reused afterwards, so LAST_CHANNELS providers and
     * channel node presenters from one factory receive the same cache instance.
     */
    private val epgCache by lazy {
        EpgCacheService(
            object : EpgCacheService.EpgMapProvider {
                override fun ensureLoaded() {
                    // Intentionally empty.
                }

            },
            Assemblers.useCaseAssembler.getEpgEventsUseCase
        )
    }

    /**
     * Built once on first use. Within this class only createChannelNodesPresenter reads it,
     * through EventToCellMapper.
     */
    private val dataModelMapper: ElementsDataModelMapper by lazy {
        DefaultElementsDataModelMapper(
            AndroidIrisInterface.getParentalControl(),
            Assemblers.useCaseAssembler.getGenreImageUseCase,
            Assemblers.useCaseAssembler.getElementsRecordingIconUseCase,
            Assemblers.systemCurrentTime
        )
    }

    /**
     * Only the exact, case-sensitive name LAST_CHANNELS yields a provider. For example,
     * "last_channels" or an empty string falls to the null branch.
     */
    override fun createProvider(population: String): ElementsProvider? =
        if (population == "LAST_CHANNELS") {
            // getChannelService() is asserted with !!, so a missing channel service throws
            // NullPointerException here. Each call also gives the current events provider a new
            // MainScope and Dispatchers.IO.
            LastChannelsProvider(
                lastZappedChannelUseCase = Assemblers.useCaseAssembler.lastZappedChannelUseCase,
                getChannelsUseCase = GetChannelsUseCase(channelService = AndroidIrisInterface.getChannelService()!!),
                nodeListBuilder = NodeListBuilder(
                    selectDeliveryToBeShownUseCase = Assemblers.useCaseAssembler.selectDeliveryToBeShownUseCase,
                    resolveCoverProductImageUseCase = Assemblers.useCaseAssembler.resolveCoverProductImageUseCase,
                    parentalControl = AndroidIrisInterface.getParentalControl(),
                    connectionSettings = AndroidIrisInterface.getPlatform().connectionSettings
                ),
                channelServiceRegistration = Assemblers.useCaseAssembler.singleServiceListenerRegistrationUseCase("ChannelService"),
                currentEventsProviderImpl = CurrentEventsProviderImpl(
                    epgCache, MainScope(), Dispatchers.IO,
                    Assemblers.useCaseAssembler.getEpgEventsUseCase,
                    Assemblers.systemCurrentTime
                ),
            )
        }
        else {
            null
        }

    /**
     * The caller's scope goes only to GetCurrentEventUseCase. Its event monitor registers
     * listeners through a use case built over the current services list.
     */
    override fun createChannelNodesPresenter(coroutineScope: CoroutineScope): ChannelNodesPresenter {
        // NodeListBuilder gets the same four arguments as in createProvider, so a change to how
        // node lists are built belongs in both places.
        return ChannelNodesPresenter(
            currentEventUseCase = GetCurrentEventUseCase(
                coroutineScope,
                Assemblers.systemCurrentTime,
                epgCache,
                Assemblers.useCaseAssembler.getEpgEventsUseCase,
                EventsMonitorUseCase(
                    GenericServiceListenerRegistrationUseCase(AndroidIrisInterface.getCurrServices())
                )
            ),
            allChannelsUseCase = Assemblers.useCaseAssembler.getAllChannelsUseCase,
            eventToCellMapper = EventToCellMapper(
                dataModelMapper = dataModelMapper,
                nodeListBuilder = NodeListBuilder(
                    selectDeliveryToBeShownUseCase = Assemblers.useCaseAssembler.selectDeliveryToBeShownUseCase,
                    resolveCoverProductImageUseCase = Assemblers.useCaseAssembler.resolveCoverProductImageUseCase,
                    parentalControl = AndroidIrisInterface.getParentalControl(),
                    connectionSettings = AndroidIrisInterface.getPlatform().connectionSettings
                ),
            )
        )
    }
}

/*
 * The use cases this factory reads from the use case assembler, by the names it reads them with.
 */
private val UseCaseAssembler.Companion.getEpgEventsUseCase get() = createGetEpgEventsUseCase()
/**
 * Each of these getters calls its create function on every read, so the factory asks the assembler
 * afresh each time rather than holding a stored value.
 */
private val UseCaseAssembler.Companion.getGenreImageUseCase get() = createGetGenreImageUseCase()
private val UseCaseAssembler.Companion.getElementsRecordingIconUseCase get() = createGetElementsRecordingIconUseCase()
/**
 * Unlike its neighbours, this one reads from the instance returned by
 * Assemblers.getUseCaseAssembler().
 */
private val UseCaseAssembler.Companion.lastZappedChannelUseCase get() = Assemblers.getUseCaseAssembler().getLastZappedChannelUseCase()
private val UseCaseAssembler.Companion.selectDeliveryToBeShownUseCase get() = createSelectDeliveryToBeShownUseCase()
private val UseCaseAssembler.Companion.resolveCoverProductImageUseCase get() = createResolveCoverProductImageUseCase()
private val UseCaseAssembler.Companion.getAllChannelsUseCase get() = createGetAllChannelsUseCase()
private fun UseCaseAssembler.Companion.singleServiceListenerRegistrationUseCase(serviceName: String) =
    createSingleServiceListenerRegistrationUseCase(serviceName)
