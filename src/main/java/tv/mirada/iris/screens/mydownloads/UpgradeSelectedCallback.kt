package tv.mirada.iris.screens.mydownloads

import tv.mirada.iris.android.androidcomponents.common.SubscribableUpgradeAdapter
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage

/**
 * The package picked in the subscribe options dialog opens its subscription screen.
 */
class UpgradeSelectedCallback(
    private val fragment: MyDownloadsFragment,
    @JvmField val id: Int
) : SubscribableUpgradeAdapter.OperatorPackageClickListener {

    override fun onPackageClicked(operatorPackage: OperatorPackage) {
        fragment.presenter.wireframe.navigateToSubscription(operatorPackage)
    }
}
