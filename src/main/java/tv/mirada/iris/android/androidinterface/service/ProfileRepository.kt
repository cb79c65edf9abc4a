package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.flow.StateFlow
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.android.androidinterface.model.profiles.AvatarCategory
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList

/**
 * The profiles of the user as the use cases and presenters see them. The suspend calls report
 * their outcome as a Result; a null ProfileList from the getters means no list was obtained.
 */
interface ProfileRepository {

    val state: StateFlow<State>

    /**
     * Returns the cached list, or fetches it from the backend when nothing is cached.
     */
    suspend fun restoreState(): Result<ProfileError, ProfileList>

    /**
     * Always asks the backend for the list and caches it.
     */
    suspend fun fetchProfileList(): Result<ProfileError, ProfileList>

    /**
     * The avatar categories offered for new profiles.
     */
    suspend fun fetchProfiles(): Result<ProfileError, List<AvatarCategory>>

    fun findProfile(id: String?): Profile?

    fun getActiveProfile(): Profile?

    /**
     * Makes the profile with that id the active one; null clears the active profile.
     */
    suspend fun selectProfile(profileId: String?): Result<ProfileError, Profile>

    /**
     * Sends the changed profile to the backend and caches what it returns.
     */
    suspend fun selectProfile(profile: Profile): Result<ProfileError, Profile>

    /**
     * The same as selectProfile(profileId), as the active profile use case calls it.
     */
    suspend fun loadProfile(profileId: String): Result<ProfileError, Profile> = selectProfile(profileId)

    suspend fun deleteProfile(profileId: String): Result<ProfileError, Unit>

    /**
     * Creates an adult profile with that name and avatar.
     */
    suspend fun updateProfile(name: String, avatarId: String): Result<ProfileError, Profile>

    /**
     * Creates a minor profile with that name, avatar and parental rating.
     */
    suspend fun createProfile(name: String, avatarId: String, parentalRating: Int): Result<ProfileError, Profile>

    /**
     * Creates the first profile of the onboarding, with the user's preferred languages.
     */
    suspend fun createInitialProfile(name: String, avatarId: String, requiresTransfer: Boolean?): Result<ProfileError, Profile>

    /**
     * Lets the backend create the default profile instead of the user.
     */
    suspend fun skipProfileCreation(): Result<ProfileError, Profile>

    fun getProfileList(): ProfileList?

    fun clearCache()

    /**
     * Holds both the list and the active profile, either of which may be absent.
     */
    data class State(val profileList: ProfileList?, val activeProfile: Profile?)
}
