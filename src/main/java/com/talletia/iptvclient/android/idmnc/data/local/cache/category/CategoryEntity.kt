/*
 * One category_cache row: a CategoryCacheModel stored as JSON in the category column, found by
 * contentId.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.category

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category_cache")
data class CategoryEntity(

    @ColumnInfo(name = "category")
    var wrapperCategory: CategoryCacheModel,

    @ColumnInfo(name = "contentId")
    var contentId: String
){
    /**
     * The id sits outside the constructor, so equals ignores it. Room replaces the 0 with a
     * generated id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
