/*
 * Room DAO for the series cache table: it reads all rows as an RxJava Single, replaces rows on
 * insert and deletes everything.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.series

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface SeriesDao {

    @Query("SELECT * FROM series_table")
    fun getSeriesData(): Single<com.talletia.iptvclient.android.idmnc.data.local.cache.series.SeriesEntity?>

    /**
     * With REPLACE, a row whose id already exists overwrites the stored one instead of failing the
     * insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSeriesData(data: com.talletia.iptvclient.android.idmnc.data.local.cache.series.SeriesEntity?)

    @Query("DELETE FROM series_table")
    fun deleteAllSeries()

}
