/*
 * Pairs a notification view, which shows one message, loads a notification list, clears and
 * dismisses, with an empty presenter interface.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.IrisNotification

interface NotificationCenterContract {
    interface View {
        fun showMessage(id: String, sendDate: String?)
        fun onNotificationsLoaded(nodeList: List<IrisNotification>)
        fun clearNotifications()
        fun dismiss()
    }

    interface Presenter
}
