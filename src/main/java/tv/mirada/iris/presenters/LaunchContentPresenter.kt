/*
 * Resolves a deep link for app details in the background, then either opens it through the
 * wireframe or shows an error on the view. launchDelivery only unwraps the app details from a
 * delivery, and launchContent does the work. It shows loading, runs the request on the background
 * executor with the view passed along, and in the callback hides loading and routes the result.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.AppDetails
import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.androidinterface.model.ElementsDelivery
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.domain.DeliveryExpiredUseCase
import tv.mirada.iris.domain.GetDeepLinkUseCase
import tv.mirada.iris.domain.SelectDeliveryToBeShownUseCase
import tv.mirada.iris.domain.parental.ParentalControl


class LaunchContentPresenter(
    view: LaunchContentContract.View,
    internal val wireframe: LaunchContentContract.Wireframe,
    backgroundTasksService: BackgroundTasksService,
    internal val getDeepLinkUseCase: GetDeepLinkUseCase,
    selectDeliveryToBeShownUseCase: SelectDeliveryToBeShownUseCase,
    internal val parentalControl: ParentalControl,
    deliveryExpiredUseCase: DeliveryExpiredUseCase
) : LaunchContentContract.Presenter {

    internal val view: LaunchContentContract.View = view
    /**
     * Held as the narrower MiradaExecutor type, the only part of the service this presenter uses.
     */
    private val backgroundTasksService: MiradaExecutor = backgroundTasksService

    override fun launchContent(appDetails: AppDetails, origin: NotificationOrigin?) {
        // Loading is shown synchronously; the result callback hides it when the request
        // completes.
        view.showLoading()

        // The deep link is resolved in the background: a link given with the details is used as
        // it is, otherwise its locator is resolved through the repository.
        backgroundTasksService.executeRequest(
            view,
            MiradaRequest<Any?, DeepLinkData> {
                // Copied into a local so the null check in the when branch smart-casts it for
                // resolveDeepLink.
                val locator = appDetails.deepLinkLocator
                // Deep link data supplied with the details wins over a locator; with neither, the
                // request fails with INVALID_DEEPLINK_PARAMS and no lookup is made.
                when {
                    appDetails.deepLinkData != null -> Result(null, appDetails.deepLinkData)
                    locator != null -> getDeepLinkUseCase.deepLinkRepository.resolveDeepLink(locator)
                    else -> Result(LaunchContentContract.View.ErrorType.INVALID_DEEPLINK_PARAMS, null)
                }
            },
            MiradaCallback<Any?, DeepLinkData> { result ->
                view.hideLoading()
                // Both the success flag and non-null data are required, so a successful result
                // with null data still shows an error.
                val deepLinkData = result.data as DeepLinkData?
                if (result.isSuccess && deepLinkData != null) {
                    wireframe.openDeepLink(deepLinkData, origin)
                } else {
                    // An error that is already an ErrorType is shown as it is; any other error
                    // object, or none at all, becomes ERROR_REQUESTING_DEEPLINK.
                    view.showError(result.error as? LaunchContentContract.View.ErrorType
                        ?: LaunchContentContract.View.ErrorType.ERROR_REQUESTING_DEEPLINK)
                }
            }
        )
    }

    override fun launchDelivery(elementsDelivery: ElementsDelivery?, origin: NotificationOrigin?) {
        // A null delivery and a delivery without details both lead to the missing-details error,
        // and loading is never shown.
        if (elementsDelivery?.appDetails != null) {
            // The compiler cannot smart-cast a property of another class, so the non-null check
            // above is restated with !!.
            launchContent(elementsDelivery.appDetails!!, origin)
        } else {
            view.showMissingDetailsError()
        }
    }
}
