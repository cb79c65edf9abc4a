package tv.mirada.iris.database;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Migration;
import unnamed.OpenHelper;
import unnamed.OpenHelperConfig;
import unnamed.ProfileConfigMigration;
import unnamed.ProfileDaoImpl;
import unnamed.ProfileSessionSource;
import unnamed.InvalidationTracker;
import unnamed.DatabaseConfigBuilder;
import unnamed.DatabaseConfiguration;
import unnamed.ProfileTableMigration;
import unnamed.OpenHelperDelegate;
import unnamed.DatabaseHelper;

/**
 * Database implementation for schema version 3 to 4, with the profile tables moved forward by two
 * ordered auto-migrations.
 */
public final class IrisDatabase_Impl extends IrisDatabase {
  public volatile ProfileDaoImpl _profileDaoImpl;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Invalidation covers only the two listed tables; the empty maps mean no shadow tables or
    // views are tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Profile","ProfileConfig");
  }

  @Override
  public final DatabaseHelper createOpenHelper(final OpenHelperConfig configuration) {
    // The helper delegate is built from versions 3 and 4; the identity hashes match
    // FakeIrisDatabase_Impl, so both expect one schema shape.
    final OpenHelper _openHelper = new OpenHelper(configuration, new OpenHelperDelegate(this, 3, 4),
        "dd449f96d3790bb7269916ffce69bc04", "63fbdceaf15f1655bd073946a521c49b");
    final DatabaseConfigBuilder _sqliteConfigBuilder = DatabaseConfiguration.builder(configuration.context);
    _sqliteConfigBuilder.name = configuration.databaseName;
    _sqliteConfigBuilder.callback = _openHelper;
    final DatabaseConfiguration _sqliteConfig = _sqliteConfigBuilder.build();
    final DatabaseHelper _helper = configuration.openHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final List<Migration> getAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
    // Order matters: the profile table migration runs before the profile config migration.
    return Arrays.asList(new Migration[]{new ProfileTableMigration(), new ProfileConfigMigration()});
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO source type is registered with an empty converter list, so none has to be supplied
    // when the database is built.
    _typeConvertersMap.put(ProfileSessionSource.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final ProfileSessionSource getDao() {
    // Lazy singleton DAO: the fast path skips the lock once the volatile field is set, and the
    // recheck under the lock creates the DAO only once.
    if (_profileDaoImpl != null) {
      return _profileDaoImpl;
    } else {
      synchronized(this) {
        if(_profileDaoImpl == null) {
          _profileDaoImpl = new ProfileDaoImpl(this, 1);
        }
        return _profileDaoImpl;
      }
    }
  }
}
