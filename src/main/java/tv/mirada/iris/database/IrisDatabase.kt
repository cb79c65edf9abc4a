package tv.mirada.iris.database

import androidx.room.RoomDatabase
import tv.mirada.iris.database.profiles.dao.ProfileDao

abstract class IrisDatabase : RoomDatabase() {

    abstract fun profileDao(): ProfileDao

    companion object {
        /**
         * Marking this volatile means an instance written on one thread is seen by readers on
         * other threads.
         */
        @Volatile
        @JvmField
        var instance: IrisDatabase? = null
    }
}
