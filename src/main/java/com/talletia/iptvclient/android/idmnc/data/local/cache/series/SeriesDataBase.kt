/*
 * Builds one process-wide Room database holding the series cache table, uses SeriesConverter for
 * the Series column, and creates it lazily on the first getDatabase call.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.series

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [SeriesEntity::class], version = 1, exportSchema = false)
@TypeConverters(SeriesConverter::class)
abstract class SeriesDataBase : RoomDatabase() {

    abstract fun getCacheDao(): SeriesDao

    companion object {
        @Volatile
        private var INSTANCE: SeriesDataBase? = null

        @JvmStatic
        fun getDatabase(context: Context): SeriesDataBase? {
            // Check and assignment are synchronized, so only one database is built.
            synchronized(this) {
            if (INSTANCE == null) {
                // The application context is passed so the database does not keep a caller's
                // activity alive.
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    SeriesDataBase::class.java,
                    "series_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
            }
            }

            return INSTANCE
        }
    }

}
