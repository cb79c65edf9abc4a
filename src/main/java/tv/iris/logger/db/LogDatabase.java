package tv.iris.logger.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import tv.iris.logger.db.dao.LogDao;
import tv.iris.logger.db.model.log_entry;

/**
 * The logger's Room database: one table of log lines.
 */
@Database(entities = {log_entry.class}, version = 1, exportSchema = false)
public abstract class LogDatabase extends RoomDatabase
{
    public static final String NAME = "iris_logs.db";

    public abstract LogDao logDao();
}
