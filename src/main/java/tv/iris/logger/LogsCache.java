package tv.iris.logger;

import androidx.collection.LruCache;

import tv.iris.logger.db.dao.LogDao;
import tv.iris.logger.db.model.log_entry;

/**
 * The in-memory part of the log store: the newest entries, one unit each. An entry pushed out when
 * the cache is full is written to the database on the logger's executor, so no line is lost.
 */
public class LogsCache extends LruCache<Long, log_entry>
{
    public final LogDao logDao;

    public LogsCache(LogDao logDao, int maxEntries) {
        super(maxEntries);
        this.logDao = logDao;
    }

    @Override
    protected void entryRemoved(boolean evicted, Long key, log_entry oldValue, log_entry newValue) {
        if (evicted && oldValue != null) {
            Logger.executor.execute(() -> logDao.insertAll(oldValue));
        }
    }
}
