/*
 * Gives the app one shared Room database that holds the category_cache table.
 * WrapperCategoryConverter turns CategoryCacheModel fields to and from JSON. Callers fetch the
 * database through getDatabase and then reach its rows through getCategoryCacheDao.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.category

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * At version 2 there is no migration, so fallbackToDestructiveMigration drops and rebuilds the
 * tables on a version change, and all cached rows are lost.
 */
@Database(
    entities = [CategoryEntity::class],
    version = 2, exportSchema = false
)
@TypeConverters(WrapperCategoryConverter::class)
abstract class CacheCategoryDatabase: RoomDatabase() {

    abstract fun getCategoryCacheDao(): CategoryDao

    companion object{
        @Volatile
        private var INSTANCE: CacheCategoryDatabase? = null
        fun getDatabase(context: Context): CacheCategoryDatabase? {
            // Double-checked locking. The outer check skips the lock once the database is built.
            // The inner check stops a thread that waited on the lock from building a second copy.
            if (INSTANCE == null) {
                synchronized(CacheCategoryDatabase::class) {
                    if (INSTANCE == null) {
                        // Uses the application context so the singleton does not keep an Activity
                        // alive.
                        INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            CacheCategoryDatabase::class.java, "cache_category_database"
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
