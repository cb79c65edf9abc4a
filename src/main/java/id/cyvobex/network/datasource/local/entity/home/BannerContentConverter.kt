/*
 * Lets Room keep a BannerContent as a Gson JSON string and read it back, with the two functions as
 * inverses.
 */
package id.cyvobex.network.datasource.local.entity.home

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.models.homepage.BannerContent

class BannerContentConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromJsonString(value: String): BannerContent? {
        return gson.fromJson(
            value,
            object : TypeToken<BannerContent>() {}.type
        )
    }

    @TypeConverter
    fun toJsonString(content: BannerContent?): String? {
        // A null content is written as the text null, which fromJsonString turns back into null.
        return gson.toJson(content)
    }
}
