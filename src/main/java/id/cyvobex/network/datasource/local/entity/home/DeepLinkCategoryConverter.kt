/*
 * Maps a nullable DeepLinkCategory to a Gson JSON string and back, giving BannerEntity's
 * deeplinkCategory a text column.
 */
package id.cyvobex.network.datasource.local.entity.home

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.models.homepage.DeepLinkCategory

class DeepLinkCategoryConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromJsonString(value: String): DeepLinkCategory? {
        return gson.fromJson(
            value,
            object : TypeToken<DeepLinkCategory>() {}.type
        )
    }

    @TypeConverter
    fun toJsonString(deeplink: DeepLinkCategory?): String? {
        // Null is written as the text null, which fromJsonString reads back as null.
        return gson.toJson(deeplink)
    }
}
