/*
 * Turns a HomepagePoster list into one Gson JSON array string and back, so Room keeps a whole list
 * in one column.
 */
package id.cyvobex.network.datasource.local.entity.home

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.models.homepage.HomepagePoster

class ContentsConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromJsonString(value: String): List<HomepagePoster> {
        // The generic TypeToken keeps the element type, so Gson builds HomepagePoster objects, not
        // untyped maps.
        return gson.fromJson(
            value,
            object : TypeToken<List<HomepagePoster>>() {}.type
        )
    }

    @TypeConverter
    fun toJsonString(posters: List<HomepagePoster>): String {
        return gson.toJson(posters)
    }
}
