/*
 * Simple strip contract plus a view availability flag, with the presenter also implementing
 * NetflixDETPresenter.
 */
package tv.mirada.iris.presenters

interface DiscoveryStripContract : SimpleStripContract {
    interface View : SimpleStripContract.View {
        val isAvailable: Boolean
    }

    interface Presenter : SimpleStripContract.Presenter, NetflixDETPresenter
}
