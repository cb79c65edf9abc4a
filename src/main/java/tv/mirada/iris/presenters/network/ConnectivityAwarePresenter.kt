/*
 * Passes network monitor callbacks to a view, reporting any network change to the view as a
 * network loss.
 */
package tv.mirada.iris.presenters.network

import tv.mirada.iris.domain.network.NetworkMonitor

class ConnectivityAwarePresenter(val view: ConnectivityAwareContract.View,
                                 val networkMonitor: NetworkMonitor?) : ConnectivityAwareContract.Presenter,
    NetworkMonitor.Listener {
    override fun onNetworkChanged() {
        view.onNetworkLost()
    }
}
