/*
 * Defines the Room cache database, with one table per entity and type converters that store
 * complex fields as JSON text. A single shared instance is built lazily through double-checked
 * locking, and every caller shares its three DAOs.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [HomepageEntity::class, SportEntity::class, EbookEntity::class],
    version = 1

)
@TypeConverters(ClusterListConverter::class, BannerListConverter::class, WrapperHomepageConverter::class)
abstract class CacheDatabase : RoomDatabase() {

    abstract val cacheDao: HomepageDao

    abstract val cacheSportDao: SportDao

    abstract val cacheEbookDao: EbookDao

    companion object {
        /**
         * Volatile makes an instance built on one thread visible to the others without taking the
         * lock.
         */
        @Volatile
        private var INSTANCE: CacheDatabase? = null

        fun getDatabase(context: Context): CacheDatabase? {
            if (INSTANCE == null) {
                synchronized(CacheDatabase::class) {
                    // The second check stops two threads that both saw null from each building a
                    // database.
                    if (INSTANCE == null) {
                        INSTANCE = Room
                            .databaseBuilder(
                                context.applicationContext, CacheDatabase::class.java, "cache_database"
                            )
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }

            return INSTANCE
        }

    }
}
