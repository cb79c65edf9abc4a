/*
 * Builds the single Room database stored under the name cluster_cache and hands out its two DAOs.
 * The DAO providers are unscoped, so each injection asks the shared database for its DAO again.
 */
package id.cyvobex.network.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import id.cyvobex.network.datasource.local.dao.ChannelDao
import id.cyvobex.network.datasource.local.dao.HomeContentDao
import id.cyvobex.network.datasource.local.database.HomepageDatabase
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    @Singleton
    fun provideClusterDatabase(@ApplicationContext context: Context): HomepageDatabase {
        // fallbackToDestructiveMigration drops and recreates the tables when the schema version
        // changes and no migration is given, so cached rows are lost on such an upgrade.
        return Room.databaseBuilder(
            context,
            HomepageDatabase::class.java,
            "cluster_cache",
        ).fallbackToDestructiveMigration().build()
    }

    @Provides
    fun provideHomeContentDao(database: HomepageDatabase): HomeContentDao {
        return database.homeContentDao()
    }

    @Provides
    fun provideChannelDao(database: HomepageDatabase): ChannelDao {
        return database.homeChannelDao()
    }
}
