/*
 * Holds authentication state in the private auth_session preferences file: the active token, a
 * separate copy of the visitor token, login and visitor flags, the last login time, and two
 * integer bundle lists stored as Gson JSON. Every write goes through one lazily created editor and
 * is applied asynchronously, and the getters return fixed defaults when a key is absent. signOut
 * relies on saveVisitorToken having run earlier, so it can drop the user token, restore the
 * visitor token and empty both bundles.
 */
package id.cyvobex.network.datasource.local.preferences

import android.content.Context
import com.google.gson.Gson

class AuthSession(context: Context) {

    private val pref by lazy { context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE) }
    /**
     * One editor is reused by every writer, and each apply commits whatever changes are still
     * pending on it.
     */
    private val editor by lazy { pref.edit() }

    companion object {
        private const val PREF_NAME = "auth_session"

        private const val CUSTOMER_ID = "CUSTOMER_ID"
        private const val KEY_ISLOGGEDIN = "is_login"
        private const val KEY_TOKEN = "token"
        private const val KEY_TOKEN_VISITOR = "token_visitor"
        private const val KEY_EXPIRED = "expired"
        private const val KEY_IS_VISITOR = "isvisitor"
        private const val KEY_USER_PREMIUM = "KEY_USER_PRMEIUM"
        private const val KEY_USER_TYPE = "KEY_USER_TYPE"
        private const val KEY_IS_PAID_USER = "KEY_IS_PAID_USER"
        private const val KEY_PAYTV = "ispaytv"
        private const val LAST_LOGIN = "LAST_LOGIN"
        private const val KEY_PAY_TV_FROM_LOGIN = "isPayTvFromLogin"
        private const val KEY_LOGIN_LABEL = "KEY_LOGIN_LABEL"
        private const val KEY_IS_REFRESH_TOKEN = "KEY_IS_REFRESH_TOKEN"
        private const val KEY_PERIOD = "KEY_PERIOD"

        private const val KEY_QUIZ_TITLE = "KEY_QUIZ_TITLE"
        private const val KEY_QUIZ_STATUS = "KEY_QUIZ_STATUS"

        private const val KEY_DEVICE_ID = "KEY_DEVICE_ID"
        private const val KEY_USER_TYPE_LABEL = "KEY_USER_TYPE_LABEL"

        private const val KEY_CATCHUP_BUNDLE = "KEY_CATCHUP_BUNDLE"
        private const val KEY_USER_BUNDLE = "KEY_USER_BUNDLE"

        private const val KEY_SHOULD_REFRESH = "KEY_SHOULD_REFRESH"
    }

    /**
     * Save user token
     *
     */
    fun saveToken(token: String, isLoggedIn: Boolean) {
        editor.putString(KEY_TOKEN, token)
        editor.putBoolean(KEY_ISLOGGEDIN, isLoggedIn)
        editor.apply()
    }

    fun clearToken(){
        // clear removes every key in auth_session on apply, not only the token, including the
        // visitor token and both bundles.
        editor.clear()
        editor.apply()
    }

    /**
     * Save visitor token
     *
     */
    fun saveVisitorToken(token: String) {
        // The token is also copied into the visitor slot so that signOut can fall back to it after
        // saveToken has replaced KEY_TOKEN.
        editor.putString(KEY_TOKEN, token)
        editor.putString(KEY_TOKEN_VISITOR, token)
        editor.apply()
    }

    /**
     * Get user token
     *
     */
    fun getToken(): String {
        return pref.getString(KEY_TOKEN, "") ?: ""
    }

    /**
     * Save visitor status
     *
     */
    fun saveVisitorUser(isVisitor: Boolean) {
        editor.putBoolean(KEY_IS_VISITOR, isVisitor)
        editor.apply()
    }

    /**
     * Check user is visitor
     *
     */
    fun isVisitorUser(): Boolean {
        // Defaults to true, so a session with nothing stored counts as a visitor.
        return pref.getBoolean(KEY_IS_VISITOR, true)
    }

    /**
     * Check user is premium
     *
     */
    fun isPremiumUser(): Boolean {
        return pref.getBoolean(KEY_USER_PREMIUM, false)
    }

    /**
     * Get CustomerId
     *
     */
    fun getCustomerId(): String {
        return pref.getString(CUSTOMER_ID, "") ?: ""
    }

    /**
     * Check user is pay tv
     *
     */
    fun isPayTvConnected(): Boolean {
        return pref.getBoolean(KEY_PAYTV, false)
    }

    fun getUserType(): String {
        return pref.getString(KEY_USER_TYPE, "") ?: ""
    }

    fun getUserTypeLabel(): String {
        return pref.getString(KEY_USER_TYPE_LABEL, "") ?: ""
    }

    fun getDeviceId(): String {
        return pref.getString(KEY_DEVICE_ID, "") ?: ""
    }

    fun setLastLogin(lastLogin: Long){
        editor.putLong(LAST_LOGIN, lastLogin).apply()
    }

    fun getLastLogin(): Long {
        return pref.getLong(LAST_LOGIN, 0)
    }

    fun isLoggedIn(): Boolean {
        return pref.getBoolean(KEY_ISLOGGEDIN, false)
    }

    fun signOut() {
        editor.remove(KEY_ISLOGGEDIN)
        editor.remove(KEY_IS_PAID_USER)
        editor.remove(KEY_TOKEN)
        editor.remove(KEY_PERIOD)
        // Within one editor batch this later put overrides the earlier remove, so the token ends
        // up as the visitor token, or as an empty string if none was saved.
        editor.putString(KEY_TOKEN, pref.getString(KEY_TOKEN_VISITOR, ""))
        // saveBundle calls apply midway, which commits the removals above at that point; both
        // bundles are then stored as the JSON text [].
        saveBundle(arrayListOf(), arrayListOf())
        editor.apply()
}

    fun saveBundle(catchupBundle: List<Int>, userBundle: List<Int>) {
        val gson = Gson()
        editor.putString(KEY_CATCHUP_BUNDLE, gson.toJson(catchupBundle))
        editor.putString(KEY_USER_BUNDLE, gson.toJson(userBundle))
        editor.apply()
    }

}
