/*
 * Room database implementation for one table, License, keyed by a text id with a last-usage
 * integer and a key-set blob. createOpenHelper hands a RoomOpenHelper built around LicenseSchema
 * to the configured SQLite helper factory, and that delegate creates, validates and opens the
 * schema. onOpen then wires the invalidation tracker to the open database, and clearAllTables
 * empties the table and compacts the file.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generated-style database for License at schema version 2, with no auto migrations.
 */
public final class LicenseDatabase_Impl extends LicenseDatabase {

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are passed, so the tracker watches the License table by
        // its own name.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "License");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration openParams) {
        // The first hash must equal the identity_hash that createAllTables writes into
        // room_master_table for a stored database to be accepted on open.
        RoomOpenHelper openHelperDelegate = new RoomOpenHelper(openParams, new LicenseSchema(), "d532eca9aa65b504e0d403615946e173", "08a09b56ff675dbe7252c9a7d0d1372d");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(openParams.context);
        builder.name(openParams.name);
        builder.callback(openHelperDelegate);
        return openParams.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the database allows main-thread queries, since the
        // delete, checkpoint and VACUUM below touch disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `License`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction ends even when the delete fails. The WAL checkpoint then writes
            // pending pages back, and VACUUM runs only outside an enclosing transaction because
            // SQLite does not allow VACUUM inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> linkedHashMap) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // LicenseDao is declared with no type converters.
        hashMap.put(LicenseDao.class, Collections.<Class<?>>emptyList());
        return hashMap;
    }

    /** Creates, drops, opens and checks the License table of schema version 2. */
    private final class LicenseSchema extends RoomOpenHelper.Delegate {
        LicenseSchema() {
            // 2 is the schema version Room compares with the stored database version to decide
            // whether to migrate.
            super(2);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `License` (`id` TEXT NOT NULL, `last_usage` INTEGER NOT NULL, `key_set_id` BLOB NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Row 42 holds the identity hash that createOpenHelper checks on later opens.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd532eca9aa65b504e0d403615946e173')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `License`");
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // Stores the open database in the base class before invalidation tracking is set up on
            // it.
            mDatabase = db;
            internalInitInvalidationTracker(db);
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            // Triggers for full-text-search sync are dropped before migrating; this schema
            // declares no FTS tables.
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
            // Column flags read: type, not null, primary key position (1 for id, 0 for the
            // others), and no default value.
            columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("last_usage", new TableInfo.Column("last_usage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("key_set_id", new TableInfo.Column("key_set_id", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            TableInfo expected = new TableInfo("License", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            TableInfo existing = TableInfo.read(db, "License");
            // TableInfo equality compares columns, foreign keys and indices. A mismatch fails
            // validation, with the expected and found layouts in the message.
            if (!expected.equals(existing)) {
                return new RoomOpenHelper.ValidationResult(false, "License(tv.mirada.iris.android.player.offlineLicenses.storage.License).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }
}
