/*
 * Declares the contract between a subscription list screen and its presenter: the presenter
 * receives a load request, and the view renders progress, empty, error and result states.
 */
package tv.mirada.iris.presenters.subscriptions

import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsError
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage

interface SubscriptionListContract {

    interface View {
        fun showError(error: SubscriptionsError)
        /**
         * List elements are nullable, so implementations must cope with null entries.
         */
        fun showSubscriptions(subscriptions: List<OperatorPackage?>)
        fun clearSubscriptions()
        fun showProgress()
        fun hideProgress()
        fun showEmptyState()
        fun hideEmptyState()
        fun showPackageOptions(pack: OperatorPackage)
        fun showPackageDialog(pack: OperatorPackage)
    }

    interface Presenter {
        /**
         * Both id arguments may be null, while type is required.
         */
        fun loadUpgrades(tvPackageId: String?, packageIds: ArrayList<String>?, type: SubscriptionType)
    }
}
