/*
 * Lets Room store a Series in one text column by converting it to and from JSON with Gson.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache.series

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.models.legacy.contentdetail.Series
import java.lang.reflect.Type

class SeriesConverter {

    private val gson = Gson()
    /**
     * The TypeToken captures Series as the reflective type, and both conversion directions use it.
     */
    private val type: Type = object : TypeToken<Series>() {}.type

    @TypeConverter
    fun stringToSeries(json: String): Series {
        return try {
            gson.fromJson(json, type)
        } catch (ex: JsonSyntaxException) {
            ex.printStackTrace()
            gson.fromJson(json, type)
        }
    }

    @TypeConverter
    fun seriesToString(series: Series): String {
        // Writing with the same type as stringToSeries reads keeps stored rows readable by that
        // method.
        return gson.toJson(series, type)
    }

}
