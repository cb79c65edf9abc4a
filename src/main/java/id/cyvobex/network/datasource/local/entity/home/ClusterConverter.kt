/*
 * Converts a HomepageCluster to and from a Gson JSON string, so a cluster field such as
 * ContentEntity's fits in one text column.
 */
package id.cyvobex.network.datasource.local.entity.home

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.models.homepage.HomepageCluster

class ClusterConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromJsonString(value: String): HomepageCluster {
        return gson.fromJson(
            value,
            object : TypeToken<HomepageCluster>() {}.type
        )
    }

    @TypeConverter
    fun toJsonString(cluster: HomepageCluster): String {
        return gson.toJson(cluster)
    }
}
