/*
 * Stores profile settings as booleans under one shared preferences context, implementing the read
 * contract and adding writers for the enabled flag, an all-profiles-deleted marker and a reset.
 */
package tv.mirada.iris.screens.profiles

import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.android.utilities.PreferencesManager
import tv.mirada.iris.uiframework.core.CapabilityDecisions

class ProfilesPreferencesImpl(
    preferences: MemoryCachedPreferencesManager,
) : ProfilesPreferences {
    /**
     * Typed as the PreferencesManager supertype, so only its get, put and remove calls are used
     * here.
     */
    val preferences: PreferencesManager = preferences

    /**
     * When no value is stored, the result comes from the default capability decisions rather than
     * a fixed constant.
     */
    override fun isProfilesEnabled(): Boolean = preferences.getBoolean(
        PREFERENCES_DEFAULT_CONTEXT,
        PROFILES_ENABLED,
        CapabilityDecisions.getDefault().profilesFeatureEnabled,
    )

    /**
     * Passes false as the default, so remembering a profile is off until it is set.
     */
    override fun isRememberProfile(): Boolean = preferences.getBoolean(
        PREFERENCES_DEFAULT_CONTEXT,
        REMEMBER_PROFILE,
        false,
    )

    fun markAllProfilesDeleted() {
        preferences.putBoolean(PREFERENCES_DEFAULT_CONTEXT, PREF_ALL_PROFILES_DELETED, true)
    }

    fun setProfilesEnabled(enabled: Boolean) {
        preferences.putBoolean(PREFERENCES_DEFAULT_CONTEXT, PROFILES_ENABLED, enabled)
    }

    /**
     * Clears both keys that the read methods use, but leaves the all-profiles-deleted marker in
     * place.
     */
    fun resetProfilePreferences() {
        preferences.remove(PREFERENCES_DEFAULT_CONTEXT, PROFILES_ENABLED)
        preferences.remove(PREFERENCES_DEFAULT_CONTEXT, REMEMBER_PROFILE)
    }

    companion object {
        private const val PREFERENCES_DEFAULT_CONTEXT = "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT"
        private const val PROFILES_ENABLED = "PROFILES_ENABLED"
        private const val REMEMBER_PROFILE = "REMEMBER_PROFILE"
        private const val PREF_ALL_PROFILES_DELETED = "PREF_ALL_PROFILES_DELETED"
    }
}
