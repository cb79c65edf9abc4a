/*
 * Declares the Room database behind the profile DAO and hands out one shared instance; the
 * volatile field and a second check inside the lock make concurrent callers receive the same
 * database.
 */
package tv.mirada.iris.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import tv.mirada.iris.database.profiles.dao.ProfileDao

abstract class IrisDatabase : RoomDatabase() {

    abstract fun profileDao(): ProfileDao

    companion object {
        @Volatile
        @JvmField
        var instance: IrisDatabase? = null

        /** The one profiles database of the process, built by Room on first use. */
        @JvmStatic
        fun getInstance(context: Context): IrisDatabase =
            instance ?: synchronized(this) {
                // Falls back to the given context when applicationContext is null.
                instance ?: Room.databaseBuilder(context.applicationContext ?: context, IrisDatabase::class.java, "iris_database.db")
                    .build()
                    .also { instance = it }
            }
    }
}
