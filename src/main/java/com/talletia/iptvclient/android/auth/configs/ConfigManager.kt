/*
 * Keeps the auth SDK settings in a private SharedPreferences file named AuthConfig, which is
 * opened only when prefs is first read. Each property reads its own key and falls back to a
 * built-in default. Each write goes through apply(), so later reads in the same process see the
 * new value at once while the disk write finishes in the background. Countries are stored as a
 * single JSON string.
 */
package com.talletia.iptvclient.android.auth.configs

import android.content.Context
import android.content.SharedPreferences

import com.talletia.iptvclient.android.auth.data.model.response.CountriesResponse
import id.cyvobex.network.utils.ServerSettings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class ConfigManager(context: Context) {
    /**
     * Lazy, so building a ConfigManager does no preferences I/O; the captured context is used only
     * on first access.
     */
    private val prefsLazy = lazy { context.getSharedPreferences("AuthConfig", Context.MODE_PRIVATE) }

    init {
        context.packageName
        context.packageManager
        CoroutineScope(Dispatchers.Default)
    }

    val defaultCountriesJson = """
        [
            {
                "id": 1,
                "name": "Indonesia",
                "created_at": "Invalid Date",
                "updated_at": "Invalid Date",
                "isocode": "ID",
                "three_code": "INA",
                "code": "+62",
                "flag": "default"
            },
            {
                "id": 2,
                "name": "Malaysia",
                "created_at": "Invalid Date",
                "updated_at": "Invalid Date",
                "isocode": "MY",
                "three_code": "MLY",
                "code": "+60",
                "flag": "default"
            }
        ]
    """

    val prefs: SharedPreferences get() = prefsLazy.value

    /**
     * The type is nullable, but the getter never returns null. Assigning null removes the key in
     * SharedPreferences, so the next read gives the default again.
     */
    var baseUrl: String?
        get() = prefs.getString("base_url", "https://api.example") ?: ""
        set(value) = prefs.edit().putString("base_url", value).apply()

    var clientId: String?
        get() = prefs.getString("client_id", "YOUR_CLIENT_ID") ?: ""
        set(value) = prefs.edit().putString("client_id", value).apply()

    var sdkKey: String
        get() = prefs.getString("sdk_key", "YOUR_SDK_KEY") ?: ""
        set(value) = prefs.edit().putString("sdk_key", value).apply()

    /**
     * Read-only. The default is computed on every read, even when a stored value exists, and
     * removeSuffix drops only one trailing slash.
     */
    val configUrl: String
        get() = prefs.getString("config_url", ServerSettings.baseUrl("https://support.example").removeSuffix("/")) ?: ""

    /**
     * Stored as a Long under timeout and defaults to 30000 when the key is absent.
     */
    var timeout: Long
        get() = prefs.getLong("timeout", 30000)
        set(value) = prefs.edit().putLong("timeout", value).apply()

    var otpMethod: String
        get() = prefs.getString("otp_method", "sms") ?: ""
        set(value) = prefs.edit().putString("otp_method", value).apply()

    var loginReturnType: String?
        get() = prefs.getString("login_return_type", "code") ?: ""
        set(value) = prefs.edit().putString("login_return_type", value).apply()

    /**
     * Serialises the whole list with kotlinx.serialization and replaces any earlier value; an
     * empty list is stored as [].
     */
    fun saveCountries(countries: List<CountriesResponse>) {
        prefs.edit().putString("countries", Json.encodeToString(ListSerializer(CountriesResponse.serializer()), countries)).apply()
    }

    var helpUrl: String?
        get() = prefs.getString("help_url", "") ?: ""
        set(value) {
            prefs.edit().putString("help_url", value).apply()
        }

    companion object
}
