/*
 * Room DAO with suspend queries over the license table: count rows, insert, read one row, all rows
 * or the row with the highest id, and delete one row or all rows.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LicenseDao {

    @Delete
    suspend fun delete(license: License)

    @Query("SELECT COUNT(*) FROM license")
    suspend fun count(): Int

    /**
     * An insert whose id already exists replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg licenses: License)

    /**
     * Orders by id, not last_usage; returns null when the table is empty.
     */
    @Query("SELECT * FROM license ORDER BY id DESC LIMIT 1")
    suspend fun getLatest(): License?

    @Query("SELECT * FROM license WHERE id = :id")
    suspend fun getLicense(id: String): License?

    @Query("SELECT * FROM license")
    suspend fun getAll(): List<License>

    @Query("DELETE FROM license")
    suspend fun removeAll()
}
