/*
 * Pairs a view that is told of network loss with a marker presenter interface.
 */
package tv.mirada.iris.presenters.network

interface ConnectivityAwareContract {
    interface View {
        fun onNetworkLost()
    }

    interface Presenter
}
