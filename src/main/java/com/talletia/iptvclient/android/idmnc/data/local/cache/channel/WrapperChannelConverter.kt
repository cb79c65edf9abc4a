/*
 * Converts ChannelCacheModel to and from JSON text with Gson, so Room can store the model in a
 * single text column.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.channel

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

class WrapperChannelConverter {
    private val gson = Gson()
    /**
     * The TypeToken gives Gson the full type, including the nested generic lists.
     */
    private val type = object : TypeToken<ChannelCacheModel>() {}.type

    @TypeConverter
    fun stringToWrapperChannel(json: String): ChannelCacheModel {
        return try {
            gson.fromJson(json, type)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            return gson.fromJson(json, type)
        }
    }

    @TypeConverter
    fun wrapperChannelToString(channelContent: ChannelCacheModel): String {
        return gson.toJson(channelContent, type)
    }
}
