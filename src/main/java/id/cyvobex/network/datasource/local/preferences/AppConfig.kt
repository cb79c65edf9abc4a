/*
 * Persists a ConfigurationResponse as one Gson JSON string in the private conf_pref preferences
 * file and reads it back. saveConfig serializes the object and writes it asynchronously through a
 * shared editor. getConfiguration parses whatever is stored and returns null when the stored text
 * cannot be parsed into that type.
 */
package id.cyvobex.network.datasource.local.preferences

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import id.cyvobex.network.datasource.remote.response.config.ConfigurationResponse

class AppConfig(private val context: Context) {
    private val mSharedPreferences by lazy {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }
    private val mEditor by lazy {
        mSharedPreferences.edit()
    }

    companion object {
        private const val PREF_NAME = "conf_pref"
        private const val KEY_CONFIG = "base_img_url"
    }

    /**
     * Save all app config information
     *
     * @param config setting config
     *
     */
    fun saveConfig(config: ConfigurationResponse) {
        val json = Gson().toJson(config)
        mEditor.putString(KEY_CONFIG, json).apply()
    }

    /**
     * get configuration
     *
     */
    fun getConfiguration(): ConfigurationResponse? {
        try {
            val gson = Gson()
            // With nothing saved this yields an empty string, which Gson parses to null rather
            // than throwing.
            val json = mSharedPreferences.getString(KEY_CONFIG, "")
            return gson.fromJson(json, ConfigurationResponse::class.java)
        } catch (e: JsonParseException) {
            return null
        }
    }

}
