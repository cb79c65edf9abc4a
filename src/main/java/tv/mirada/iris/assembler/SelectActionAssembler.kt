/*
 * Builds a SelectActionPresenter that embeds its own LaunchContentPresenter. Use cases are
 * constructed or requested fresh on each call, while shared services such as parental control, the
 * executor and navigation come from AndroidIrisInterface and Assemblers. Both presenters get the
 * parental control service and the select-delivery use case separately. Both expiry checks use the
 * same Assemblers.systemCurrentTime clock.
 */
package tv.mirada.iris.assembler

import tv.mirada.iris.android.androidcomponents.utility.LaunchContentHelper
import tv.mirada.iris.android.androidcomponents.utility.SelectActionView
import tv.mirada.iris.android.androidcomponents.utility.SelectActionWireframe
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.RecordingRepository
import tv.mirada.iris.domain.DeliveryExpiredUseCase
import tv.mirada.iris.domain.GetElementsSectionUseCase
import tv.mirada.iris.domain.GetRecordingsByIdUseCase
import tv.mirada.iris.domain.IsLiveChannelUseCase
import tv.mirada.iris.domain.NodeExpiredUseCase
import tv.mirada.iris.presenters.LaunchContentPresenter
import tv.mirada.iris.presenters.SelectActionPresenter

object SelectActionAssembler {
    /**
     * Nothing is cached: every call creates a new presenter graph, including a new
     * LaunchContentPresenter bound to the given launchContentView.
     */
    fun createSelectActionPresenter(
        view: SelectActionView,
        launchContentView: LaunchContentHelper.View
    ): SelectActionPresenter {
        // The wireframe is built with null, and the trailing positional null fills the parameter
        // after excludeBookmarkUseCase. The cast to RecordingRepository throws ClassCastException
        // if the repository returned is not that type. createSelectDeliveryToBeShownUseCase is
        // called once for each presenter.
        return SelectActionPresenter(
            view = view,
            wireframe = SelectActionWireframe(
                null
            ),
            miradaExecutor = Assemblers.getMiradaExecutor(),
            parentalControl = AndroidIrisInterface.getParentalControl(),
            nodeExpiredUseCase = NodeExpiredUseCase(
                clock = Assemblers.systemCurrentTime
            ),
            selectDeliveryUseCase = UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
            recordingsByIdUseCase = GetRecordingsByIdUseCase(
                recordingRepository = AndroidIrisInterface.getRecordingRepository() as RecordingRepository
            ),
            isLiveChannelUseCase = IsLiveChannelUseCase(
                liveChannelsUseCase = UseCaseAssembler.createGetLiveChannelsUseCase()
            ),
            elementsSectionUseCase = GetElementsSectionUseCase(
                menuUseCase = UseCaseAssembler.createGetElementsMenuUseCase()
            ),
            launchContentPresenter = LaunchContentPresenter(
                view = launchContentView,
                wireframe = LaunchContentHelper.Wireframe(
                    appNavigationManager = Assemblers.getNavigationManager()
                ),
                backgroundTasksService = AndroidIrisInterface.getBackgroundTasksService(),
                getDeepLinkUseCase = UseCaseAssembler.createGetDeepLinkUseCase(),
                selectDeliveryToBeShownUseCase = UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
                parentalControl = AndroidIrisInterface.getParentalControl(),
                deliveryExpiredUseCase = DeliveryExpiredUseCase(
                    clock = Assemblers.systemCurrentTime
                )
            ),
            excludeBookmarkUseCase = UseCaseAssembler.createExcludeBookmarkUseCase(),
            null
        )
    }
}
