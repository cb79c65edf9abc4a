/*
 * Opens one process-wide Room database for the channel cache. It stores ChannelEntity rows and
 * turns their model to and from text through WrapperChannelConverter.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.channel

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [ChannelEntity::class], version = 1, exportSchema = false)
@TypeConverters(WrapperChannelConverter::class)
abstract class ChannelDatabase : RoomDatabase() {
    abstract fun getCacheDao() : ChannelDao

    companion object {
        @Volatile
        private var INSTANCE: ChannelDatabase? = null

        fun getDatabase(context: Context): ChannelDatabase? {
            // The check repeats under the lock, so concurrent first calls build only one database.
            // @Volatile makes the built instance visible to other threads.
            if (INSTANCE == null) {
                synchronized(ChannelDatabase::class) {
                    if (INSTANCE == null) {
                        // Building from the application context keeps the singleton from holding
                        // on to the caller's context.
                        INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            ChannelDatabase::class.java,
                            "channel_database"
                        )
                            .fallbackToDestructiveMigration() // auto clear data if version update
                            .build()
                    }
                }
            }
            return INSTANCE
        }
    }
}
