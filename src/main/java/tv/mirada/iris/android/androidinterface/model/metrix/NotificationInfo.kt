package tv.mirada.iris.android.androidinterface.model.metrix

import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin

/**
 * origin and orTmsp may be null when the source gives no value. Every field has a default, so the
 * metrix wrapper can create an empty one and fill it in.
 */
data class NotificationInfo (

        var notificationId: String = "",
        var groupId: String? = null,
        var origin: NotificationOrigin? = null,
        val orTmsp: Long? = null) {



}
