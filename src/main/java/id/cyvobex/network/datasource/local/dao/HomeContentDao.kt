/*
 * Room queries for five cached home-screen tables, each with the same three operations: a Flow
 * read ordered by tableId that Room re-emits whenever that table changes, an insert that replaces
 * rows whose primary key already exists, and a delete of every row. The writes are suspend
 * functions and must run in a coroutine. The reads are cold Flows that query only once they are
 * collected.
 */
package id.cyvobex.network.datasource.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import id.cyvobex.network.datasource.local.entity.home.BannerEntity
import id.cyvobex.network.datasource.local.entity.home.ClusterEntity
import id.cyvobex.network.datasource.local.entity.home.ContentEntity
import id.cyvobex.network.datasource.local.entity.home.PresentationEntity
import id.cyvobex.network.datasource.local.entity.home.UpcomingVodEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface HomeContentDao {

    @Query("SELECT * FROM table_clusters ORDER BY tableId ASC")
    fun getClusters(): Flow<List<ClusterEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertClusters(data: List<ClusterEntity>)

    @Query("DELETE FROM table_clusters")
    suspend fun deleteClusters()


    @Query("SELECT * FROM table_contents ORDER BY tableId ASC")
    fun getContents(): Flow<List<ContentEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContent(data: List<ContentEntity>)

    @Query("DELETE FROM table_contents")
    suspend fun deleteContents()


    @Query("SELECT * FROM table_upcoming_vod ORDER BY tableId ASC")
    fun getUpcomingVod(): Flow<List<UpcomingVodEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUpcomingVod(data: List<UpcomingVodEntity>)

    @Query("DELETE FROM table_upcoming_vod")
    suspend fun deleteUpcomingVod()

    @Query("SELECT * FROM table_home_banner ORDER BY tableId ASC")
    fun getBanners(): Flow<List<BannerEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBanners(data: List<BannerEntity>)

    @Query("DELETE FROM table_home_banner")
    suspend fun deleteBanners()

    /**
     * Because the return type is a single object, Room emits only the first row, the one with the
     * lowest tableId, and emits null while the table is empty.
     */
    @Query("SELECT * FROM table_presentation ORDER BY tableId ASC")
    fun getPresentation(): Flow<PresentationEntity?>

    /**
     * Takes one entity, unlike the list-based inserts above.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPresentation(data: PresentationEntity)

    @Query("DELETE FROM table_presentation")
    suspend fun deletePresentation()

}
