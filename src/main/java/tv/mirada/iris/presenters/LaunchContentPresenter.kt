package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidcomponents.utility.LaunchContentHelper
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.AppDetails
import tv.mirada.iris.android.androidinterface.model.ElementsDelivery
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.domain.DeliveryExpiredUseCase
import tv.mirada.iris.domain.GetDeepLinkUseCase
import tv.mirada.iris.domain.SelectDeliveryToBeShownUseCase
import tv.mirada.iris.domain.parental.ParentalControl

import unnamed.LaunchContentRequest
import unnamed.LaunchContentResult

class LaunchContentPresenter(
    view: LaunchContentHelper.View,
    internal val wireframe: LaunchContentContract.Wireframe,
    backgroundTasksService: BackgroundTasksService,
    internal val getDeepLinkUseCase: GetDeepLinkUseCase,
    selectDeliveryToBeShownUseCase: SelectDeliveryToBeShownUseCase,
    internal val parentalControl: ParentalControl,
    deliveryExpiredUseCase: DeliveryExpiredUseCase
) : LaunchContentContract.Presenter {

    /**
     * Holds the view typed as the launch contract, so it can show loading, errors and missing
     * details.
     */
    internal val view: LaunchContentContract.View = view
    private val backgroundTasksService: MiradaExecutor = backgroundTasksService

    override fun launchContent(appDetails: AppDetails, origin: NotificationOrigin?) {
        // Loading is shown synchronously; the first callback passed to executeRequest hides it
        // when the request completes.
        view.showLoading()

        // The request and result objects receive this presenter so they can use its view,
        // wireframe and use cases.
        backgroundTasksService.executeRequest(
            { view.hideLoading() },
            LaunchContentRequest(this, appDetails, 27),
            LaunchContentResult(3, this, origin, appDetails)
        )
    }

    override fun launchDelivery(elementsDelivery: ElementsDelivery?, origin: NotificationOrigin?) {
        // Smart cast does not apply to a mutable property of another object, hence the non-null
        // assertion after the null check.
        if (elementsDelivery?.appDetails != null) {
            launchContent(elementsDelivery.appDetails!!, origin)
        } else {
            view.showMissingDetailsError()
        }
    }
}
