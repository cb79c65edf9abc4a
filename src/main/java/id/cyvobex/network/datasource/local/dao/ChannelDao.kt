/*
 * Room queries for the channel and upcoming-channel cache tables. Each table has a Flow read
 * sorted by tableId, which Room re-emits after writes to that table, a REPLACE bulk insert and a
 * delete-all. Both entities leave their key at 0 for Room to generate, so an insert adds rows
 * instead of replacing them, and refreshing a table needs its delete first.
 */
package id.cyvobex.network.datasource.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import id.cyvobex.network.datasource.local.entity.channel.ChannelEntity
import id.cyvobex.network.datasource.local.entity.channel.UpcomingChannelEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ChannelDao {

    @Query("SELECT * FROM table_channel ORDER BY tableId ASC")
    fun getChannels(): Flow<List<ChannelEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChannels(data: List<ChannelEntity>)

    @Query("DELETE FROM table_channel")
    suspend fun deleteChannels()


    @Query("SELECT * FROM table_upcoming_channel ORDER BY tableId ASC")
    fun getUpcomingChannels(): Flow<List<UpcomingChannelEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUpcomingChannels(data: List<UpcomingChannelEntity>)

    @Query("DELETE FROM table_upcoming_channel")
    suspend fun deleteUpcomingChannels()

}
