/*
 * Defines the Room queries on ebook_cache: read one row as an RxJava Single, insert a row that
 * replaces on key conflict, and delete every row.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface EbookDao {

    /**
     * Without ORDER BY, the row returned is not guaranteed when the table holds several.
     */
    @Query("SELECT * FROM ebook_cache LIMIT 1")
    fun getEbookData(): Single<EbookEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEbookData(data: EbookEntity)

    @Query("DELETE FROM ebook_cache")
    fun deleteAllEbook()

}
