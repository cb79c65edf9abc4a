package tv.mirada.iris.android.androidinterface.comms.notifications

// Placeholder function object that always fails when invoked.
internal class IrisNotificationsApiClientLoadNotificationsClosure2 protected constructor() : () -> Any? {
    /**
     * Invoking always throws NullPointerException.
     */
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
