/*
 * Implements ProfileRepository with no backing data. Every suspend operation returns a
 * GENERIC_ERROR result with a null value, and every lookup returns null. The only effect comes
 * from init, which marks the stub as started and sends one notification carrying this service. The
 * state property is a read-only view of a flow that nothing in the class writes to. Callers can
 * use the stub wherever a ProfileRepository is needed, but must treat every call as failed.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.android.androidinterface.model.profiles.AvatarCategory
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList

class ProfileServiceStub : Service("ProfileService", 0), ProfileRepository {

    /**
     * Stays at State(null, null) because no member assigns it, so collectors of state only ever
     * see this initial value.
     */
    private val stateFlow = MutableStateFlow(ProfileRepository.State(null, null))

    override val state: StateFlow<ProfileRepository.State> = stateFlow.asStateFlow()

    /**
     * Set only by init and never reset afterwards.
     */
    var started = false


    override fun getActiveProfile(): Profile? = null

    override fun getProfileList(): ProfileList? = null

    override fun init() {
        started = true
        // The notification is sent after started is set, so a listener reacting to it already sees
        // started as true.
        sendNotification(ServiceNotification(this, 100))
    }

    override fun clearCache() {
        // not implemented
    }

    override suspend fun createInitialProfile(
        name: String,
        avatarIdentifier: String,
        requiresTransfer: Boolean?
    ): Result<ProfileError, Profile> {
        // Each create, delete, fetch, select, update and restore method below returns this same
        // shape: GENERIC_ERROR with a null value.
        return Result(ProfileError.GENERIC_ERROR, null)
    }

    override suspend fun createProfile(
        name: String,
        avatarIdentifier: String,
        parentalRating: Int
    ): Result<ProfileError, Profile> {
        return Result(ProfileError.GENERIC_ERROR, null)
    }

    override suspend fun deleteProfile(identifier: String): Result<ProfileError, Unit> {
        return Result(ProfileError.GENERIC_ERROR, null)
    }

    override suspend fun skipProfileCreation(): Result<ProfileError, Profile> {
        return Result(ProfileError.GENERIC_ERROR, null)
    }

    override suspend fun fetchProfiles(): Result<ProfileError, List<AvatarCategory>> {
        return Result(ProfileError.GENERIC_ERROR, null)
    }

    override fun findProfile(identifier: String?): Profile? = null

    override suspend fun selectProfile(identifier: String?): Result<ProfileError, Profile> {
        return Result(ProfileError.GENERIC_ERROR, null)
    }

    override suspend fun fetchProfileList(): Result<ProfileError, ProfileList> {
        return Result(ProfileError.GENERIC_ERROR, null)
    }

    /**
     * Has no override modifier, so it belongs to the stub and not to ProfileRepository; it is
     * reachable only through the stub type and fails like the others.
     */
    suspend fun refreshProfiles(): Result<ProfileError, ProfileList> {
        return Result(ProfileError.GENERIC_ERROR, null)
    }

    override suspend fun restoreState(): Result<ProfileError, ProfileList> {
        return Result(ProfileError.GENERIC_ERROR, null)
    }

    override suspend fun selectProfile(
        profile: Profile
    ): Result<ProfileError, Profile> {
        return Result(ProfileError.GENERIC_ERROR, null)
    }

    override suspend fun updateProfile(
        name: String,
        avatarIdentifier: String
    ): Result<ProfileError, Profile> {
        return Result(ProfileError.GENERIC_ERROR, null)
    }
}
