/*
 * Room database holding the home-screen and channel cache tables, which hands out the two DAOs
 * that read and write them. Room generates the concrete subclass.
 */
package id.cyvobex.network.datasource.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import id.cyvobex.network.datasource.local.dao.ChannelDao
import id.cyvobex.network.datasource.local.dao.HomeContentDao
import id.cyvobex.network.datasource.local.entity.channel.ChannelEntity
import id.cyvobex.network.datasource.local.entity.channel.UpcomingChannelEntity
import id.cyvobex.network.datasource.local.entity.home.BannerEntity
import id.cyvobex.network.datasource.local.entity.home.ClusterEntity
import id.cyvobex.network.datasource.local.entity.home.ContentEntity
import id.cyvobex.network.datasource.local.entity.home.PresentationEntity
import id.cyvobex.network.datasource.local.entity.home.UpcomingVodEntity

/**
 * If any listed entity changes without version 16 being raised, Room throws when it opens the
 * database. exportSchema writes the schema of each version as JSON at build time.
 */
@Database(
    entities = [
        ClusterEntity::class,
        ContentEntity::class,
        UpcomingVodEntity::class,
        BannerEntity::class,
        ChannelEntity::class,
        UpcomingChannelEntity::class,
        PresentationEntity::class,
    ],
    version = 16,
    exportSchema = true
)
abstract class HomepageDatabase : RoomDatabase() {

    abstract fun homeContentDao(): HomeContentDao

    abstract fun homeChannelDao(): ChannelDao
}
