/*
 * Keeps per-user state in the private user_session preferences file: the user ID, plus flags and
 * timestamps stored under the pop-up promo and premium keys. Setters write through one lazily
 * created editor and apply asynchronously. The getters supply defaults, so on a fresh install both
 * pop-ups read as expired and as last shown two days ago. signOut removes only the identity and
 * EPG-date keys and leaves the rest in place.
 */
package id.cyvobex.network.datasource.local.preferences

import android.content.Context
import java.util.concurrent.TimeUnit

class UserSession(context: Context) {

    private val pref by lazy { context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE) }
    private val editor by lazy { pref.edit() }

    companion object {
        private const val PREF_NAME = "user_session"

        private const val KEY_ID = "user_id"
        private const val KEY_UUID = "uuid"
        private const val KEY_EMAIL = "email"
        private const val KEY_MSISDN = "msisdn"
        private const val KEY_PASSWORD = "password"
        private const val KEY_SHOW_CASE = "KEY_SHOW_CASE"
        private const val KEY_SHOW_CASE_PLAYER = "KEY_SHOW_CASE_PLAYER"
        private const val KEY_FIRST_INSTALL = "KEY_FIRST_INSTALL"
        private const val KEY_RATING_SHOW_TIMEOUT = "KEY_RATING_SHOW_TIMEOUT"
        private const val KEY_IS_TRACKED = "KEY_IS_TRACKED"
        private const val KEY_APP_VERSION = "KEY_APP_VERSION"
        private const val KEY_DATE_LAST_GET_EPG = "KEY_DATE_LAST_GET_EPG"
        private const val KEY_GPAY_ORDER_ID = "KEY_GPAY_ORDER_ID"
        private const val KEY_GPAY_PACKAGE_NAME = "KEY_GPAY_PACKAGE_NAME"
        private const val KEY_GPAY_PURCHASE_STATE = "KEY_GPAY_PURCHASE_STATE"
        private const val KEY_GPAY_PURCHASE_TIME = "KEY_GPAY_PURCHASE_TIME"
        private const val KEY_GPAY_SKU = "KEY_GPAY_SKU"
        private const val KEY_GPAY_TOKEN = "KEY_GPAY_TOKEN"
        private const val KEY_GPAY_USER_ID = "KEY_GPAY_USER_ID"
        private const val KEY_APP_LOCATION = "KEY_APP_LOCATION"
        private const val KEY_IS_POPUP_PROMO_EXPIRED = "KEY_IS_POPUP_PROMO_EXPIRED"
        private const val KEY_IS_POPUP_PREMIUM_EXPIRED = "KEY_IS_POPUP_PREMIUM_EXPIRED"
        private const val KEY_IS_SHOW_POPUP_PROMO = "KEY_IS_SHOW_POPUP_PROMO"
        private const val KEY_IS_SHOW_POPUP_PREMIUM = "KEY_IS_SHOW_POPUP_PREMIUM"
    }

    /**
     * Get user ID
     *
     * @return "0" if user is not signed in, ID string otherwise
     */
    fun getUserId(): String {
        // When no ID is stored, including after signOut, the default "0" is returned.
        return pref.getString(KEY_ID, "0") ?: "0"
    }

    /**
     * Set PopUp Promo Expired
     *
     */
    fun setPopUpPromoExpired(isShown: Boolean) {
        editor.putBoolean(KEY_IS_POPUP_PROMO_EXPIRED, isShown).apply()
    }

    /**
     * Get PopUp Promo Expired
     *
     */
    fun isPopUpPromoExpired(): Boolean {
        // Both expired flags default to true until a setter writes a value, and each setter stores
        // its argument exactly as given.
        return pref.getBoolean(KEY_IS_POPUP_PROMO_EXPIRED, true)
    }

    /**
     * Set PopUp Premium Expired
     *
     */
    fun setPopUpPremiumExpired(isShown: Boolean) {
        editor.putBoolean(KEY_IS_POPUP_PREMIUM_EXPIRED, isShown).apply()
    }

    /**
     * Get PopUp Premium Expired
     *
     */
    fun isPopUpPremiumExpired(): Boolean {
        return pref.getBoolean(KEY_IS_POPUP_PREMIUM_EXPIRED, true)
    }

    /**
     * Set PopUp Promo
     *
     */
    fun setDurationPopUpPromo() {
        // Stores the current epoch time in milliseconds, so the matching getter lets callers
        // measure how long ago this ran.
        editor.putLong(KEY_IS_SHOW_POPUP_PROMO, System.currentTimeMillis()).apply()
    }

    /**
     * Get PopUp Promo
     *
     */
    fun getDurationPopUpPromo(): Long {
        // Before any save the default is now minus two days: at now = 1,000,000,000 ms it returns
        // 1,000,000,000 − 172,800,000 = 827,200,000, so the elapsed time reads as two days.
        return pref.getLong(
            KEY_IS_SHOW_POPUP_PROMO,
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)
        )
    }

    /**
     * Set PopUp Premium
     *
     */
    fun setDurationPopUpPremium() {
        editor.putLong(KEY_IS_SHOW_POPUP_PREMIUM, System.currentTimeMillis()).apply()
    }

    /**
     * Get PopUp Premium
     *
     */
    fun getDurationPopUpPremium(): Long {
        // Uses the same two-day default as the promo getter.
        return pref.getLong(
            KEY_IS_SHOW_POPUP_PREMIUM,
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)
        )
    }

    /**
     * Clear session
     *
     */
    fun signOut() {
        // Only the phone number, user ID and last EPG date are removed; the uuid, email, password,
        // show-case, install, rating, purchase and pop-up keys stay in place.
        editor.remove(KEY_MSISDN)
        editor.remove(KEY_ID)
        editor.remove(KEY_DATE_LAST_GET_EPG)
        editor.apply()
    }
}
