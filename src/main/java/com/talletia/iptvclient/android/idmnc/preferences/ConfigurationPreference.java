/*
 * Caches the app's remote Configuration object and its splash-screen URLs in the private
 * "conf_pref" SharedPreferences file. saveConfig writes the whole object as a Gson JSON string,
 * plus a separate register-OTP flag. getConfiguration parses the JSON back and returns a
 * hard-coded default Configuration when nothing usable is stored or parsing throws. The three
 * splash URLs are written together and read one by one, each defaulting to an empty string. Every
 * write goes through one editor created in the constructor and ends with apply.
 */
package com.talletia.iptvclient.android.idmnc.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.talletia.iptvclient.android.idmnc.R;

import id.cyvobex.network.models.nextgen.configuration.Configuration;
import id.cyvobex.network.models.nextgen.configuration.FloatingConfig;
import id.cyvobex.network.models.nextgen.configuration.Games;
import id.cyvobex.network.models.nextgen.configuration.LogoCyvoBex;
import id.cyvobex.network.models.nextgen.configuration.PolisInsurance;

public class ConfigurationPreference {
    // Shared Preferences
    private final SharedPreferences mSharedPreferences;

    // Editor for Shared preferences
    private final SharedPreferences.Editor mEditor;

    // Context
    private final Context mContext;

    // Shared pref mode
    private static final int PRIVATE_MODE = 0;

    // Shared preferences file name
    private static final String PREF_NAME = "conf_pref";

    /**
     * Holds the full Configuration JSON despite its name. The key string must stay unchanged, or
     * configurations saved earlier can no longer be found.
     */
    private static final String KEY_CONFIG = "base_img_url";
    /**
     * Stored apart from the JSON so isRegisterOtpEnabled can answer without deserializing the
     * configuration.
     */
    private static final String KEY_ENABLE_REGISTER_OTP = "KEY_ENABLE_REGISTER_OTP";

    private static final String KEY_SPLASHSCREEN_BG_URL = "KEY_SPLASHSCREEN_BG_URL";
    private static final String KEY_SPLASHSCREEN_BG_URL_TABLET = "KEY_SPLASHSCREEN_BG_URL_TABLET";
    private static final String KEY_SPLASHSCREEN_ANIM_URL = "KEY_SPLASHSCREEN_ANIM_URL";

    public ConfigurationPreference(Context context) {
        this.mContext = context;
        mSharedPreferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        mEditor = mSharedPreferences.edit();
    }

    public void saveConfig(Configuration configuration) {
        Gson gson = new Gson();
        String json = GsonInstrumentation.toJson(gson, configuration);
        mEditor.putString(KEY_CONFIG, json);
        // A null flag in the configuration is saved as true, which matches the default
        // isRegisterOtpEnabled returns when the key was never written.
        boolean enableRegisterOtp = configuration.getEnableRegisterOtp() != null ? configuration.getEnableRegisterOtp() : true;
        mEditor.putBoolean(KEY_ENABLE_REGISTER_OTP, enableRegisterOtp);
        mEditor.apply();
    }

    /**
     * Each argument overwrites its own key. Passing null for one removes that key, since
     * SharedPreferences treats putString with null as a removal, so its getter falls back to "".
     */
    public void saveSplashscreenConfig(String urlBgSplashscreen, String urlBgSplashscreenTab, String urlAnim) {
        mEditor.putString(KEY_SPLASHSCREEN_BG_URL, urlBgSplashscreen);
        mEditor.putString(KEY_SPLASHSCREEN_BG_URL_TABLET, urlBgSplashscreenTab);
        mEditor.putString(KEY_SPLASHSCREEN_ANIM_URL, urlAnim);
        mEditor.apply();
    }

    public String getUrlBgSplashscreen() {
        return mSharedPreferences.getString(KEY_SPLASHSCREEN_BG_URL, "");
    }

