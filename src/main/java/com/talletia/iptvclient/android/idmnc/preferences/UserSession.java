/*
 * Keeps a signed-in user's account fields, one pending Google Play purchase, one-time UI flags,
 * popup timestamps, location, EPG bookkeeping and the last player in a private SharedPreferences
 * file named "user_session". Every getter reads straight from SharedPreferences with a fixed
 * default, so a missing key never yields an exception. Every setter stages changes on the single
 * Editor made in the constructor and then calls apply(), which updates the in-memory values at
 * once and writes to disk in the background. saveToken, getUser and signOut share the account
 * keys, while saveGpayPending, getGpayPending and clearGpayPending share the eight purchase keys.
 */
package com.talletia.iptvclient.android.idmnc.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;

import id.cyvobex.network.models.legacy.User;
import id.cyvobex.network.models.legacy.player.Player;

import java.util.concurrent.TimeUnit;

public class UserSession {
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ID = "user_id";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_MSISDN = "msisdn";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_DATE_LAST_GET_EPG = "KEY_DATE_LAST_GET_EPG";

    private static final String KEY_FIRST_INSTALL = "KEY_FIRST_INSTALL";
    private static final String KEY_SHOW_CASE = "KEY_SHOW_CASE";
    private static final String KEY_SHOW_CASE_PLAYER = "KEY_SHOW_CASE_PLAYER";
    private static final String KEY_APP_LOCATION = "KEY_APP_LOCATION";
    private static final String KEY_APP_CITY = "KEY_APP_CITY";
    private static final String KEY_APP_COUNTRY = "KEY_APP_COUNTRY";
    private static final String KEY_CACHE_DURATION = "KEY_CACHE_DURATION";
    private static final String KEY_PLAYER = "KEY_PLAYER";
    private static final String KEY_EPG_TITLE = "KEY_EPG_TITLE";
    private static final String KEY_IS_TRACKED = "KEY_IS_TRACKED";

    private static final String KEY_GPAY_USER_ID = "KEY_GPAY_USER_ID";
    private static final String KEY_GPAY_SKU = "KEY_GPAY_SKU";
    private static final String KEY_GPAY_ORDER_ID = "KEY_GPAY_ORDER_ID";
    private static final String KEY_GPAY_PURCHASE_STATE = "KEY_GPAY_PURCHASE_STATE";
    private static final String KEY_GPAY_PACKAGE_NAME = "KEY_GPAY_PACKAGE_NAME";
    private static final String KEY_GPAY_PURCHASE_TIME = "KEY_GPAY_PURCHASE_TIME";
    private static final String KEY_GPAY_TOKEN = "KEY_GPAY_TOKEN";
    private static final String KEY_GPAY_AUTO_RENEWING = "KEY_GPAY_AUTO_RENEWING";
    private static final String KEY_RATING_SHOW_TIMEOUT = "KEY_RATING_SHOW_TIMEOUT";
    private static final String KEY_APP_VERSION = "KEY_APP_VERSION";

    private static final String KEY_IS_SHOW_POPUP_PROMO = "KEY_IS_SHOW_POPUP_PROMO";
    private static final String KEY_IS_SHOW_POPUP_PREMIUM = "KEY_IS_SHOW_POPUP_PREMIUM";
    private static final String KEY_IS_POPUP_PREMIUM_EXPIRED = "KEY_IS_POPUP_PREMIUM_EXPIRED";
    private static final String KEY_IS_POPUP_PROMO_EXPIRED = "KEY_IS_POPUP_PROMO_EXPIRED";

    private static final String PREF_NAME = "user_session";
    /**
     * Zero is the value of Context.MODE_PRIVATE, so only this app can read the file.
     */
    private static final int PRIVATE_MODE = 0;

    //region Initialize
    private final Context mContext;
    private final SharedPreferences mSharedPreferences;
    /**
     * One Editor is reused by every write method; because each method ends with apply(), nothing
     * it stages stays pending after it returns.
     */
    private final SharedPreferences.Editor mEditor;

    public UserSession(Context context) {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        mEditor = mSharedPreferences.edit();
    }
    //endregion

