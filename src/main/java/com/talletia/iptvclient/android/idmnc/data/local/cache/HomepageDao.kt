/*
 * Defines the Room queries on cache_homepage: fetch one row as an RxJava Single, insert a row that
 * replaces on key conflict, and clear the table.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface HomepageDao {

    /**
     * When the table holds several rows, the row picked is not fixed, because there is no ORDER
     * BY.
     */
    @Query("SELECT * FROM cache_homepage LIMIT 1")
    fun getHomepageData(): Single<HomepageEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHomepageData(data: HomepageEntity)

    @Query("DELETE FROM cache_homepage")
    fun deleteAllHomepage()

}
