/*
 * Caches a single QuizHomepage as JSON under one key in the private "quiz_pref" preferences file.
 * saveQuiz overwrites the stored value and getQuiz parses it back.
 */
package com.talletia.iptvclient.android.idmnc.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import id.cyvobex.network.models.legacy.homepage.QuizHomepage;

public class QuizPreference {

    // Shared Preferences
    private final SharedPreferences mSharedPreferences;

    // Editor for Shared preferences
    private final SharedPreferences.Editor editor;

    // Context
    private final Context mContext;

    // Shared pref mode
    private static final int PRIVATE_MODE = 0;

    // Shared preferences file name
    private static final String PREF_NAME = "quiz_pref";

    /**
     * Holds the whole serialized QuizHomepage. Changing this string makes previously saved data
     * unreachable.
     */
    private static final String KEY_CONFIG = "image_url";

    public QuizPreference(Context context) {
        this.mContext = context;
        mSharedPreferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = mSharedPreferences.edit();
    }

    public void saveQuiz(QuizHomepage quizHomepage) {
        Gson gson = new Gson();
        String json = GsonInstrumentation.toJson(gson, quizHomepage);
        editor.putString(KEY_CONFIG, json);
        editor.apply();
    }

    /**
     * Only a JsonParseException swaps in the default object. When nothing was saved, the empty
     * string goes to Gson unchanged, and whatever Gson returns for it, null for empty input, is
     * passed back to the caller.
     */
    public QuizHomepage getQuiz() {
        String json = mSharedPreferences.getString(KEY_CONFIG, "");
        QuizHomepage quiz;

        try {
            Gson gson = new Gson();

            quiz = GsonInstrumentation.fromJson(gson, json, QuizHomepage.class);
        } catch (JsonParseException e) {
            // The default sets the four boolean flags to false and every string field to "".
            quiz = new QuizHomepage(false,
                    false,
                    false,
                    false,
                    "",
                    "",
                    "",
                    "",""
            ,"");
        }

        return quiz;
    }
}
