/*
 * Keeps stored media and crash records in check. It deletes image files whose keys the workspace
 * manager no longer lists, prunes badge crash entries older than 15 days, and starts a cleaning
 * service once a stored time-to-live has passed. The _EVDEZO_MEDIA_EXPIRY_SP preferences hold both
 * the TTL and the last cleanup timestamp. deleteImageFiles refreshes that timestamp, which
 * restarts the window that startCleanupIfExpired checks.
 */
package io.evdezo.mediacleaner

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import io.evdezo.badgecrash.BadgeCrashCleaner
import io.evdezo.badgecrash.BadgeCrashPrefs
import io.evdezo.core.logger.HSLLogger
import io.evdezo.core.logger.LogGroup
import io.evdezo.userjourney.HSLMediaCleanerService
import io.evdezo.utils.TimeUtils
import java.io.File
import java.util.concurrent.TimeUnit

object MediaCleanerHelper {

    fun removeUnusedImages(context: Context) {
        try {
            val imageSharedPreferences =
                context.getSharedPreferences("IMAGES", Context.MODE_PRIVATE)
            val imageNameFilepathMap = imageSharedPreferences.all
            val fileNameToFilePathSet: HashSet<String>? =
                HSLWorkSpaceManager.getInstance(context).getImageKeyList()?.first

            // A null key list skips deletion entirely, so nothing is removed when the list is
            // unavailable.
            if (fileNameToFilePathSet != null) {
                // Keys still listed are dropped, leaving only unused images; e.g. stored {a, b, c}
                // with listed {a} deletes b and c.
                imageNameFilepathMap.keys.removeAll(fileNameToFilePathSet)
                if (imageNameFilepathMap.isNotEmpty()) {
                    deleteImageFiles(imageNameFilepathMap, context)
                }
            }
        } catch (e: Throwable) {
            HSLLogger.printStackTrace(e)
        }
    }

    /**
     * Overrides the default TTL that startCleanupIfExpired uses when no value is stored.
     */
    fun setExpiryTtl(context: Context, ttl: Long) {
        context.getSharedPreferences("_EVDEZO_MEDIA_EXPIRY_SP", Context.MODE_PRIVATE).edit()
            .putLong("_EVDEZO_MEDIA_EXPIRY_KEY", ttl).apply()
    }

    fun deleteImageFiles(
        imageNameFilepathMap: Map<String, *>,
        context: Context
    ) {
        val sharedPreference =
            context.getSharedPreferences("IMAGES", Context.MODE_PRIVATE).edit()
        // Each key is removed from the preferences whether or not its file exists, and the
        // removals are saved together after the loop.
        for ((key, value) in imageNameFilepathMap) {
            HSLLogger.d("HSLMediaCleanerHelper: Deleting unused image, Name" + value)
            sharedPreference?.remove(key)
            // A non-String value throws outside the inner try, leaving the loop before apply, so
            // earlier removals are not saved.
            val file = File(value as String)
            try {
                // An exception while deleting is logged and the loop goes on with the next entry.
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Throwable) {
                HSLLogger.printStackTrace(
                    e,
                    "HSLMediaCleanerHelper: Something went wrong. While Evdezo sdk is trying to delete file: " + file.name,
                    LogGroup.PT
                )
            }
        }
        sharedPreference?.apply()
        // Stamping now restarts the expiry window read by startCleanupIfExpired.
        val currentTime = System.currentTimeMillis()
        context.getSharedPreferences("_EVDEZO_MEDIA_EXPIRY_SP", Context.MODE_PRIVATE)
            ?.edit()
            ?.putLong("_EVDEZO_MEDIA_EXPIRY_TIMESTAMP", currentTime)?.apply()
    }

    fun purgeOldEntries(context: Context){
        try {
            val fileNameToBadgeCrashMap = BadgeCrashPrefs.getPreferences(context).all.keys
            // Looping over a list snapshot keeps iteration apart from the removals made through
            // removeEntry.
            val fileNameToBadgeCrashList = fileNameToBadgeCrashMap.toList()
            val currentTimeStamp =  System.currentTimeMillis()
            for (fileName in fileNameToBadgeCrashList) {
                // Entries with a zero or missing timestamp are kept; toDays truncates, so 15.9
                // days is kept and 16 whole days is pruned.
                val systemBadgeCrash= BadgeCrashPrefs.getBadgeCrash(context, fileName)

                // Pruning entries recorded more than 15 days ago
                if (systemBadgeCrash != null && systemBadgeCrash.getTimestamp() > 0 && TimeUnit.MILLISECONDS.toDays( currentTimeStamp - systemBadgeCrash.getTimestamp()) > 15) {
                    BadgeCrashCleaner.clear(context, fileName)
                    BadgeCrashPrefs.removeEntry(context, fileName)
                }
            }
        } catch (e : Throwable){
            HSLLogger.printStackTrace(e)
        }
    }

    fun startCleanupIfExpired(context: Context) {
        // If no cleanup has been stamped yet, the current time is stored, so elapsed time starts
        // at zero on the first call.
        val expiryPrefs = context.getSharedPreferences("_EVDEZO_MEDIA_EXPIRY_SP", Context.MODE_PRIVATE)
        if (!expiryPrefs.contains("_EVDEZO_MEDIA_EXPIRY_TIMESTAMP")) {
            expiryPrefs.edit().putLong("_EVDEZO_MEDIA_EXPIRY_TIMESTAMP", System.currentTimeMillis()).apply()
        }
        // After the stamp above, the fallback default does not apply, so this is the last cleanup
        // time or the first call's time.
        val createdAt = context.getSharedPreferences("_EVDEZO_MEDIA_EXPIRY_SP", Context.MODE_PRIVATE)
            ?.getLong("_EVDEZO_MEDIA_EXPIRY_TIMESTAMP", System.currentTimeMillis()) ?: 0L
        val ttl = context.getSharedPreferences("_EVDEZO_MEDIA_EXPIRY_SP", Context.MODE_PRIVATE).getLong(
                "_EVDEZO_MEDIA_EXPIRY_KEY",
                302400000L
            )

        // The timestamp is not updated here, so later calls keep finding it expired until
        // deleteImageFiles stamps it again.
        if (TimeUtils.isExpired(createdAt, ttl)) {
            HSLLogger.d("HSLMediaCleanerHelper: Ttl expired ")
            context.startService(
                Intent(
                    context,
                    HSLMediaCleanerService::class.java
                )
            )
        } else {
            HSLLogger.d("HSLMediaCleanerHelper: Ttl not Expired ")
        }
    }
}
