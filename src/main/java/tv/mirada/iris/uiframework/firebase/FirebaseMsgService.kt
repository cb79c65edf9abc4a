/*
 * Handles Firebase data messages by turning each payload into a JSON string and forwarding it to a
 * receiver shared across the process, and passes refreshed tokens to a shared token handler. The
 * payload under the "data" key is Base64-decoded, then gunzipped as UTF-8 text. A failure at
 * either step is logged and skips the later steps, so nothing is delivered. receiver and
 * tokenHandler live in the companion and must be assigned elsewhere; while either is null, its
 * event is ignored.
 */
package tv.mirada.iris.uiframework.firebase

import android.util.Base64
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream
import unnamed.IrisRuntime
import tv.iris.logger.Logger
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.uiframework.PushNotificationsTokenHandler

class FirebaseMsgService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.log(1, "FirebaseMsgService", "From: " + remoteMessage.from)
        val notification = remoteMessage.notification
        if (notification != null) {
            Logger.log(3, "FirebaseMsgService", "Message contains notification body, which is not expected: " + notification.body)
        }
        // Only the "data" entry is read; other keys are ignored.
        val dataStr = remoteMessage.data.get("data")
        Logger.log(1, "FirebaseMsgService", "data: " + dataStr)
        var encodedBytes: ByteArray? = null
        if (dataStr != null) {
            try {
                // Flag 0 is Base64.DEFAULT; malformed input throws, and the exception is logged
                // and swallowed.
                encodedBytes = Base64.decode(dataStr, 0)
            } catch (th: Throwable) {
                Logger.log(1, "FirebaseMsgService", "Error decoding base64 message: " + th)
            }
        }
        var jsonMessageStr: String? = null
        if (encodedBytes != null) {
            try {
                // use closes the reader and, through it, the GZIP stream.
                jsonMessageStr = GZIPInputStream(ByteArrayInputStream(encodedBytes)).bufferedReader(Charsets.UTF_8).use { it.readText() }
            } catch (t: Throwable) {
                Logger.log(1, "FirebaseMsgService", "Error unzipping push message: " + t)
            }
        }
        Logger.log(1, "FirebaseMsgService", "Decoded message: " + jsonMessageStr)
        // An empty or whitespace-only result is dropped like a failed decode.
        if (jsonMessageStr != null && !jsonMessageStr.isBlank()) {
            var receiver = receiver
            if (receiver != null) {
                // Messages arriving while receiver is unset are dropped, not queued.
                receiver.onMessageReceived(jsonMessageStr, IrisRuntime.getPlatform().connectionSettings.baseImagesUrl, IrisRuntime.getClock())
            }
        }
    }

    override fun onNewToken(token: String) {
        Logger.debug("FirebaseMsgService", "FCM token: $token")
        var fcmTokenHandler = tokenHandler
        if (fcmTokenHandler != null) {
            // Receives the application context and the new token.
            fcmTokenHandler.onTokenReceived(application, token)
        }
    }

    override fun onDeletedMessages() {
        // Only logs; no resynchronization is triggered here.
        Logger.warn("FirebaseMsgService", "FCM onDeletedMessages, notifications should be synchronized!!")
    }

    companion object {
        /**
         * Static, so every service instance the system creates shares the same receiver and
         * handler.
         */
        var receiver: MessageReceiver? = null
        var tokenHandler: PushNotificationsTokenHandler? = null
    }

    /**
     * Receives the decoded payload of each push message.
     */
    interface MessageReceiver {
        /**
         * baseImagesUrl may be null; the clock is the runtime's clock.
         */
        fun onMessageReceived(rawMessage: String, baseImagesUrl: String?, clock: Clock)
    }
}
