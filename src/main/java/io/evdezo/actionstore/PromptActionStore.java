/*
 * Clears a prompt action by overwriting its key with an empty string in a private preferences
 * file, and does nothing when the context is null.
 */
package io.evdezo.actionstore;

import android.content.Context;
import android.content.SharedPreferences;

public final class PromptActionStore {
    public static void clearAction(Context context, String key) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("_EVDEZO_PROMPT_ACTIONS_SP", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString(key, "").apply();
        }
    }
}
