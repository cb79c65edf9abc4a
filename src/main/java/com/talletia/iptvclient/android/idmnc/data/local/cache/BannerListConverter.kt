/*
 * Turns a Banner list into JSON text and back with Gson, so Room can keep the list in a single
 * column.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.models.legacy.Banner

class BannerListConverter {
    private val gson = Gson()

    @TypeConverter
    fun bannerListToJson(bannerList: List<Banner>): String {
        return gson.toJson(bannerList)
    }

    @TypeConverter
    fun jsonToBannerList(json: String): List<Banner> {
        // The TypeToken keeps the generic element type, so Gson builds Banner objects instead of
        // untyped maps.
        val type = object : TypeToken<List<Banner>>() {}.type
        return gson.fromJson(json, type)
    }
}
