/*
 * Reads one category_cache row by contentId as an RxJava Single, and deletes rows by contentId or
 * clears the whole table.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.category

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface CategoryDao {
    /**
     * When several rows share a contentId, LIMIT 1 returns any one of them. With no match, the
     * Single fails instead of emitting.
     */
    @Query("SELECT * FROM category_cache WHERE contentId = :contentId LIMIT 1")
    fun getCategoryData(contentId: String?): Single<CategoryEntity>

    /**
     * REPLACE only acts on a clashing primary key. New entities get generated ids, so every insert
     * adds a row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategoryData(data: CategoryEntity)

    @Query("DELETE FROM category_cache WHERE contentId= :contentId")
    fun deletCategoryById(contentId:String)

    @Query("DELETE FROM category_cache")
    fun deleteAllCategory()

}
