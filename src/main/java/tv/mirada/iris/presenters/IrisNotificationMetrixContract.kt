/*
 * Declares a view that displays notification lists and an empty marker interface for the
 * presenter.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.IrisNotification

interface IrisNotificationMetrixContract {
    interface View {
        fun showNotifications(irisNotifications: List<IrisNotification>)
    }

    interface Presenter
}
