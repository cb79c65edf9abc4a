package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList

/**
 * A null ProfileList from the loaders means no list was obtained.
 */
interface ProfileRepository {
    suspend fun restoreState()

    suspend fun loadProfileList(): ProfileList?

    suspend fun fetchProfiles(): ProfileList?

    fun findProfile(id: String): Profile?

    fun getActiveProfile(): Profile?

    suspend fun selectProfile(profile: Profile)

    suspend fun loadProfile(id: String): Profile?

    suspend fun deleteProfile(profile: String)

    suspend fun updateProfile(id: String, profileName: String): Profile?

    suspend fun addProfile(profileName: String?, profileAge: String?, isPinRequired: Boolean?): Profile

    /**
     * Unlike addProfile, every argument is required and the PIN flag is an Int.
     */
    suspend fun createProfile(profileName: String, profileAge: String, isPinRequired: Int): Profile

    fun getProfileList(): ProfileList?

    suspend fun refreshProfiles()

    fun clearCache()

    /**
     * Holds both the list and the active profile, either of which may be absent.
     */
    data class State(val profileList: ProfileList?, val activeProfile: Profile?)
}
