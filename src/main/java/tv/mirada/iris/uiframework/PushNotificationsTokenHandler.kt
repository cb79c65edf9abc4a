package tv.mirada.iris.uiframework

import android.app.Application

/**
 *  Handles received push notification tokens
 */
interface PushNotificationsTokenHandler {
    /**
     * Called with each push notification token that is received.
     */
    fun onTokenReceived(app: Application, token: String)
}
