package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsError
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.androidinterface.model.SubscriptionUpgrade
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorService
import tv.mirada.iris.domain.billing.BillingHandler

/**
 * Groups the view and presenter interfaces for the operator package screen.
 */
object OperatorPackageContract {

    interface View {
        fun showLoading()
        fun dismissDialog()
        fun showPackages(packages: ArrayList<OperatorService>, subscriptionType: SubscriptionType?)
        fun showEmptyState()
        fun showErrorMessage(error: String?)
        fun setLoadingVisible(visibility: Boolean)
        fun showPackageTitle(title: String?)
        fun showPackageImage(locator: URLImageLocator?)
        /**
         * A null price is passed through, leaving the view to decide how to show a missing price.
         */
        fun showPriceForProduct(nameProduct: String?, price: Double?)
        fun showTotalPrice(price: Double?)
        fun showPackageDetails(operatorPackage: OperatorPackage)
        /**
         * Purchase failures carry both the upgrade and the package so the view can show them
         * together.
         */
        fun showPurchaseError(error: SubscriptionsError?, upgrade: SubscriptionUpgrade?, selectedPackage: OperatorPackage?)
        fun showUpgradeError(error: SubscriptionsError?, previousUpgrade: SubscriptionUpgrade?)
        /** Shows the whole package description instead of its first lines. */
        fun expandDescription()
        /** Leaves the screen. */
        fun close()
    }

    /**
     * Purchase callbacks come from the BillingHandler contract; the presenter adds only the
     * confirmed subscription, with the PIN entered (null when none is asked).
     */
    interface Presenter : BillingHandler.OnPurchaseAction {
        fun onConfirmSubscriptionAction(pin: String?)
    }
}
