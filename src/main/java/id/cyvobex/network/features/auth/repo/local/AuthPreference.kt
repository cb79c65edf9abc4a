package id.cyvobex.network.features.auth.repo.local

import android.content.Context
import android.content.SharedPreferences

/**
 * Lokal cihazda auth oturum verilerini saklayan preferences sınıfı.
 */
class AuthPreference(context: Context) {

    /**
     * MODE_PRIVATE keeps the token readable only by this app; all keys below live in the single
     * "auth_session" file.
     */
    private val pref: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Misafir kullanıcı tokenini local cihaza kaydeder ve login durumunu false yapar.
     *
     * @param token kaydedilecek token değeri.
     */
    fun saveVisitorToken(token: String) {
        // Both values go in one edit, so a stored visitor token is never left paired with a stale
        // logged-in flag; apply() writes asynchronously.
        pref.edit().putString(KEY_TOKEN, token).putBoolean(KEY_IS_LOGGED_IN, false).apply()
    }

    /**
     * Local cihaz üzerinde kayıtlı token'ı döner.
     */
    fun getToken(): String = pref.getString(KEY_TOKEN, "") ?: ""

    /**
     * Kullanıcının login durumunu döner.
     */
    fun isLoggedIn(): Boolean = pref.getBoolean(KEY_IS_LOGGED_IN, false)

    /**
     * Renaming these keys orphans values already saved on devices.
     */
    companion object {
        private const val PREF_NAME = "auth_session"
        private const val KEY_TOKEN = "token"
        private const val KEY_IS_LOGGED_IN = "is_login"
    }
}
