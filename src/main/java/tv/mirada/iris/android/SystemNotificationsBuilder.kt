/*
 * Shows Android system notifications for Iris notifications that arrive while the app is in the
 * background. Each instance creates the "DEFAULT" channel on its first call. It then drops
 * notifications that arrive in the foreground or have already expired. Surviving notifications are
 * recorded in preferences as a JSON map from id to receive time. A counter kept in preferences
 * yields a fresh request code, used for both the PendingIntent and the notification id. The
 * largest available image is downloaded when present. The companion's readNotificationsMap lets
 * other code read the saved map with any PreferencesManager.
 */
package tv.mirada.iris.android

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talletia.iptvclient.android.idmnc.R
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.comms.FileDownloader
import tv.mirada.iris.android.androidinterface.comms.FileDownloaderImpl
import tv.mirada.iris.android.androidinterface.model.IrisNotification
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsRepository
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.android.utilities.PreferencesManager
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.assembler.Assemblers

/**
 * Notification receiver for system notifications.
 *
 * @param downloader The [FileDownloaderImpl] to download notification images
 * @param clock The clock used to check the expiry date of the notification
 * @param preferences A preferences manager to store notification data
 */
class SystemNotificationsBuilder(
    downloader: FileDownloaderImpl,
    clock: SystemCurrentTime,
    preferences: MemoryCachedPreferencesManager
) : IrisNotificationsRepository.IrisNotificationsReceiver {

    /**
     * The constructor takes concrete types, but they are stored as their interfaces, so the rest
     * of the class uses only those contracts.
     */
    private val downloader: FileDownloader = downloader
    private val clock: Clock = clock
    private val preferences: PreferencesManager = preferences

    /**
     * Starts true and is cleared after the first channel creation, so later calls on this instance
     * skip that step.
     */
    private var pendingChannelCreation = true

    /**
     * Handle new notification
     *
     * @param notification The [IrisNotification] to process
     */
    override fun onNotification(notification: IrisNotification) {
        Logger.c(TAG, "onNewNotification, pendingChannelCreation=$pendingChannelCreation")
        if (pendingChannelCreation) {
            Logger.c(
                TAG,
                "VERSION.SDK_INT=${Build.VERSION.SDK_INT}, "
                        + "it is required to create notification channel"
            )
            val name = Assemblers.applicationContext.getString(R.string.pref_notifications)
            // The channel id "DEFAULT" must match the one passed to NotificationCompat.Builder
            // below, or the notification has no channel to post to.
            val mChannel = NotificationChannel("DEFAULT", name, NotificationManager.IMPORTANCE_DEFAULT)
            mChannel.enableVibration(true)
            val notificationManager = Assemblers.applicationContext
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // crea el canal si no existe ya
            notificationManager.createNotificationChannel(mChannel)
            Logger.c(TAG, "Notification channel created: DEFAULT")
            pendingChannelCreation = false
        }

        // The channel is created even for notifications dropped here. A notification passes only
        // when the app is in the background and its expiry is strictly later than now; an expiry
        // equal to the current millis counts as expired.
        if (Assemblers.appLifecycle.isAppInForeground || notification.validityExpiryDate.time <= clock.currentTimeMillis()) {
            Logger.a(TAG, "App is not in background, notification won't be shown!!")
            return
        }
        // A failure to record the notification is only logged; the notification is still shown.
        try {
            saveNotification(notification)
        } catch (t: Throwable) {
            Logger.a(TAG, "Notification couldn't be saved: $t")
        }
        Logger.a(TAG, "Showing notification...")
        val context = Assemblers.applicationContext
        // A null groupId throws here, after the notification has already been saved.
        val groupId = notification.groupId!!
        // If the package has no launch intent, the safe calls skip the extras and flags, and the
        // intent stays null.
        val notificationIntent = context.packageManager
            .getLaunchIntentForPackage(context.packageName)
            ?.putExtra("notificationId", notification.id)
        notificationIntent?.putExtra("groupId", groupId)
        // This is an assignment, so it replaces any flags already on the launch intent rather than
        // adding to them.
        notificationIntent?.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // With nothing saved the default is 1, so the first notification gets code 2. Stored 5
        // becomes 6, and stored Int.MAX_VALUE wraps to 1 instead of overflowing. The new value is
        // saved before it is used.
        val requestCode: Int = preferences.getInt(1, "savedBackgroundNotifications", "requestCode")
        val newRequestCode = if (requestCode != Int.MAX_VALUE) requestCode + 1 else 1
        preferences.putInt(newRequestCode, "savedBackgroundNotifications", "requestCode")
        val contentIntent
                =
            PendingIntent.getActivity(context, newRequestCode, notificationIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        val cell = notification.cell
        // the largest available image size is used
        val imageUrl = cell.imageLocator?.let {
            // If sizes is null or empty, maxOrNull yields null, and that null is what urlForSize
            // receives.
            it.urlForSize(it.sizes?.maxOrNull())
        }
        val imageBitmap = imageUrl?.let {
            // A failed download returns null from the let, and so does a decode that throws. In
            // both cases the notification is shown without an image.
            val bitmap = downloader.download(it, emptyMap()) ?: return@let null
            try {
                BitmapFactory.decodeByteArray(bitmap, 0, bitmap.size)
            } catch (t: Throwable) {
                null
            }
        }

        val builder = NotificationCompat.Builder(context, "DEFAULT")
            .setSmallIcon(R.drawable.logo_notifications)
            .setContentTitle(cell.title ?: "")
            .setContentText(cell.description ?: "")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)

        // With an image, it serves both as the large icon and as the expanded big-picture style.
        if (imageBitmap != null) {
            builder.setLargeIcon(imageBitmap)
            NotificationCompat.BigPictureStyle().bigPicture(imageBitmap).run {
                builder.setStyle(this)
            }
        }

        val builtNotification = builder.build()

        val notificationManager = NotificationManagerCompat.from(context)
        // The notification id reuses the fresh request code, so a later notification does not
        // replace an earlier one.
        val uniqueNotificationId: Int = newRequestCode
        // After the counter wraps, ids restart from 1, so a still-visible notification with the
        // same id would be replaced.
        Logger.a(
            TAG,
            "Calling NotificationManagerCompat with id=$uniqueNotificationId, notification=$builtNotification"
        )
        notificationManager.notify(
            uniqueNotificationId,
            builtNotification
        )
    }

    /**
     * Do nothing
     *
     * @param token The token
     */
    override fun onMessage(token: String) {}

    /**
     * Read-modify-write of the saved map. A repeated id keeps a single entry, and its time is
     * overwritten with the latest receipt.
     */
    private fun saveNotification(notification: IrisNotification) {
        val notificationsMap = readNotificationsMap(preferences)

        // The receive time comes from the system clock, not from the injected clock used for the
        // expiry check.
        val nowEpochMillis = System.currentTimeMillis()
        notificationsMap[notification.id] = nowEpochMillis

        // The map is stored as a JSON object, e.g. an id "n1" received at millis 123 becomes
        // {"n1":123}.
        val jsonText: String = Gson().toJson(notificationsMap)

        preferences.putString(
            "savedBackgroundNotifications",
            "notificationsList",
            jsonText
        )
    }

    companion object {
        private const val TAG = "SystemNotificationsBuilder"

        /**
         * Blank or missing data gives a new empty map. The returned map is mutable, which
         * saveNotification relies on when it adds an entry and rewrites it.
         */
        fun readNotificationsMap(preferencesManager: PreferencesManager): HashMap<String, Long> {
            val json = preferencesManager.getString("savedBackgroundNotifications",
                "notificationsList", "")
            return if (json.isNullOrBlank()) {
                HashMap()
            } else {
                try {
                    // The TypeToken makes Gson build a HashMap with Long values. Any parse
                    // failure, or a null result failing the cast, falls back to an empty map,
                    // which drops the previously saved entries on the next save.
                    Gson()
                        .fromJson<Any>(
                            json,
                            object : TypeToken<HashMap<String, Long>>() {}.type) as HashMap<String, Long>
                } catch (t: Throwable) {
                    // something happens once it failed to deserialize from last saved data.
                    // just create a new empty map
                    HashMap()
                }
            }
        }
    }
}
