package tv.mirada.iris.android.androidinterface.model.metrix

import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin

/**
 * origin and orTmsp may be null when the source gives no value.
 */
data class NotificationInfo (

        var notificationId: String,
        var groupId: String?,
        var origin: NotificationOrigin?,
        val orTmsp: Long?) {



}
