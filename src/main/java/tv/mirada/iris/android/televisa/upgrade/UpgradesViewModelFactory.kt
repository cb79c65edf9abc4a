/*
 * Builds the upgrades screen's view model: each call gives a new IrisViewModel, set up with an
 * UpgradesPresenter over a renewable-upgrades use case of the subscriptions service.
 */
package tv.mirada.iris.android.televisa.upgrade

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.domain.RenewableUpgradesUseCase
import tv.mirada.iris.presenters.subscriptions.UpgradesAction
import tv.mirada.iris.presenters.subscriptions.UpgradesPresenter
import tv.mirada.iris.presenters.subscriptions.UpgradesViewState
import tv.mirada.iris.uiframework.IrisViewModel

/** Makes the upgrades screen's view model, driven by an UpgradesPresenter on the subscriptions service. */
class UpgradesViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever modelClass is asked for, the result is this IrisViewModel, cast unchecked to T.
        return IrisViewModel<UpgradesAction, UpgradesViewState>().also {
            // The subscriptions service must exist by now, or the !! throws.
            it.initialize(UpgradesPresenter(RenewableUpgradesUseCase(AndroidIrisInterface.getSubscriptionsService()!!)))
        } as T
    }
}
