/*
 * Stores a Configuration object and three splash-screen URLs in one private SharedPreferences
 * file. saveConfig writes the Configuration as Gson JSON, and getConfiguration parses it back,
 * falling back to a hard-coded default object when nothing usable is stored. Each splash URL is a
 * plain string that reads back as empty when it is absent.
 */
package com.talletia.iptvclient.android.idmnc.preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.talletia.iptvclient.android.idmnc.R
import id.cyvobex.network.models.nextgen.configuration.Configuration
import id.cyvobex.network.models.nextgen.configuration.Games
import id.cyvobex.network.models.nextgen.configuration.PolisInsurance

class ConfigurationsPreference(private val mContext: Context){
    private val mSharedPreferences: SharedPreferences
    private val mEditor: SharedPreferences.Editor
    /**
     * The editor is made once and reused by every save, and each save ends with apply, so changes
     * show at once in memory and reach disk in the background.
     */
    init{
        mSharedPreferences = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        mEditor = mSharedPreferences.edit()
    }

    /**
     * A null config is written as the JSON text null, which getConfiguration reads back as null
     * and replaces with defaults.
     */
    fun saveConfig(config: Configuration?){
        val gson = Gson()
        val json = gson.toJson(config)
        mEditor.putString(KEY_CONFIG, json)
        mEditor.apply()
    }

    /**
     * Passing null for a URL removes that key, so its getter then returns the empty default.
     */
    fun saveSplashscreenConfig(urlBgSplashscreen: String?, urlBgSplashscreenTab: String?, urlAnim: String?){
        mEditor.putString(KEY_SPLASHSCREEN_BG_URL, urlBgSplashscreen)
        mEditor.putString(KEY_SPLASHSCREEN_BG_URL_TABLET, urlBgSplashscreenTab)
        mEditor.putString(KEY_SPLASHSCREEN_ANIM_URL, urlAnim)
        mEditor.apply()
    }

    fun getUrlBgSplashscreen(): String?{
        return mSharedPreferences.getString(KEY_SPLASHSCREEN_BG_URL, "")
    }

    fun getUrlBgSplashscreenTab(): String?{
        return mSharedPreferences.getString(KEY_SPLASHSCREEN_BG_URL_TABLET, "")
    }

    fun getUrlAnimSplashscreen(): String?{
        return mSharedPreferences.getString(KEY_SPLASHSCREEN_ANIM_URL, "")
    }

    /**
     * JsonSyntaxException for malformed JSON is a JsonParseException, so it is caught here too,
     * and a missing key makes Gson return null, which is thrown on purpose so that both cases take
     * the default path.
     */
    fun getConfiguration(): Configuration {
        val json = mSharedPreferences.getString(KEY_CONFIG, "")
        var config: Configuration
        try{
            val gson = Gson()
            config = gson.fromJson(json, Configuration::class.java)
                ?: throw JsonParseException("Empty configuration")
        }catch (ex: JsonParseException){
            // Stored configuration is missing or unreadable, fall back to defaults
            config = Configuration(
                "", false, "https://static.media-cdn.example/images/",
                "", 0, 0, 0, false, "",
                "", false,"", "", false,
                "", "", "", "", false, "",
                false,
                "", "", "", "", false,
                "", "", 0, false, "", "", "", "",
                "", "", "", "", "", null, null, 0,
                PolisInsurance(
                    mContext.getString(R.string.text_free_insurance),
                    mContext.getString(R.string.text_free_insurance),
                ),
                Games("", false, "")
            )
        }
        return config
    }


    companion object{
        private const val PREF_NAME = "conf_pref"
        /**
         * This key holds the whole Configuration JSON, not only an image URL, and renaming it
         * would orphan data already saved.
         */
        private const val KEY_CONFIG = "base_img_url"
        private const val PRIVATE_MODE = 0
        private const val KEY_SPLASHSCREEN_BG_URL = "KEY_SPLASHSCREEN_BG_URL"
        private const val KEY_SPLASHSCREEN_BG_URL_TABLET = "KEY_SPLASHSCREEN_BG_URL_TABLET"
        private const val KEY_SPLASHSCREEN_ANIM_URL = "KEY_SPLASHSCREEN_ANIM_URL"
    }
}
