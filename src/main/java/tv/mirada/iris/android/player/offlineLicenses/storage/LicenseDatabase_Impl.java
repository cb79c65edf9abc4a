package tv.mirada.iris.android.player.offlineLicenses.storage;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AutoMigration;
import unnamed.DatabaseConfigBuilder;
import unnamed.DatabaseConfiguration;
import unnamed.DatabaseHelper;
import unnamed.InternalLicenseDao;
import unnamed.InvalidationTracker;
import unnamed.OpenHelperDelegate;
import unnamed.OpenParams;
import unnamed.VersionMigration;

/**
 * Generated-style database for License with schema migration from version 1 to 2 and no auto
 * migrations.
 */
public final class LicenseDatabase_Impl extends LicenseDatabase {

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Both maps are empty, so only the "License" table is tracked and there are no shadow
        // tables or views.
        return new InvalidationTracker(this, hashMap, hashMap2, "License");
    }

    @Override
    public final DatabaseHelper createOpenHelper(OpenParams openParams) {
        // The two hash strings are the schema identity checks passed to the open helper; they must
        // change with the schema.
        OpenHelperDelegate openHelperDelegate = new OpenHelperDelegate(openParams, new VersionMigration(this, 1, 2), "d532eca9aa65b504e0d403615946e173", "08a09b56ff675dbe7252c9a7d0d1372d");
        DatabaseConfigBuilder builder = DatabaseConfiguration.builder(openParams.context);
        builder.databaseName = openParams.name;
        builder.callback = openHelperDelegate;
        return openParams.factory.create(builder.build());
    }

    @Override
    public final List createAutoMigrations(LinkedHashMap linkedHashMap) {
        // Empty array: no auto migrations are declared, and the given spec map is ignored.
        return Arrays.asList(new AutoMigration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO is registered with no type converters.
        hashMap.put(InternalLicenseDao.class, Collections.emptyList());
        return hashMap;
    }
}