    public String getUrlBgSplashscreenTab() {
        return mSharedPreferences.getString(KEY_SPLASHSCREEN_BG_URL_TABLET, "");
    }

    public String getUrlAnimSplashscreen() {
        return mSharedPreferences.getString(KEY_SPLASHSCREEN_ANIM_URL, "");
    }

    /**
     * True until a configuration has been saved with the flag set to false.
     */
    public boolean isRegisterOtpEnabled() {
        return mSharedPreferences.getBoolean(KEY_ENABLE_REGISTER_OTP, true);
    }

    /**
     * Reads the stored JSON, which is "" if never saved, and parses it with Gson. A null result, a
     * JsonParseException or a NullPointerException each produce the same literal default, so
     * callers never receive null.
     */
    public Configuration getConfiguration() {
        try {
            Gson gson = new Gson();
            String json = mSharedPreferences.getString(KEY_CONFIG, "");
            Configuration config = GsonInstrumentation.fromJson(gson, json, Configuration.class);
            if (config != null)
                config = GsonInstrumentation.fromJson(gson, json, Configuration.class);
            else {
                // Reached when Gson returns null, as it does for the empty string read when no
                // configuration exists. The arguments must follow the Configuration constructor's
                // parameter order exactly. They include the image base URL, the insurance text
                // from resources and the FloatingConfig values 100 and 150.
                config = new Configuration(
                        "",
                        false,
                        "https://static.cdn.example/images/", null,
                        0, 0, 0,
                        false, null, null, false,
                        "","", false,"",
                        "","","",false,
                        "", false,"","","","",
                        false,"",
                        "",0,false,"","","","","","","","","", null,  null,
                        0,
                        new PolisInsurance(mContext.getString(R.string.text_free_insurance), mContext.getString(R.string.text_free_insurance)),
                        new Games("", false, ""),
                        "",
                        "",
                        "",
                        "", "",
                        "",
                        new LogoCyvoBex("", ""),false,10,
                        new FloatingConfig(false,true,false,"","","",100,150),
                        "","",300,null,null,null, null,null, false, null,"",null,null
                );
            }

            return config;
        } catch (JsonParseException e) {
            // Stored text that does not parse as a Configuration ends up here. These literals
            // duplicate the null-result default above, so a change to one default has to be copied
            // to all three.
            return new Configuration(
                    "",
                    false,
                    "https://static.cdn.example/images/", null,
                    0, 0, 0,
                    false, null, null, false,
                    "","", false,"",
                    "","","",false,
                    "", false,"","","","",
                    false,"",
                    "",0,false,"","","","","","","","","", null, null,
                    0,
                    new PolisInsurance(mContext.getString(R.string.text_free_insurance), mContext.getString(R.string.text_free_insurance)),
                    new Games("", false, ""),
                    "",
                    "",
                    "",
                    "", "",
                    "",
                    new LogoCyvoBex("", ""),
                    false,10,
                    new FloatingConfig(false,true,false,"","","",100,150),
                    "","",300, null, null,null, null,null, false, null,"",null,null
            );
        } catch (NullPointerException e) {
            // Prints the trace, then returns the default instead of letting the exception reach
            // the caller.
            e.printStackTrace();
            return new Configuration(
                    "",
                    false,
                    "https://static.cdn.example/images/", null,
                    0, 0, 0,
                    false, null, null, false,
                    "","", false,"",
                    "","","",false,
                    "", false,"","","","",
                    false,"",
                    "",0,false,"","","","","","","","","", null, null,
                    0,
                    new PolisInsurance(mContext.getString(R.string.text_free_insurance), mContext.getString(R.string.text_free_insurance)),
                    new Games("", false, ""),
                    "",
                    "",
                    "",
                    "", "",
                    "",
                    new LogoCyvoBex("", ""),
                    false,10,
                    new FloatingConfig(false,true,false,"","","",100,150),
                    "","",300,null,null,null, null,null, false, null,"",null,null
            );
        }
    }
}
