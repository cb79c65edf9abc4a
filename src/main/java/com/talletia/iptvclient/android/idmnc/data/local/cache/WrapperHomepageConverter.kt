/*
 * Lets Room keep a WrapperHomepageResponse in one text column as JSON and read it back. One Gson
 * instance and one fixed reflected type serve both directions, so what is written parses back the
 * same way.
 */
package com.talletia.iptvclient.android.idmnc.data.local.cache

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.response.WrapperHomepageResponse

//ini bikin cache local
class WrapperHomepageConverter {

    private val gson = Gson()
    private val type = object : TypeToken<WrapperHomepageResponse>() {}.type

    @TypeConverter
    fun stringToWrapperHomepage(json: String): WrapperHomepageResponse{
        return try {
            gson.fromJson(json, type)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            gson.fromJson(json, type)
        }
    }

    /**
     * Uses the same type as the reader so that its output is exactly the text
     * stringToWrapperHomepage expects.
     */
    @TypeConverter
    fun wrapperHomepageToString(homepageContent: WrapperHomepageResponse): String = gson.toJson(homepageContent, type)

}
