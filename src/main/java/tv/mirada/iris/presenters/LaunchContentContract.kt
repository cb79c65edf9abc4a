/*
 * Defines the roles for launching content. The presenter takes app details, or a delivery carrying
 * them, together with an optional notification origin. The view shows loading and errors, and the
 * wireframe opens the resolved deep link with that origin.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.AppDetails
import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.androidinterface.model.ElementsDelivery

interface LaunchContentContract {

    interface View : MiradaLifecycle {

        /**
         * These are the error kinds the view can show; the presenter also uses
         * INVALID_DEEPLINK_PARAMS as a request error value.
         */
        enum class ErrorType {
            ERROR_REQUESTING_DEEPLINK,
            INVALID_DEEPLINK_PARAMS,
            UNSUPPORTED_PROVIDER
        }

        fun hideLoading()

        fun showLoading()

        fun showMissingDetailsError()

        fun showError(errorType: ErrorType)
    }

    interface Presenter {

        fun launchContent(appDetails: AppDetails, origin: NotificationOrigin?)

        fun launchDelivery(elementsDelivery: ElementsDelivery?, origin: NotificationOrigin?)
    }

    interface Wireframe {

        fun openDeepLink(deepLinkData: DeepLinkData, origin: NotificationOrigin?)
    }
}
