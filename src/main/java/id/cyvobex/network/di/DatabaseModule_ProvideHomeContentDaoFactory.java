/*
 * Supplies HomeContentDao for injection: get() takes a HomepageDatabase from the stored provider
 * and asks DatabaseModule's provideHomeContentDao for the DAO. It depends on the database binding,
 * not on a Context, so getting a DAO first resolves the database through that provider.
 */
package id.cyvobex.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.cyvobex.network.datasource.local.dao.HomeContentDao;
import id.cyvobex.network.datasource.local.database.HomepageDatabase;

import javax.inject.Provider;

public final class DatabaseModule_ProvideHomeContentDaoFactory implements Factory<HomeContentDao> {
  private final Provider<HomepageDatabase> databaseProvider;

  public DatabaseModule_ProvideHomeContentDaoFactory(Provider<HomepageDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HomeContentDao get() {
    return provideHomeContentDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideHomeContentDaoFactory create(
      Provider<HomepageDatabase> databaseProvider) {
    return new DatabaseModule_ProvideHomeContentDaoFactory(databaseProvider);
  }

  public static HomeContentDao provideHomeContentDao(HomepageDatabase database) {
    // If the module method returns null, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideHomeContentDao(database));
  }
}
