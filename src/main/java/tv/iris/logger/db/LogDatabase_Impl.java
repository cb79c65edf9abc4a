/*
 * Builds the log database's storage by hand for Room: a RoomOpenHelper delegate that creates,
 * drops and checks the log_entry table at schema version 1, an invalidation tracker over that one
 * table, a full wipe of it, and the DAO. Room calls createOpenHelper and createInvalidationTracker
 * while the database is built. After that, logDao hands out a single LogDao_Impl for the
 * database's whole life.
 */
package tv.iris.logger.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import tv.iris.logger.db.dao.LogDao;
import tv.iris.logger.db.dao.LogDao_Impl;

/**
 * Room's implementation of LogDatabase (no annotation processor runs in this build, so it is
 * written out here in the form Room generates): the log_entry schema, its check, and the DAO.
 */
public final class LogDatabase_Impl extends LogDatabase
{
    /**
     * Volatile, so the unlocked read in logDao sees an instance that another thread has fully
     * built under the lock.
     */
    private volatile LogDao _logDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // The column types and NOT NULL marks here must agree with the columns that
                // onValidateSchema expects, or opening an existing file fails the check.
                db.execSQL("CREATE TABLE IF NOT EXISTS `log_entry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `threadId` TEXT, `severity` TEXT, `module` TEXT, `content` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This is the same string that is passed twice to RoomOpenHelper below, and all
                // three must stay equal. Room compares the stored value with the given one each
                // time the file is opened.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08b9690405e6861364d944a0b7f7c224')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `log_entry`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Keeps the open database for RoomDatabase and starts change tracking, so the
                // tracker can watch log_entry.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // In each column, true means NOT NULL, and 1 marks id as the first part of the
                // primary key. Only id and timestamp may not be null.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(6);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("threadId", new TableInfo.Column("threadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("severity", new TableInfo.Column("severity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("module", new TableInfo.Column("module", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The two empty sets say the table has no foreign keys and no indices.
                TableInfo expected = new TableInfo("log_entry", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo found = TableInfo.read(db, "log_entry");
                // On a mismatch the open fails, with the message showing the expected and the
                // found table side by side.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "log_entry(tv.iris.logger.db.model.log_entry).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, delegate, "08b9690405e6861364d944a0b7f7c224", "08b9690405e6861364d944a0b7f7c224"))
                .build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No views are declared, so both maps are empty and log_entry is the only table tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "log_entry");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `log_entry`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs in finally, so the checkpoint and VACUUM happen even when the delete throws.
            // VACUUM is skipped while a transaction is still open, because SQLite refuses it
            // there.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LogDao logDao() {
        // Double-checked: the fast path skips the lock once the DAO exists, and the second check
        // stops two threads from each building one.
        if (_logDao != null) {
            return _logDao;
        }
        synchronized (this) {
            if (_logDao == null) {
                _logDao = new LogDao_Impl(this);
            }
            return _logDao;
        }
    }
}
