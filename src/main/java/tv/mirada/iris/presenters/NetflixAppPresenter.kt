/*
 * Presenter for the Netflix contract whose start throws NullPointerException on every call.
 */
package tv.mirada.iris.presenters

class NetflixAppPresenter : NetflixContract.Presenter {
    override fun start() {
        throw NullPointerException()
    }
}
