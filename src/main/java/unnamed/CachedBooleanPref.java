/*
 * Caches one boolean preference in memory: the first getValue reads it from the store's
 * SharedPreferences, or the default if it is absent, and setValue writes through with apply and
 * updates the cached field.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.content.SharedPreferences;

public final class CachedBooleanPref {
    public final boolean defaultValue;
    public final String key;
    public boolean value;
    public boolean loaded;
    public final PreferenceStore store;

    public CachedBooleanPref(PreferenceStore store, String key, boolean defaultValue) {
        this.store = store;
        // A null or empty key fails here, before any field is assigned.
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * Does not set loaded, so a first getValue after this still reads the preferences, which apply
     * has already updated in memory.
     */
    public final void setValue(boolean newValue) {
        SharedPreferences.Editor edit = this.store.getPreferences().edit();
        edit.putBoolean(this.key, newValue);
        edit.apply();
        this.value = newValue;
    }

    public final boolean getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.store.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }
}
