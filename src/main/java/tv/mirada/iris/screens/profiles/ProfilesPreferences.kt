/*
 * Read-only contract for whether profiles are enabled and remembered.
 */
package tv.mirada.iris.screens.profiles

interface ProfilesPreferences {
    fun isProfilesEnabled(): Boolean

    fun isRememberProfile(): Boolean
}
