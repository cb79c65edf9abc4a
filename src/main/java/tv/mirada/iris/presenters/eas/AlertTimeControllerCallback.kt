/*
 * Declares an empty interface that EasPresenter implements alongside EasContract.Presenter.
 */
package tv.mirada.iris.presenters.eas

interface AlertTimeControllerCallback
