/*
 * Persists the signed-in or visitor session in the private "auth_session" SharedPreferences file.
 * It holds tokens and the login, visitor, paid, premium and pay TV flags, along with user type,
 * period, quiz state, device and customer ids, and two integer lists stored as JSON. One Editor
 * created in the constructor is shared by every write, so edits left pending by one call are
 * written by whichever commit or apply comes next. Getters return fixed defaults for keys never
 * written. signOut sets the stored token back to the visitor copy kept by saveVisitorToken, while
 * clearToken erases every key.
 */
package com.talletia.iptvclient.android.idmnc.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.cyvobex.network.models.legacy.Quiz;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AuthSession {

    private static final String PREF_NAME = "auth_session";
    private static final String CUSTOMER_ID = "CUSTOMER_ID";
    private static final String KEY_ISLOGGEDIN = "is_login";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOKEN_VISITOR = "token_visitor";
    private static final String KEY_USER_PREMIUM = "KEY_USER_PRMEIUM";
    private static final String KEY_USER_TYPE = "KEY_USER_TYPE";
    private static final String KEY_USER_TYPE_LABEL = "KEY_USER_TYPE_LABEL";
    private static final String KEY_PERIOD = "KEY_PERIOD";
    private static final String KEY_PAYTV = "ispaytv";
    private static final String KEY_PAY_TV_FROM_LOGIN = "isPayTvFromLogin";
    private static final String KEY_IS_VISITOR = "isvisitor";
    private static final String KEY_LOGIN_LABEL = "KEY_LOGIN_LABEL";
    private static final String LAST_LOGIN = "LAST_LOGIN";
    private static final String KEY_QUIZ_STATUS = "KEY_QUIZ_STATUS";
    private static final String KEY_QUIZ_TITLE = "KEY_QUIZ_TITLE";
    private static final String KEY_EXPIRED = "expired";
    private static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    private static final String KEY_SHOULD_REFRESH = "KEY_SHOULD_REFRESH";
    private static final String KEY_IS_PAID_USER = "KEY_IS_PAID_USER";
    private static final String KEY_CATCHUP_BUNDLE = "KEY_CATCHUP_BUNDLE";
    private static final String KEY_USER_BUNDLE = "KEY_USER_BUNDLE";

    private final SharedPreferences pref;
    /**
     * Reused by every writer; most setters follow their puts with commit, which writes to disk
     * before returning.
     */
    private final SharedPreferences.Editor editor;

    public AuthSession(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }


    public void saveIsPaidUser( boolean ispaidUser) {
        editor.putBoolean(KEY_IS_PAID_USER, ispaidUser);
        editor.commit();
    }

    public boolean isPaidUser() {
        return pref.getBoolean(KEY_IS_PAID_USER,false);
    }

    /**
     * isLogged is stored next to the token, so isLoggedIn reflects whatever the last caller
     * passed, not whether a token is present.
     */
    public void saveToken(String token, boolean isLogged) {
        editor.putString(KEY_TOKEN, token);
        editor.putBoolean(KEY_ISLOGGEDIN, isLogged);
        editor.commit();
    }

    public void saveUserPremium(boolean premiumUser) {
        editor.putBoolean(KEY_USER_PREMIUM, premiumUser);
        editor.commit();
    }

    public void saveUserType(String userType) {
        editor.putString(KEY_USER_TYPE, userType);
        editor.commit();
    }

    public void saveUserTypeLabel(String userTypeLabel) {
        editor.putString(KEY_USER_TYPE_LABEL, userTypeLabel);
        editor.commit();
    }

    public void savePeriod(int period) {
        editor.putInt(KEY_PERIOD, period);
        editor.commit();
    }

    public void saveShouldRefresh(boolean shouldRefresh) {
        editor.putBoolean(KEY_SHOULD_REFRESH, shouldRefresh);
        editor.commit();
    }
    public boolean shouldRefresh() {
        return pref.getBoolean(KEY_SHOULD_REFRESH, false);
    }

    public void savePayTv(boolean ispaytv) {
        editor.putBoolean(KEY_PAYTV, ispaytv);
        editor.commit();
    }

    public void savePayTvFromLogin(boolean isPayTvFromLogin) {
        editor.putBoolean(KEY_PAY_TV_FROM_LOGIN, isPayTvFromLogin);
        editor.commit();
    }

    /**
     * Writes the visitor token both as the active token and as a separate copy; signOut reads that
     * copy to restore KEY_TOKEN after a user token is dropped.
     */
    public void saveVisitorToken(String token) {
        editor.putString(KEY_TOKEN, token);
        editor.putString(KEY_TOKEN_VISITOR, token);
        editor.commit();
    }

    public void saveVisitorUser(boolean isvisitor) {
        editor.putBoolean(KEY_IS_VISITOR, isvisitor);
        editor.commit();
    }

    public boolean isVisitorUser() {
        // Defaults to true, so a session with nothing saved counts as a visitor.
        return pref.getBoolean(KEY_IS_VISITOR, true);
    }

    /**
     * Keeps only the quiz status and title; getQuizStatus returns 0 and getQuizTitle an empty
     * string until this runs.
     */
    public void saveQuiz(Quiz quiz){
        editor.putInt(KEY_QUIZ_STATUS, quiz.getStatus());
        editor.putString(KEY_QUIZ_TITLE, quiz.getTitle());
        editor.commit();
    }

    public void saveDeviceId(String deviceId){
        editor.putString(KEY_DEVICE_ID,deviceId);
        editor.commit();
    }

    public void saveCustomerId(String customerId){
        editor.putString(CUSTOMER_ID,customerId);
        editor.commit();
    }

    public String getCustomerId() {
        return pref.getString(CUSTOMER_ID, "");
    }

    public String getLoginLabel() {
        return pref.getString(KEY_LOGIN_LABEL, "");
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_ISLOGGEDIN, false);
    }

    public String getToken() {
        return pref.getString(KEY_TOKEN, "");
    }

    public boolean getUserPremium() {
        return pref.getBoolean(KEY_USER_PREMIUM, false);
    }

    public String getUserType() {
        return pref.getString(KEY_USER_TYPE, "");
    }

    public String getUserTypeLabel() {
        return pref.getString(KEY_USER_TYPE_LABEL, "");
    }

    public int getPeriod() {
        return pref.getInt(KEY_PERIOD, 0);
    }

    public String getDeviceId(){
        return pref.getString(KEY_DEVICE_ID,"");
    }

    public void setLoginLabel(String loginLabel) {
        editor.putString(KEY_LOGIN_LABEL, loginLabel);
        editor.commit();
    }

    public boolean isPayTvConnected() {
        return pref.getBoolean(KEY_PAYTV, false);
    }

    public boolean isPayTvConnectedFromLogin() {
        return pref.getBoolean(KEY_PAY_TV_FROM_LOGIN, false);
    }

    public int getQuizStatus(){
        return pref.getInt(KEY_QUIZ_STATUS, 0);
    }

    public String getQuizTitle(){
        return pref.getString(KEY_QUIZ_TITLE, "");
    }

    /**
     * Clears the login flag, paid flag, token and period. Device id, customer id, user type,
     * premium, pay TV, visitor flag, quiz values and last login are left as they are.
     */
    public void signOut() {
        editor.remove(KEY_ISLOGGEDIN);
        editor.remove(KEY_IS_PAID_USER);
        editor.remove(KEY_TOKEN);
        editor.remove(KEY_PERIOD);
        // Put after remove on the same key, so the editor writes the visitor token instead of
        // dropping the key; after sign-out getToken returns the visitor token, or an empty string
        // if none was saved.
        editor.putString(KEY_TOKEN, pref.getString(KEY_TOKEN_VISITOR, ""));
        // saveBundle writes two empty lists and calls apply on the shared editor, so the removals
        // and visitor token queued above are published by that apply, before the commit that
        // follows.
        saveBundle(new ArrayList<>(),new ArrayList<>());
        editor.commit();
    }
    //region user bundle
    public void saveBundle(List<Integer> catchupBundle, List<Integer> userBundle){
        Gson gson = new Gson();

        String json = gson.toJson(catchupBundle);
        editor.putString(KEY_CATCHUP_BUNDLE, json);

        String json2 = gson.toJson(userBundle);
        editor.putString(KEY_USER_BUNDLE, json2);
        editor.apply();
    }

    public List<Integer> getCatchupBundle() {
        Gson gson = new Gson();
        // With nothing saved the JSON is null and Gson returns null, so callers get null before
        // the first saveBundle or signOut and an empty list after signOut.
        String json = pref.getString(KEY_CATCHUP_BUNDLE, null);
        Type type = new TypeToken<List<Integer>>() {}.getType();
        return gson.fromJson(json, type);
    }

    public List<Integer> getUserBundle(){
        Gson gson = new Gson();
        String json = pref.getString(KEY_USER_BUNDLE, null);
        // Same storage and null rule as getCatchupBundle, under KEY_USER_BUNDLE.
        Type type = new TypeToken<List<Integer>>() {}.getType();
        return gson.fromJson(json, type);
    }
    //endregion

    public void clearToken(){
        // Removes every key in the file, including the visitor token, device id and customer id,
        // not only the token.
        editor.clear();
        editor.commit();
    }

    /**
     * Stored as a raw long; getLastLogin returns 0 until this is called.
     */
    public void saveLastLogin(long lastLogin){
        editor.putLong(LAST_LOGIN, lastLogin);
        editor.commit();
    }

    public long getLastLogin(){
        return pref.getLong(LAST_LOGIN, 0L);
    }


}
