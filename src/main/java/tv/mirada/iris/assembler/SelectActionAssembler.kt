package tv.mirada.iris.assembler

import tv.mirada.iris.android.androidcomponents.utility.LaunchContentHelper
import tv.mirada.iris.android.androidcomponents.utility.SelectActionView
import tv.mirada.iris.android.androidcomponents.utility.SelectActionWireframe
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.RecordingRepository
import tv.mirada.iris.domain.DeliveryExpiredUseCase
import tv.mirada.iris.domain.GetElementsSectionUseCase
import tv.mirada.iris.domain.GetFullContentUseCase
import tv.mirada.iris.domain.GetRecordingsByIdUseCase
import tv.mirada.iris.domain.IsLiveChannelUseCase
import tv.mirada.iris.domain.NodeExpiredUseCase
import tv.mirada.iris.presenters.LaunchContentPresenter
import tv.mirada.iris.presenters.SelectActionPresenter

object SelectActionAssembler {
    /**
     * A new presenter and a new set of use cases are built on every call.
     */
    fun createSelectActionPresenter(
        view: SelectActionView,
        launchContentView: LaunchContentHelper.View
    ): SelectActionPresenter {
        return SelectActionPresenter(
            view = view,
            wireframe = SelectActionWireframe(
                null
            ),
            miradaExecutor = Assemblers.getMiradaExecutor(),
            parentalControl = AndroidIrisInterface.getParentalControl(),
            nodeExpiredUseCase = NodeExpiredUseCase(
                currentTime = Assemblers.currentTime
            ),
            getFullContentUseCase = GetFullContentUseCase(
                contentService = AndroidIrisInterface.getContentService(),
                userService = AndroidIrisInterface.getUserService()
            ),
            selectDeliveryToBeShownUseCase = UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
            getRecordingByIdUseCase = GetRecordingsByIdUseCase(
                recordingRepository = AndroidIrisInterface.getRecordingRepository() as RecordingRepository
            ),
            isLiveChannelUseCase = IsLiveChannelUseCase(
                getLiveChannelsUseCase = UseCaseAssembler.createGetLiveChannelsUseCase()
            ),
            getElementsSectionUseCase = GetElementsSectionUseCase(
                getElementsMenuUseCase = UseCaseAssembler.createGetElementsMenuUseCase()
            ),
            launchContentPresenter = LaunchContentPresenter(
                view = launchContentView,
                wireframe = LaunchContentHelper.Wireframe(
                    navigationManager = Assemblers.getNavigationManager()
                ),
                backgroundTasksService = AndroidIrisInterface.getBackgroundTasksService(),
                getDeepLinkUseCase = UseCaseAssembler.createGetDeepLinkUseCase(),
                selectDeliveryToBeShownUseCase = UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
                parentalControl = AndroidIrisInterface.getParentalControl(),
                deliveryExpiredUseCase = DeliveryExpiredUseCase(
                    currentTime = Assemblers.currentTime
                )
            ),
            excludeBookmarkUseCase = UseCaseAssembler.createExcludeBookmarkUseCase(),
            null
        )
    }
}
