package tv.mirada.iris.presenters.subscriptions

import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage

/**
 * Represents an Upgrades use case action
 * */
sealed interface UpgradesAction {
    /**
     * Start fetching the needed info
     * */
    object Start : UpgradesAction

    /**
     * One of the available packages item has been selected
     * */
    data class PackageSelected(val item: OperatorPackage) : UpgradesAction

    /**
     * Notifies the action router that the navigation was done successfully
     * */
    object NavigationLaunched : UpgradesAction
}
