/*
 * Creates and checks the SQLite table layout for one of several Room databases, chosen by an
 * integer index fixed at construction. createAllTables runs the CREATE TABLE and CREATE INDEX
 * statements for that schema, then writes a fixed identity-hash row into room_master_table.
 * validateSchema builds the expected columns, foreign keys and indices of each table, reads the
 * live table with TableInfo.read and compares the two. Both methods switch on the same index, so
 * each case must be kept in step across them. Index 0 has seven entity tables, five of which point
 * at WorkSpec through cascading foreign keys; indices 1 and 2 have one table each; index 3 and
 * every other value share a two-table profile schema.
 */
package unnamed;

import androidx.room.util.TableInfo;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The two overrides must agree case by case: every table, column, nullability, default, foreign
 * key and index named in a CREATE statement must have a matching expected entry in validateSchema,
 * or a database freshly built by createAllTables will fail its own validation.
 */
public final class DatabaseSchemaDelegate extends DatabaseCallback {
    // Selects which database schema this delegate creates and validates.
    public final int databaseIndex;
    public final CoroutineContext3 database;

    /**
     * Passes version to the superclass and keeps index for both switches. The range of index is
     * not checked, so any value other than 0 to 3 silently selects the default profile schema in
     * both methods.
     */
    public DatabaseSchemaDelegate(CoroutineContext3 database, int version, int index) {
        super(version);

        this.databaseIndex = index;
        this.database = database;
    }

