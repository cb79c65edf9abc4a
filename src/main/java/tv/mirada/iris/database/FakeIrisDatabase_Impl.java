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
import unnamed.ProfileDaoImpl;
import unnamed.ProfileSessionSource;
import unnamed.InvalidationTracker;
import unnamed.DatabaseConfigBuilder;
import unnamed.DatabaseConfiguration;
import unnamed.OpenHelperDelegate;
import unnamed.DatabaseHelper;

/**
 * Database implementation whose open helper uses schema version 1 to 3 with no auto-migrations, so
 * it keeps the same tables as IrisDatabase_Impl without the migration steps.
 */
public final class FakeIrisDatabase_Impl extends FakeIrisDatabase {
  public volatile ProfileDaoImpl _profileDaoImpl;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Changes to the "Profile" and "ProfileConfig" tables are tracked; the empty maps mean no
    // shadow tables and no views take part.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Profile","ProfileConfig");
  }

  @Override
  public final DatabaseHelper createOpenHelper(final OpenHelperConfig configuration) {
    // The two hash strings must match the ones IrisDatabase_Impl passes, so both open the same
    // schema shape.
    final OpenHelper _openHelper = new OpenHelper(configuration, new OpenHelperDelegate(this, 1, 3),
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
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProfileSessionSource.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final ProfileSessionSource getDao() {
    // Double-checked lazy creation: the volatile field lets the unlocked read see a fully built
    // instance, and the locked recheck stops two threads from each creating one.
    if (_profileDaoImpl != null) {
      return _profileDaoImpl;
    } else {
      synchronized(this) {
        if(_profileDaoImpl == null) {
          // Passes 0 where IrisDatabase_Impl passes 1, so the two databases build differently
          // configured DAOs.
          _profileDaoImpl = new ProfileDaoImpl(this, 0);
        }
        return _profileDaoImpl;
      }
    }
  }
}