    public void saveToken(User user) {
        // getUser reads back these same four keys, falling back to "" for any that were never
        // written.
        mEditor.putString(KEY_ID, user.getId());
        mEditor.putString(KEY_EMAIL, user.getEmail());
        mEditor.putString(KEY_PASSWORD, user.getPassword());
        mEditor.putString(KEY_MSISDN, user.getMsisdn());
        mEditor.apply();
    }

    /**
     * Copies a Play Billing Purchase into plain preference keys so that getGpayPending can rebuild
     * it later as the app's own billingutil Purchase type.
     */
    public void saveGpayPending(Purchase purchase, String userId) {
        mEditor.putString(KEY_GPAY_USER_ID, userId);
        // Only the first product of the purchase is kept; an empty product list throws
        // IndexOutOfBoundsException here, before any value is applied.
        mEditor.putString(KEY_GPAY_SKU, purchase.getProducts().get(0));
        mEditor.putString(KEY_GPAY_ORDER_ID, purchase.getOrderId());
        mEditor.putInt(KEY_GPAY_PURCHASE_STATE, purchase.getPurchaseState());
        mEditor.putString(KEY_GPAY_PACKAGE_NAME, purchase.getPackageName());
        mEditor.putLong(KEY_GPAY_PURCHASE_TIME, purchase.getPurchaseTime());
        mEditor.putString(KEY_GPAY_TOKEN, purchase.getPurchaseToken());
        mEditor.putBoolean(KEY_GPAY_AUTO_RENEWING, purchase.isAutoRenewing());
        mEditor.apply();
    }

    public Long getShowRatingTimeout() {
        // The default of 0 means no timeout has been stored; the primitive long is boxed into the
        // Long return type.
        return mSharedPreferences.getLong(KEY_RATING_SHOW_TIMEOUT, 0);
    }

    public boolean getCheckShownRating() {
        // The key is a literal rather than a constant; isCheckShownRating writes the same
        // "IS_CHECK" key.
        return mSharedPreferences.getBoolean("IS_CHECK", false);
    }

    /**
     * Despite its name, this is the setter matching getCheckShownRating.
     */
    public void isCheckShownRating(boolean isCheck) {
        mEditor.putBoolean("IS_CHECK", isCheck);
        mEditor.apply();
    }

    public boolean getTracked() {
        return mSharedPreferences.getBoolean(KEY_IS_TRACKED, false);
    }

    public void setTracked(boolean isCheck) {
        mEditor.putBoolean(KEY_IS_TRACKED, isCheck);
        mEditor.apply();
    }

    public String getVersion() {
        return mSharedPreferences.getString(KEY_APP_VERSION, "");
    }

    public void setVersion(String appVersion) {
        mEditor.putString(KEY_APP_VERSION, appVersion);
        mEditor.apply();
    }

    public void setShowRatingTimeout(Long timeout) {
        mEditor.putLong(KEY_RATING_SHOW_TIMEOUT, timeout);
        mEditor.apply();
    }

    /**
     * Stores the current wall-clock time in milliseconds, not a length of time;
     * getDurationPopupPromo returns it.
     */
    public void putDurationPopupPromo() {
        mEditor.putLong(KEY_IS_SHOW_POPUP_PROMO, System.currentTimeMillis());
        mEditor.apply();
    }

