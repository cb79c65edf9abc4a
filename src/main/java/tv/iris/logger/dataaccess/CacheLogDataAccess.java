/*
 * Keeps recent log entries in an in-memory LRU cache keyed by a rising counter, and trims the
 * database log store when cache plus database would exceed the cache's maximum size. addLog fills
 * in defaults for missing fields and stores the entry under the next key. trimCache estimates how
 * many cache size units one entry takes, scales the database row count by it, adds the current
 * cache size and deletes just enough of the oldest rows. Cache writes and snapshots synchronize on
 * this instance.
 */
package tv.iris.logger.dataaccess;

import androidx.collection.LruCache;

import java.util.Collection;

import tv.iris.logger.Logger;
import tv.iris.logger.LogsCache;
import tv.iris.logger.db.model.log_entry;
import tv.iris.logger.utils.TextUtils;

public class CacheLogDataAccess
{
    public final LruCache cache;
    public final LogDataAccess logDataAccess;

    /**
     * Post-incremented on every stored entry, so the first key is 0 and keys only grow within one
     * instance.
     */
    public long nextKey;
    /**
     * Static, so each new instance overwrites it with its own cache's maxSize for every instance.
     */
    public static int maxEntries;

    public CacheLogDataAccess(LogDataAccess logDataAccess, LogsCache cache) {
        this.cache = cache;
        this.logDataAccess = logDataAccess;
        maxEntries = cache.maxSize();
    }

    public final synchronized void addLog(String hardwareId, Logger.LogLevel logLevel, String module, long date, String message) {

        // Entries with a zero or negative timestamp are dropped without any report.
        if(date > 0) {
            log_entry entry = new log_entry();
            entry.timestamp = date;
            entry.severity = logLevel == null ? "D" : logLevel.shortName;
            entry.threadId = TextUtils.isNullOrEmpty(hardwareId) ? "DEFAULT" : hardwareId;
            entry.module = TextUtils.isNullOrEmpty(module) ? "-Empty-" : module;
            entry.content = message;

            cache.put(nextKey++, entry);
        }
    }

    public final void trimCache() {
        int currentCacheSize = cache.size();
        Collection values;

        synchronized (this) {
            values = cache.snapshot().values();
        }

        // Integer division; an empty cache counts one unit per entry.
        int cacheEntriesPerSnapshot = values.isEmpty() ? 1 : currentCacheSize / values.size();
        // Database rows are weighted as if each took the same units as a cached entry.
        int total = cacheEntriesPerSnapshot *  logDataAccess.logDao.count();
        //Add size of the values cache to the total
        total += cache.size();

        //if over the maximum cache size, trim the database entries
        if(total > maxEntries) {
            int totalOverflowEntries = total - maxEntries;
            // Example: total 1050 with max 1000 and 3 units per entry gives ceil(50 / 3) = 17
            // oldest rows deleted.
            int totalOverflowEntriesCalculated = (int) Math.ceil((double) totalOverflowEntries / cacheEntriesPerSnapshot);
            logDataAccess.logDao.deleteOldest(totalOverflowEntriesCalculated);
        }
    }
}
