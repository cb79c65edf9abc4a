/*
 * Converts Homepages lists to and from JSON text with Gson so that Room can store them in one
 * column.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.models.legacy.homepage.Homepages

class ClusterListConverter {

    private val gson = Gson()

    @TypeConverter
    fun clusterListToJson(clusters: List<Homepages>): String {
        return gson.toJson(clusters)
    }

    @TypeConverter
    fun jsonToClusterList(json: String?): List<Homepages> {
        // A null or blank column reads as an empty list rather than the null that Gson would
        // return.
        if (json.isNullOrBlank()) return emptyList()

        val type = object : TypeToken<List<Homepages>>() {}.type
        return gson.fromJson(json, type)
    }

}
