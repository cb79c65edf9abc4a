package tv.mirada.iris.presenters

interface NotificationCenterContract {
    /**
     * Operations the notification center screen must support; the presenter has no members yet.
     */
    interface View {
        fun showMessage(title: String, message: String)
        fun showNotifications2(notifications: List<Any?>)
        fun clearNotifications()
        fun dismiss()
    }

    interface Presenter
}
