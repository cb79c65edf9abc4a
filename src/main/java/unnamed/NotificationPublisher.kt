/*
 * Turns incoming notifications into system notifications while the app is in the background. The
 * first call creates the DEFAULT channel. After that, a notification dated after the clock's
 * current time is handled in order: its id is recorded in preferences, a launch PendingIntent is
 * built with a rotating request code, the largest image is downloaded as a picture, and the result
 * is posted if notification permission allows. The request-code counter and the saved-id map both
 * live under savedBackgroundNotifications in preferences and are shared across calls. onNewToken
 * does nothing.
 */
package unnamed

import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.android.androidinterface.model.ImageSize
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.graphics.drawable.IconCompat
import com.talletia.iptvclient.android.idmnc.R
import java.util.Calendar

class NotificationPublisher(
    private val dataStore: ImageDownloader,
    private val clock: Clock2,
    private val preferences: ContextPreferences
) : NotificationListener {

    /**
     * True until the channel is created; it is cleared only after createNotificationChannel
     * returns, so a throw there leaves it true and the next call tries again.
     */
    private var pendingChannelCreation = true

    override fun onNewNotification(newNotification: Notification2) {
        Logger2.log(2, "SystemNotificationsBuilder",
            "onNewNotification, pendingChannelCreation=$pendingChannelCreation")
        if (pendingChannelCreation) {
            Logger2.log(2, "SystemNotificationsBuilder",
                "VERSION.SDK_INT=${Build.VERSION.SDK_INT}, it is required to create notification channel")

            val channelName = Assemblers.applicationContext.getString(R.string.pref_notifications)

            // NotificationBuilder below is given the same "DEFAULT" id, which ties posted
            // notifications to this channel.
            val channel = NotificationChannel("DEFAULT", channelName, 3).apply {
                this.enableVibration(true)
            }
            val systemService = Assemblers.applicationContext.getSystemService("notification")
                as NotificationManager
            systemService.createNotificationChannel(channel)

            Logger2.log(2, "SystemNotificationsBuilder",
                "Notification channel created: DEFAULT")

            pendingChannelCreation = false
        }
        // Channel creation above runs whatever the foreground state is; everything below runs only
        // in the background.
        if (!Assemblers.lifecycle.isForeground) {
            val now = clock.currentTimeMillis()
            // Only a notification whose date is strictly later than now is shown; an equal or
            // earlier date falls through to the final log.
            if (newNotification.date.time > now) {
                // Saving is best effort: any failure is logged and the notification is still
                // shown.
                try {
                    this.saveNotification(newNotification)
                } catch (e: Throwable) {
                    Logger2.log(1, "SystemNotificationsBuilder",
                        "Notification couldn't be saved: $e")
                }
                Logger2.log(1, "SystemNotificationsBuilder",
                    "Showing notification...")
                val context = Assemblers.applicationContext
                val notificationGroup = newNotification.groupId

                // A null group id throws IllegalStateException here; it is not caught, so nothing
                // is posted.
                checkNotNull(notificationGroup)
                // If the package has no launch intent, launchIntent is null, the extras and flags
                // are skipped, and the null is still passed to getActivity.
                val launchIntent = context.packageManager
                    .getLaunchIntentForPackage(context.packageName)
                    ?.putExtra("notificationId", newNotification.id)
                launchIntent?.putExtra("groupId", notificationGroup)
                launchIntent?.flags = 536870912

                val prefs = this.preferences
                // The stored code advances by one for each shown notification and wraps from
                // Int.MAX_VALUE to 1, e.g. 41 becomes 42. This gives consecutive notifications
                // different request codes, and the same value is reused as the notification id.
                var currentValue = prefs.getInt(1, "savedBackgroundNotifications", "requestCode")
                if (currentValue == Int.MAX_VALUE) {
                    currentValue = 1
                } else {
                    currentValue++
                }
                prefs.putInt(currentValue, "savedBackgroundNotifications", "requestCode")

                val requestCode = currentValue

                val pendingIntent = PendingIntent.getActivity(context, requestCode,
                    launchIntent, 1140850688)
                val content = newNotification.content
                val images = content.images

                var largestSize: ImageSize? = null;

                val sizes = images?.sizes;

                // Picks the greatest entry of sizes by natural order. On ties the earlier entry is
                // kept, and an empty array leaves largestSize null, which is then passed to
                // urlFor.
                if (images != null && sizes != null) {

                    @Suppress("UNCHECKED_CAST")
                    val keys = sizes as Array<Comparable<Any>>

                    val maxKey: Comparable<Any>? =
                        if (keys.isEmpty()) null
                        else keys.reduce { acc, key ->
                            if (acc.compareTo(key) >= 0) acc else key
                        }

                    largestSize = maxKey as ImageSize?;

                }

                // coverUrl is null when the content has no images, and no download happens then.
                val coverUrl = images?.urlFor(largestSize)

                var bitmap: Bitmap? = null
                if (coverUrl != null) {
                    val downloadPolicy = DownloadPolicy.DEFAULT
                    val bytes = dataStore.download(coverUrl, downloadPolicy)
                    if (bytes != null) {
                        // Decoding failures are ignored, and decodeByteArray returns null for
                        // bytes it cannot decode; either way the notification goes out without the
                        // large icon and picture.
                        try {
                            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        } catch (e: Throwable) {
                        }
                    }
                }

                // A null title or text becomes an empty string.
                val notificationBuilder =
                    NotificationBuilder(context, "DEFAULT")
                        .setSmallIcon(R.drawable.logo_notifications)
                        .setContentTitle(content.title() ?: "")
                        .setContentText(content.text ?: "")
                        .setPriority(0)
                        .setContentIntent(pendingIntent)
                        .setFlag(16, true)
                        .setGroup("tv.mirada.iris.promotional")
                if (bitmap != null) {
                    notificationBuilder
                        .setLargeIcon(bitmap)
                        .setStyle(
                            PictureStyle()
                                .setPicture(IconCompat.createWithBitmap(bitmap))
                        )
                }
                val notification = notificationBuilder.build()

                // Below API 33 the notification is posted without a permission check. From API 33
                // on, the POST_NOTIFICATIONS check must return 0; otherwise the method returns
                // silently, with the id already saved and the request code already advanced.
                if (Build.VERSION.SDK_INT < 33 || PermissionCompat.checkSelfPermission(context,
                        "android.permission.POST_NOTIFICATIONS") == 0) {
                    val notifier = SystemNotifier(context)
                    val calendar = Calendar.getInstance()
                    // The id reuses the per-notification request code, so each notification gets
                    // a distinct id and does not replace an earlier one.
                    val id = requestCode
                    Logger2.log(1, "SystemNotificationsBuilder",
                        "Calling NotificationManagerCompat with id=$id, notification=$notification")
                    notifier.notify(id, notification)
                    return
                }
                return
            }
        }
        // Reached when the app is in the foreground or when the notification date is not after the
        // current time.
        Logger2.log(1, "SystemNotificationsBuilder",
            "App is not in background, notification won't be shown!!")
    }

    override fun onNewToken(token: String) {}

    /**
     * Adds or overwrites this id's entry in the saved map with the wall-clock time from System,
     * not the injected clock, then writes the whole map back as JSON.
     */
    fun saveNotification(granularNotification: Notification2) {

        val savedMap: MutableMap<String, Long> =
            ProfileMapper.savedNotifications(this.preferences).apply {
                this[granularNotification.id] = System.currentTimeMillis()
            }

        this.preferences.putString(
            "savedBackgroundNotifications",
            "notificationsList",
            JsonEncoder().toJson(savedMap)
        )
    }
}
