/*
 * Search strip contract; its View adds an isEnabled flag to simple strips.
 */
package tv.mirada.iris.presenters

interface SearchStripContract {


    interface Presenter : SimpleStripContract.Presenter, NetflixDETPresenter {

    }

    interface View : SimpleStripContract.View {

        val isEnabled: Boolean

    }

}
