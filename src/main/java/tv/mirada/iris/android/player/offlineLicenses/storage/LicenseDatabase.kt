package tv.mirada.iris.android.player.offlineLicenses.storage

import androidx.room.RoomDatabase

/**
 * Adds nothing to RoomDatabase; concrete subclasses supply the storage.
 */
abstract class LicenseDatabase : RoomDatabase()