    /**
     * Runs the statements for the chosen schema in order on the given connection. Every CREATE
     * uses IF NOT EXISTS, so running this on a database that already has these tables leaves them
     * as they are instead of failing.
     */
    @Override
    public final void createAllTables(DatabaseConnection connection) {
        switch (databaseIndex) {
            case 0:
                // Dependency declares foreign keys to WorkSpec before WorkSpec is created. SQLite
                // accepts this because a foreign-key target is only resolved when rows are
                // written, not when the table is declared. The composite primary key lets each
                // (work_spec_id, prerequisite_id) pair appear only once.
                connection.execute("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // One index per foreign-key column. validateSchema expects these exact index
                // names, so renaming one here alone breaks validation.
                connection.execute("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                connection.execute("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // Only input_merger_class_name, required_network_type and content_uri_triggers
                // lack NOT NULL, and they are the only WorkSpec columns marked nullable in the
                // expected column map.
                connection.execute("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                connection.execute("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                connection.execute("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                connection.execute("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                connection.execute("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                connection.execute("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                connection.execute("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                connection.execute("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                connection.execute("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Preference is the one table in this schema with neither a foreign key to
                // WorkSpec nor an index.
                connection.execute("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                // Every case creates room_master_table after its own tables.
                connection.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps a single row, so running createAllTables
                // again overwrites the stored hash instead of adding a second row. Each case
                // writes its own hash string, and case 3 and default write the same one.
                connection.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                // Each break is required. Without it, execution would fall into the next case and
                // also create that schema's tables and overwrite the hash row with the next case's
                // value.
                break;
            case 1:
                // The id column is AUTOINCREMENT, which the expected column map does not record.
                // It expects only INTEGER, NOT NULL and primary-key position 1.
                connection.execute("CREATE TABLE IF NOT EXISTS `log_entry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `threadId` TEXT, `severity` TEXT, `module` TEXT, `content` TEXT)");
                connection.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08b9690405e6861364d944a0b7f7c224')");
                break;
            case 2:
                // All three License columns are NOT NULL, with id as a TEXT primary key.
                connection.execute("CREATE TABLE IF NOT EXISTS `License` (`id` TEXT NOT NULL, `last_usage` INTEGER NOT NULL, `key_set_id` BLOB NOT NULL, PRIMARY KEY(`id`))");
                connection.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd532eca9aa65b504e0d403615946e173')");
                break;
            case 3:
                // automatic carries DEFAULT 0, the only column default in any of these schemas.
                // validateSchema expects it as the string "0".
                connection.execute("CREATE TABLE IF NOT EXISTS `Profile` (`id` TEXT NOT NULL, `avatar_id` TEXT, `image_link` TEXT, `audio_lang` TEXT, `name` TEXT, `last_modified` TEXT NOT NULL, `type` TEXT NOT NULL, `parental_rating` INTEGER, `is_parental_control_enabled` INTEGER NOT NULL, `subtitles_lang` TEXT, `is_purchase_pin_required` INTEGER NOT NULL, `is_pin_required` INTEGER NOT NULL, `pin_code` TEXT, `is_adult_content_enabled` INTEGER NOT NULL, `is_new_app_blocking_enabled` INTEGER NOT NULL, `blocked_apps` TEXT, `channel_preferences` TEXT, `automatic` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                connection.execute("CREATE TABLE IF NOT EXISTS `ProfileConfig` (`id` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`id`))");
                connection.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd449f96d3790bb7269916ffce69bc04')");
                break;
            // Repeats case 3 statement for statement, including the same hash, so any index
            // outside 0 to 3 yields the profile database.
            default:
                connection.execute("CREATE TABLE IF NOT EXISTS `Profile` (`id` TEXT NOT NULL, `avatar_id` TEXT, `image_link` TEXT, `audio_lang` TEXT, `name` TEXT, `last_modified` TEXT NOT NULL, `type` TEXT NOT NULL, `parental_rating` INTEGER, `is_parental_control_enabled` INTEGER NOT NULL, `subtitles_lang` TEXT, `is_purchase_pin_required` INTEGER NOT NULL, `is_pin_required` INTEGER NOT NULL, `pin_code` TEXT, `is_adult_content_enabled` INTEGER NOT NULL, `is_new_app_blocking_enabled` INTEGER NOT NULL, `blocked_apps` TEXT, `channel_preferences` TEXT, `automatic` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                connection.execute("CREATE TABLE IF NOT EXISTS `ProfileConfig` (`id` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`id`))");
                connection.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd449f96d3790bb7269916ffce69bc04')");
                break;

        }
    }

    /**
     * For the chosen index, walks the tables in the same order createAllTables creates them. For
     * each table it builds an expected TableInfo, reads the live one and compares them. The first
     * mismatch returns a failed result whose message names that table. If every table matches, the
     * method returns success with a null message. The parameter named info is the connection the
     * tables are read from.
     */
    @Override
    public final ValidationResult validateSchema(DatabaseConnection info) {
        // Each case returns from inside its own block, so no break is needed here.
        switch (databaseIndex) {
            case 0: {
                // The map is keyed by column name, so the order of the puts is irrelevant. Only
                // each key must equal the real column name. The initial capacity equals the column
                // count.
                HashMap dependencyColumns = new HashMap(2);
                // As used here, the first argument matches the column's position in the primary
                // key: 0 when it is not part of it, and 1 and 2 for the members of PRIMARY
                // KEY(work_spec_id, prerequisite_id) in that order. Next come name, SQL type and
                // default text, then true exactly where the CREATE statement says NOT NULL. The
                // last argument is 1 for every column in this class.
                dependencyColumns.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
                dependencyColumns.put("prerequisite_id", new ColumnInfo(2, "prerequisite_id", "TEXT", null, true, 1));
                HashSet dependencyForeignKeys = new HashSet(2);
                // Arguments are the referenced table, the two CASCADE actions mirroring ON UPDATE
                // and ON DELETE, the local column list and the referenced column list. Both
                // Dependency keys target WorkSpec.id and differ only in the local column, which is
                // what keeps them as two separate entries in the set.
                dependencyForeignKeys.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                dependencyForeignKeys.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet dependencyIndices = new HashSet(2);
                dependencyIndices.add(new IndexInfo("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
                dependencyIndices.add(new IndexInfo("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
                // The expected description combines the table name, the column map, the
                // foreign-key set and the index set built just above.
                TableInfo expectedDependency = new TableInfo("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
                // Reads the live definition of the named table from the connection for comparison.
                TableInfo foundDependency = TableInfo.read(info, "Dependency");
                // A mismatch returns at once, so the later tables are not checked and only the
                // first differing table, in this fixed order, is reported.
                if (!expectedDependency.equals(foundDependency)) {
                    // The message gives the table name, a qualified entity name in parentheses,
                    // then Expected and Found blocks on separate lines, built from the two
                    // descriptions' string forms.
                    return new ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + expectedDependency + "\n Found:\n" + foundDependency);
                }
                // Capacity 25 matches the 25 WorkSpec columns. Only id has primary-key position 1;
                // every other column uses 0.
                HashMap workSpecColumns = new HashMap(25);
                workSpecColumns.put("id", new ColumnInfo(1, "id", "TEXT", null, true, 1));
                workSpecColumns.put("state", new ColumnInfo(0, "state", "INTEGER", null, true, 1));
                workSpecColumns.put("worker_class_name", new ColumnInfo(0, "worker_class_name", "TEXT", null, true, 1));
                // false here mirrors the missing NOT NULL on input_merger_class_name in the CREATE
                // statement.
                workSpecColumns.put("input_merger_class_name", new ColumnInfo(0, "input_merger_class_name", "TEXT", null, false, 1));
                workSpecColumns.put("input", new ColumnInfo(0, "input", "BLOB", null, true, 1));
                workSpecColumns.put("output", new ColumnInfo(0, "output", "BLOB", null, true, 1));
                workSpecColumns.put("initial_delay", new ColumnInfo(0, "initial_delay", "INTEGER", null, true, 1));
                workSpecColumns.put("interval_duration", new ColumnInfo(0, "interval_duration", "INTEGER", null, true, 1));
                workSpecColumns.put("flex_duration", new ColumnInfo(0, "flex_duration", "INTEGER", null, true, 1));
                workSpecColumns.put("run_attempt_count", new ColumnInfo(0, "run_attempt_count", "INTEGER", null, true, 1));
                workSpecColumns.put("backoff_policy", new ColumnInfo(0, "backoff_policy", "INTEGER", null, true, 1));
                workSpecColumns.put("backoff_delay_duration", new ColumnInfo(0, "backoff_delay_duration", "INTEGER", null, true, 1));
                workSpecColumns.put("period_start_time", new ColumnInfo(0, "period_start_time", "INTEGER", null, true, 1));
                workSpecColumns.put("minimum_retention_duration", new ColumnInfo(0, "minimum_retention_duration", "INTEGER", null, true, 1));
                workSpecColumns.put("schedule_requested_at", new ColumnInfo(0, "schedule_requested_at", "INTEGER", null, true, 1));
                workSpecColumns.put("run_in_foreground", new ColumnInfo(0, "run_in_foreground", "INTEGER", null, true, 1));
                workSpecColumns.put("out_of_quota_policy", new ColumnInfo(0, "out_of_quota_policy", "INTEGER", null, true, 1));
                workSpecColumns.put("required_network_type", new ColumnInfo(0, "required_network_type", "INTEGER", null, false, 1));
                workSpecColumns.put("requires_charging", new ColumnInfo(0, "requires_charging", "INTEGER", null, true, 1));
                workSpecColumns.put("requires_device_idle", new ColumnInfo(0, "requires_device_idle", "INTEGER", null, true, 1));
                workSpecColumns.put("requires_battery_not_low", new ColumnInfo(0, "requires_battery_not_low", "INTEGER", null, true, 1));
                workSpecColumns.put("requires_storage_not_low", new ColumnInfo(0, "requires_storage_not_low", "INTEGER", null, true, 1));
                workSpecColumns.put("trigger_content_update_delay", new ColumnInfo(0, "trigger_content_update_delay", "INTEGER", null, true, 1));
                workSpecColumns.put("trigger_max_content_delay", new ColumnInfo(0, "trigger_max_content_delay", "INTEGER", null, true, 1));
                workSpecColumns.put("content_uri_triggers", new ColumnInfo(0, "content_uri_triggers", "BLOB", null, false, 1));
                // WorkSpec declares no foreign keys, so the expected set stays empty.
                HashSet workSpecForeignKeys = new HashSet(0);
                HashSet workSpecIndices = new HashSet(2);
                // These two names must match the CREATE INDEX statements in createAllTables
                // exactly.
                workSpecIndices.add(new IndexInfo("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
                workSpecIndices.add(new IndexInfo("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
                TableInfo expectedWorkSpec = new TableInfo("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices);
                TableInfo foundWorkSpec = TableInfo.read(info, "WorkSpec");
                if (!expectedWorkSpec.equals(foundWorkSpec)) {
                    return new ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + expectedWorkSpec + "\n Found:\n" + foundWorkSpec);
                }

                // The composite key (tag, work_spec_id) gives positions 1 and 2 in the order of
                // the PRIMARY KEY clause. Swapping them on one side alone would fail the
                // comparison.
                HashMap workTagColumns = new HashMap(2);
                workTagColumns.put("tag", new ColumnInfo(1, "tag", "TEXT", null, true, 1));
                workTagColumns.put("work_spec_id", new ColumnInfo(2, "work_spec_id", "TEXT", null, true, 1));
                HashSet workTagForeignKeys = new HashSet(1);
                workTagForeignKeys.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet workTagIndices = new HashSet(1);
                workTagIndices.add(new IndexInfo("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
                TableInfo expectedWorkTag = new TableInfo("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices);
                TableInfo foundWorkTag = TableInfo.read(info, "WorkTag");
                if (!expectedWorkTag.equals(foundWorkTag)) {
                    return new ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + expectedWorkTag + "\n Found:\n" + foundWorkTag);
                }
                // SystemIdInfo has a single-column primary key on work_spec_id, so at most one
                // system_id is stored per WorkSpec row.
                HashMap systemIdInfoColumns = new HashMap(2);
                systemIdInfoColumns.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
                systemIdInfoColumns.put("system_id", new ColumnInfo(0, "system_id", "INTEGER", null, true, 1));
                HashSet systemIdInfoForeignKeys = new HashSet(1);
                systemIdInfoForeignKeys.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                // No CREATE INDEX is issued for SystemIdInfo, so the expected index set is empty.
                HashSet systemIdInfoIndices = new HashSet(0);
                TableInfo expectedSystemIdInfo = new TableInfo("SystemIdInfo", systemIdInfoColumns, systemIdInfoForeignKeys, systemIdInfoIndices);
                TableInfo foundSystemIdInfo = TableInfo.read(info, "SystemIdInfo");
                if (!expectedSystemIdInfo.equals(foundSystemIdInfo)) {
                    return new ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + expectedSystemIdInfo + "\n Found:\n" + foundSystemIdInfo);
                }
                // Same shape as WorkTag, with name in place of tag: composite key positions 1 and
                // 2, one cascading foreign key and one index on work_spec_id.
                HashMap workNameColumns = new HashMap(2);
                workNameColumns.put("name", new ColumnInfo(1, "name", "TEXT", null, true, 1));
                workNameColumns.put("work_spec_id", new ColumnInfo(2, "work_spec_id", "TEXT", null, true, 1));
                HashSet workNameForeignKeys = new HashSet(1);
                workNameForeignKeys.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet workNameIndices = new HashSet(1);
                workNameIndices.add(new IndexInfo("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
                TableInfo expectedWorkName = new TableInfo("WorkName", workNameColumns, workNameForeignKeys, workNameIndices);
                TableInfo foundWorkName = TableInfo.read(info, "WorkName");
                if (!expectedWorkName.equals(foundWorkName)) {
                    return new ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + expectedWorkName + "\n Found:\n" + foundWorkName);
                }
                // work_spec_id alone is the primary key, so each WorkSpec row has at most one
                // progress blob, and the blob column is NOT NULL.
                HashMap workProgressColumns = new HashMap(2);
                workProgressColumns.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
                workProgressColumns.put("progress", new ColumnInfo(0, "progress", "BLOB", null, true, 1));
                HashSet workProgressForeignKeys = new HashSet(1);
                workProgressForeignKeys.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet workProgressIndices = new HashSet(0);
                TableInfo expectedWorkProgress = new TableInfo("WorkProgress", workProgressColumns, workProgressForeignKeys, workProgressIndices);
                TableInfo foundWorkProgress = TableInfo.read(info, "WorkProgress");
                if (!expectedWorkProgress.equals(foundWorkProgress)) {
                    return new ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + expectedWorkProgress + "\n Found:\n" + foundWorkProgress);
                }
                // key is the TEXT primary key. long_value is the only nullable column, as its
                // CREATE statement has no NOT NULL.
                HashMap preferenceColumns = new HashMap(2);
                preferenceColumns.put("key", new ColumnInfo(1, "key", "TEXT", null, true, 1));
                preferenceColumns.put("long_value", new ColumnInfo(0, "long_value", "INTEGER", null, false, 1));
                HashSet preferenceForeignKeys = new HashSet(0);
                HashSet preferenceIndices = new HashSet(0);
                TableInfo expectedPreference = new TableInfo("Preference", preferenceColumns, preferenceForeignKeys, preferenceIndices);
                TableInfo foundPreference = TableInfo.read(info, "Preference");
                if (!expectedPreference.equals(foundPreference)) {
                    return new ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + expectedPreference + "\n Found:\n" + foundPreference);
                }
                // Reached only when all seven tables matched. The message is null on success.
                return new ValidationResult(true, null);
            }
            // The log schema has one table. Of its six columns, only id and timestamp are NOT
            // NULL.
            case 1: {
                HashMap logEntryColumns = new HashMap(6);
                // AUTOINCREMENT is not part of the expected description. id is recorded as
                // INTEGER, NOT NULL, primary-key position 1.
                logEntryColumns.put("id", new ColumnInfo(1, "id", "INTEGER", null, true, 1));
                logEntryColumns.put("timestamp", new ColumnInfo(0, "timestamp", "INTEGER", null, true, 1));
                logEntryColumns.put("threadId", new ColumnInfo(0, "threadId", "TEXT", null, false, 1));
                logEntryColumns.put("severity", new ColumnInfo(0, "severity", "TEXT", null, false, 1));
                logEntryColumns.put("module", new ColumnInfo(0, "module", "TEXT", null, false, 1));
                logEntryColumns.put("content", new ColumnInfo(0, "content", "TEXT", null, false, 1));
                HashSet logEntryForeignKeys = new HashSet(0);
                HashSet logEntryIndices = new HashSet(0);
                TableInfo expectedLogEntry = new TableInfo("log_entry", logEntryColumns, logEntryForeignKeys, logEntryIndices);
                // The lookup uses the exact lower-case, underscored table name from the CREATE
                // statement.
                TableInfo foundLogEntry = TableInfo.read(info, "log_entry");
                if (!expectedLogEntry.equals(foundLogEntry)) {
                    return new ValidationResult(false, "log_entry(tv.iris.logger.db.model.log_entry).\n Expected:\n" + expectedLogEntry + "\n Found:\n" + foundLogEntry);
                }
                return new ValidationResult(true, null);
            }
            // The license schema has one table whose three columns are all NOT NULL, with id as
            // the primary key.
            case 2: {
                HashMap licenseColumns = new HashMap(3);
                licenseColumns.put("id", new ColumnInfo(1, "id", "TEXT", null, true, 1));
                licenseColumns.put("last_usage", new ColumnInfo(0, "last_usage", "INTEGER", null, true, 1));
                // key_set_id is the only BLOB column here and is required, matching its NOT NULL
                // in the CREATE statement.
                licenseColumns.put("key_set_id", new ColumnInfo(0, "key_set_id", "BLOB", null, true, 1));
                HashSet licenseForeignKeys = new HashSet(0);
                HashSet licenseIndices = new HashSet(0);
                TableInfo expectedLicense = new TableInfo("License", licenseColumns, licenseForeignKeys, licenseIndices);
                TableInfo foundLicense = TableInfo.read(info, "License");
                if (!expectedLicense.equals(foundLicense)) {
                    return new ValidationResult(false, "License(tv.mirada.iris.android.player.offlineLicenses.storage.License).\n Expected:\n" + expectedLicense + "\n Found:\n" + foundLicense);
                }
                return new ValidationResult(true, null);
            }
            // The profile schema checks Profile first and ProfileConfig second, the same order
            // createAllTables creates them.
            case 3: {
                // Capacity 18 matches the 18 Profile columns. Of these, id, last_modified, type,
                // the five is_* flags and automatic are NOT NULL.
                HashMap profileColumns = new HashMap(18);
                profileColumns.put("id", new ColumnInfo(1, "id", "TEXT", null, true, 1));
                profileColumns.put("avatar_id", new ColumnInfo(0, "avatar_id", "TEXT", null, false, 1));
                profileColumns.put("image_link", new ColumnInfo(0, "image_link", "TEXT", null, false, 1));
                profileColumns.put("audio_lang", new ColumnInfo(0, "audio_lang", "TEXT", null, false, 1));
                profileColumns.put("name", new ColumnInfo(0, "name", "TEXT", null, false, 1));
                profileColumns.put("last_modified", new ColumnInfo(0, "last_modified", "TEXT", null, true, 1));
                profileColumns.put("type", new ColumnInfo(0, "type", "TEXT", null, true, 1));
                profileColumns.put("parental_rating", new ColumnInfo(0, "parental_rating", "INTEGER", null, false, 1));
                profileColumns.put("is_parental_control_enabled", new ColumnInfo(0, "is_parental_control_enabled", "INTEGER", null, true, 1));
                profileColumns.put("subtitles_lang", new ColumnInfo(0, "subtitles_lang", "TEXT", null, false, 1));
                profileColumns.put("is_purchase_pin_required", new ColumnInfo(0, "is_purchase_pin_required", "INTEGER", null, true, 1));
                profileColumns.put("is_pin_required", new ColumnInfo(0, "is_pin_required", "INTEGER", null, true, 1));
                profileColumns.put("pin_code", new ColumnInfo(0, "pin_code", "TEXT", null, false, 1));
                profileColumns.put("is_adult_content_enabled", new ColumnInfo(0, "is_adult_content_enabled", "INTEGER", null, true, 1));
                profileColumns.put("is_new_app_blocking_enabled", new ColumnInfo(0, "is_new_app_blocking_enabled", "INTEGER", null, true, 1));
                profileColumns.put("blocked_apps", new ColumnInfo(0, "blocked_apps", "TEXT", null, false, 1));
                profileColumns.put("channel_preferences", new ColumnInfo(0, "channel_preferences", "TEXT", null, false, 1));
                // The default is given as the string "0", mirroring DEFAULT 0 in the CREATE
                // statement. It is the only expected column in this class with a non-null default.
                profileColumns.put("automatic", new ColumnInfo(0, "automatic", "INTEGER", "0", true, 1));
                HashSet profileForeignKeys = new HashSet(0);
                HashSet profileIndices = new HashSet(0);
                TableInfo expectedProfile = new TableInfo("Profile", profileColumns, profileForeignKeys, profileIndices);
                TableInfo foundProfile = TableInfo.read(info, "Profile");
                if (!expectedProfile.equals(foundProfile)) {
                    return new ValidationResult(false, "Profile(tv.mirada.iris.database.profiles.entities.ProfileEntity).\n Expected:\n" + expectedProfile + "\n Found:\n" + foundProfile);
                }
                // ProfileConfig is a key-value table with a TEXT primary key id and a nullable
                // value.
                HashMap profileConfigColumns = new HashMap(2);
                profileConfigColumns.put("id", new ColumnInfo(1, "id", "TEXT", null, true, 1));
                profileConfigColumns.put("value", new ColumnInfo(0, "value", "TEXT", null, false, 1));
                HashSet profileConfigForeignKeys = new HashSet(0);
                HashSet profileConfigIndices = new HashSet(0);
                TableInfo expectedProfileConfig = new TableInfo("ProfileConfig", profileConfigColumns, profileConfigForeignKeys, profileConfigIndices);
                TableInfo foundProfileConfig = TableInfo.read(info, "ProfileConfig");
                if (!expectedProfileConfig.equals(foundProfileConfig)) {
                    return new ValidationResult(false, "ProfileConfig(tv.mirada.iris.database.profiles.entities.ProfileConfigEntity).\n Expected:\n" + expectedProfileConfig + "\n Found:\n" + foundProfileConfig);
                }
                // Success is returned only after both profile tables match.
                return new ValidationResult(true, null);
            }
            // Repeats the case 3 checks unchanged, so any index other than 0 to 2 validates the
            // profile schema. A change to case 3 must be copied here and into the default branch
            // of createAllTables to keep every index beyond 3 consistent.
            default: {
                HashMap profileColumns = new HashMap(18);
                profileColumns.put("id", new ColumnInfo(1, "id", "TEXT", null, true, 1));
                profileColumns.put("avatar_id", new ColumnInfo(0, "avatar_id", "TEXT", null, false, 1));
                profileColumns.put("image_link", new ColumnInfo(0, "image_link", "TEXT", null, false, 1));
                profileColumns.put("audio_lang", new ColumnInfo(0, "audio_lang", "TEXT", null, false, 1));
                profileColumns.put("name", new ColumnInfo(0, "name", "TEXT", null, false, 1));
                profileColumns.put("last_modified", new ColumnInfo(0, "last_modified", "TEXT", null, true, 1));
                profileColumns.put("type", new ColumnInfo(0, "type", "TEXT", null, true, 1));
                profileColumns.put("parental_rating", new ColumnInfo(0, "parental_rating", "INTEGER", null, false, 1));
                profileColumns.put("is_parental_control_enabled", new ColumnInfo(0, "is_parental_control_enabled", "INTEGER", null, true, 1));
                profileColumns.put("subtitles_lang", new ColumnInfo(0, "subtitles_lang", "TEXT", null, false, 1));
                profileColumns.put("is_purchase_pin_required", new ColumnInfo(0, "is_purchase_pin_required", "INTEGER", null, true, 1));
                profileColumns.put("is_pin_required", new ColumnInfo(0, "is_pin_required", "INTEGER", null, true, 1));
                profileColumns.put("pin_code", new ColumnInfo(0, "pin_code", "TEXT", null, false, 1));
                profileColumns.put("is_adult_content_enabled", new ColumnInfo(0, "is_adult_content_enabled", "INTEGER", null, true, 1));
                profileColumns.put("is_new_app_blocking_enabled", new ColumnInfo(0, "is_new_app_blocking_enabled", "INTEGER", null, true, 1));
                profileColumns.put("blocked_apps", new ColumnInfo(0, "blocked_apps", "TEXT", null, false, 1));
                profileColumns.put("channel_preferences", new ColumnInfo(0, "channel_preferences", "TEXT", null, false, 1));
                // Same "0" default as in case 3, matching the DEFAULT 0 written by the default
                // branch of createAllTables.
                profileColumns.put("automatic", new ColumnInfo(0, "automatic", "INTEGER", "0", true, 1));
                HashSet profileForeignKeys = new HashSet(0);
                HashSet profileIndices = new HashSet(0);
                TableInfo expectedProfile = new TableInfo("Profile", profileColumns, profileForeignKeys, profileIndices);
                TableInfo foundProfile = TableInfo.read(info, "Profile");
                if (!expectedProfile.equals(foundProfile)) {
                    return new ValidationResult(false, "Profile(tv.mirada.iris.database.profiles.entities.ProfileEntity).\n Expected:\n" + expectedProfile + "\n Found:\n" + foundProfile);
                }
                HashMap profileConfigColumns = new HashMap(2);
                profileConfigColumns.put("id", new ColumnInfo(1, "id", "TEXT", null, true, 1));
                profileConfigColumns.put("value", new ColumnInfo(0, "value", "TEXT", null, false, 1));
                HashSet profileConfigForeignKeys = new HashSet(0);
                HashSet profileConfigIndices = new HashSet(0);
                TableInfo expectedProfileConfig = new TableInfo("ProfileConfig", profileConfigColumns, profileConfigForeignKeys, profileConfigIndices);
                TableInfo foundProfileConfig = TableInfo.read(info, "ProfileConfig");
                if (!expectedProfileConfig.equals(foundProfileConfig)) {
                    return new ValidationResult(false, "ProfileConfig(tv.mirada.iris.database.profiles.entities.ProfileConfigEntity).\n Expected:\n" + expectedProfileConfig + "\n Found:\n" + foundProfileConfig);
                }
                // Reached only when both Profile and ProfileConfig matched for an index outside 0
                // to 3.
                return new ValidationResult(true, null);
            }
        }
    }
}
