/*
 * Declares a presenter implementing EasContract.Presenter and AlertTimeControllerCallback, with an
 * empty companion.
 */
package tv.mirada.iris.presenters.eas

class EasPresenter : EasContract.Presenter,
    AlertTimeControllerCallback {
    companion object
}