    public Long getDurationPopupPromo() {
        // When no time has been stored, the default is two days before now, so a caller
        // subtracting it from the current time sees 172,800,000 ms elapsed.
        return mSharedPreferences.getLong(KEY_IS_SHOW_POPUP_PROMO, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));
    }

    public void putDurationPopupPremium() {
        mEditor.putLong(KEY_IS_SHOW_POPUP_PREMIUM, System.currentTimeMillis());
        mEditor.apply();
    }

    public Long getDurationPopupPremium() {
        // Uses the same two-days-ago default as the promo timestamp, so a premium popup that has
        // never been shown looks two days old.
        return mSharedPreferences.getLong(KEY_IS_SHOW_POPUP_PREMIUM, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));
    }

    public boolean isPopupPremiumExpiredShowing() {
        // Defaults to true, so the flag reads as set until setPopupPremiumExpiredShowing(false) is
        // stored.
        return mSharedPreferences.getBoolean(KEY_IS_POPUP_PREMIUM_EXPIRED, true);
    }

    public void setPopupPremiumExpiredShowing(boolean isShown) {
        mEditor.putBoolean(KEY_IS_POPUP_PREMIUM_EXPIRED, isShown);
        mEditor.apply();
    }

    public boolean isPopupPromoExpiredShowing() {
        // Defaults to true in the same way as the premium flag.
        return mSharedPreferences.getBoolean(KEY_IS_POPUP_PROMO_EXPIRED, true);
    }

    public void setPopupPromoExpiredShowing(boolean isShown) {
        mEditor.putBoolean(KEY_IS_POPUP_PROMO_EXPIRED, isShown);
        mEditor.apply();
    }

    /**
     * Removes the same eight keys that saveGpayPending writes, so after this call getGpayPending
     * returns only defaults.
     */
    public void clearGpayPending() {
        mEditor.remove(KEY_GPAY_USER_ID);
        mEditor.remove(KEY_GPAY_SKU);
        mEditor.remove(KEY_GPAY_ORDER_ID);
        mEditor.remove(KEY_GPAY_PURCHASE_STATE);
        mEditor.remove(KEY_GPAY_PACKAGE_NAME);
        mEditor.remove(KEY_GPAY_PURCHASE_TIME);
        mEditor.remove(KEY_GPAY_TOKEN);
        mEditor.remove(KEY_GPAY_AUTO_RENEWING);
        mEditor.apply();
    }

    /**
     * Builds a new object on each call and fills it from the keys saveGpayPending wrote; with
     * nothing saved, every string field is "", the time is 0 and auto-renewing is false.
     */
    public com.talletia.iptvclient.android.idmnc.helpers.billingutil.Purchase getGpayPending() {
        com.talletia.iptvclient.android.idmnc.helpers.billingutil.Purchase purchase = new com.talletia.iptvclient.android.idmnc.helpers.billingutil.Purchase();

        purchase.setUserId(mSharedPreferences.getString(KEY_GPAY_USER_ID, ""));
        purchase.setSku(mSharedPreferences.getString(KEY_GPAY_SKU, ""));
        purchase.setOrderId(mSharedPreferences.getString(KEY_GPAY_ORDER_ID, ""));
        // The state default is 1 rather than 0, so an empty store does not give a zero state.
        purchase.setPurchaseState(mSharedPreferences.getInt(KEY_GPAY_PURCHASE_STATE, 1));
        purchase.setPackageName(mSharedPreferences.getString(KEY_GPAY_PACKAGE_NAME, ""));
        purchase.setPurchaseTime(mSharedPreferences.getLong(KEY_GPAY_PURCHASE_TIME, 0));
        purchase.setPurchaseToken(mSharedPreferences.getString(KEY_GPAY_TOKEN, ""));
        purchase.setAutoRenewing(mSharedPreferences.getBoolean(KEY_GPAY_AUTO_RENEWING, false));
        return purchase;
    }

    public User getUser() {
        User user = new User();
        user.setId(mSharedPreferences.getString(KEY_ID, ""));
        user.setEmail(mSharedPreferences.getString(KEY_EMAIL, ""));
        user.setPassword(mSharedPreferences.getString(KEY_PASSWORD, ""));
        user.setMsisdn(mSharedPreferences.getString(KEY_MSISDN, ""));
        return user;
    }

    public String getUserId() {
        // Unlike getUser, which gives "" for a missing id, this falls back to "0"; after signOut
        // the two calls return different values.
        return mSharedPreferences.getString(KEY_ID, "0");
    }

    public void setKeyUuid(String uuid) {
        mEditor.putString(KEY_UUID, uuid);
        mEditor.apply();
    }

    public boolean isFirstInstall() {
        // Reads true until setFirstInstall(false) is stored, so a fresh install or cleared data
        // counts as first.
        return mSharedPreferences.getBoolean(KEY_FIRST_INSTALL, true);
    }

    public void setFirstInstall(boolean isFirstInstall) {
        mEditor.putBoolean(KEY_FIRST_INSTALL, isFirstInstall);
        mEditor.apply();
    }

    public boolean isShowCaseVisible() {
        // Both showcase flags default to true, meaning a guide counts as visible until it is
        // turned off.
        return mSharedPreferences.getBoolean(KEY_SHOW_CASE, true);
    }

    public void setShowCaseVisible(boolean isShowCaseVisible) {
        mEditor.putBoolean(KEY_SHOW_CASE, isShowCaseVisible);
        mEditor.apply();
    }

    public boolean isShowCasePlayerVisible() {
        return mSharedPreferences.getBoolean(KEY_SHOW_CASE_PLAYER, true);
    }

    public void setShowCasePlayerVisible(boolean isShowCasePlayerVisible) {
        mEditor.putBoolean(KEY_SHOW_CASE_PLAYER, isShowCasePlayerVisible);
        mEditor.apply();
    }

    public String getUuid() {
        // Returns "" until setKeyUuid has stored a value.
        return mSharedPreferences.getString(KEY_UUID, "");
    }

    public String getDateLastGetEpg() {
        return mSharedPreferences.getString(KEY_DATE_LAST_GET_EPG, "");
    }

    public void setDateLastGetEpg(String date) {
        mEditor.putString(KEY_DATE_LAST_GET_EPG, date);
        mEditor.apply();
    }

    public void removeLastDateEPG() {
        // After this, getDateLastGetEpg returns "" again.
        mEditor.remove(KEY_DATE_LAST_GET_EPG);
        mEditor.apply();
    }

    /**
     * Removes only the phone number, the user id and the last EPG date; email, password, uuid,
     * location, purchase and flag keys stay in the file.
     */
    public void signOut() {
        mEditor.remove(KEY_MSISDN);
        mEditor.remove(KEY_ID);
        mEditor.remove(KEY_DATE_LAST_GET_EPG);
        mEditor.apply();
    }

    public String getLocation() {
        // Location, city and country are stored as separate free-form strings, each defaulting to
        // "".
        return mSharedPreferences.getString(KEY_APP_LOCATION, "");
    }

    public void setLocation(String location) {
        mEditor.putString(KEY_APP_LOCATION, location);
        mEditor.apply();
    }

    public String getCity() {
        return mSharedPreferences.getString(KEY_APP_CITY, "");
    }

    public void setCity(String city) {
        mEditor.putString(KEY_APP_CITY, city);
        mEditor.apply();
    }

    public String getCountry() {
        return mSharedPreferences.getString(KEY_APP_COUNTRY, "");
    }

    /**
     * The parameter is named city but its value is stored under the country key.
     */
    public void setCountry(String city) {
        mEditor.putString(KEY_APP_COUNTRY, city);
        mEditor.apply();
    }

    public long getCacheDuration() {
        // A duration of 0 is returned when none has been stored.
        return mSharedPreferences.getLong(KEY_CACHE_DURATION, 0);
    }

    public void setCacheDuration(long duration) {
        mEditor.putLong(KEY_CACHE_DURATION, duration);
        mEditor.apply();
    }

    public void setPlayer(Player player) {
        // The player is stored as a Gson JSON string, so only the fields Gson can serialize
        // survive a round trip.
        Gson gson = new Gson();
        String json = gson.toJson(player);
        // put and apply are chained here, which has the same effect as the separate calls used
        // elsewhere.
        mEditor.putString(KEY_PLAYER, json).apply();
    }

    public Player getPlayer() {
        Gson gson = new Gson();
        // A missing key gives null, and Gson.fromJson returns null for null input, so callers get
        // null when no player was saved.
        String json = mSharedPreferences.getString(KEY_PLAYER, null);
        return gson.fromJson(json, Player.class);
    }

    public void setEpgTitle(String title) {
        mEditor.putString(KEY_EPG_TITLE, title);
        mEditor.apply();
    }

    public String getEpgTitle() {
        // Returns "" until setEpgTitle has stored a title.
        return mSharedPreferences.getString(KEY_EPG_TITLE, "");
    }
}
