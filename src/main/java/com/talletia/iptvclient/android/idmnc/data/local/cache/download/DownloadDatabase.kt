package com.talletia.iptvclient.android.idmnc.data.local.cache.download

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [DownloadModel::class], version = 1, exportSchema = false)
abstract class DownloadDatabase : RoomDatabase() {
    abstract fun getCacheDao(): DownloadDao

    companion object {
        @Volatile
        private var INSTANCE: DownloadDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): DownloadDatabase? {
            // The check is repeated under a lock, so concurrent first calls build only one database.
            if (INSTANCE == null) synchronized(this) {
                if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    DownloadDatabase::class.java,
                    "download_database"
                )
                    .fallbackToDestructiveMigration() // auto clear data if version update
                    .build()
                }
            }
            return INSTANCE
        }
    }
}
