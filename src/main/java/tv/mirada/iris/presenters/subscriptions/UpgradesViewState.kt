package tv.mirada.iris.presenters.subscriptions

import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsError
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage

/**
 * Represents the state of the complete upgrades view
 * */
data class UpgradesViewState(
    /**
     * An element of the UI state is loading
     * */
    val loading: Boolean,
    /**
     * List of packages that the user can renew or upgrade
     * */
    val subscribablePackages: List<OperatorPackage>?,
    /**
     * List of packages the current user is subscribed to
     * */
    val subscribedPackages: List<OperatorPackage>?,
    /**
     * Error state of this page. There's a failure on the way
     * */
    val error: SubscriptionsError?,
    /**
     * Let the UI know about new navigation intentions from the presenter
     * */
    val navigation: Navigation?,
){

    /**
     * Error object
     * */
    data class Error(val errorCode: SubscriptionsError)

    /**
     * All possible navigation actions
     * */
    sealed interface Navigation {

        /**
         * Navigate to package information
         * */
        data class PackageDetail(val pkg: OperatorPackage) : Navigation
    }
}
