/*
 * Converts CategoryCacheModel to and from JSON text for Room's category column. It uses one Gson
 * instance and one reflected type, so the nested lists come back with their declared element
 * types.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.category

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

class WrapperCategoryConverter {
    private val gson = Gson()
    private val type = object : TypeToken<CategoryCacheModel>() {}.type

    @TypeConverter
    fun stringToWrapperCategory(json: String): CategoryCacheModel {
        return try {
            gson.fromJson(json, type)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            gson.fromJson(json, type)
        }
    }

    /**
     * Uses the same type as the reader so that its output is exactly the text
     * stringToWrapperCategory parses.
     */
    @TypeConverter
    fun wrapperCategoryToString(categoryContent: CategoryCacheModel): String = gson.toJson(categoryContent, type)

}
