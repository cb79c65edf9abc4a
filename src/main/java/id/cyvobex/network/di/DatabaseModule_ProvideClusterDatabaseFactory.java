/*
 * Supplies the HomepageDatabase for injection by taking a Context from the stored provider and
 * handing it to DatabaseModule's provideClusterDatabase. This class keeps no instance of its own,
 * so each get() calls the module method again, and only the module decides whether those calls
 * share one database.
 */
package id.cyvobex.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.cyvobex.network.datasource.local.database.HomepageDatabase;

import javax.inject.Provider;

public final class DatabaseModule_ProvideClusterDatabaseFactory implements Factory<HomepageDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideClusterDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HomepageDatabase get() {
    return provideClusterDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideClusterDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideClusterDatabaseFactory(contextProvider);
  }

  public static HomepageDatabase provideClusterDatabase(Context context) {
    // A null from the module becomes a NullPointerException here, not an injected null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideClusterDatabase(context));
  }
}
