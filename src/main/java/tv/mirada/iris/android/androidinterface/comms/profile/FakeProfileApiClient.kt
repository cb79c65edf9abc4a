/*
 * Implements the profile data source over a local profile store rather than a network service.
 * setEndpoint must run first: it records the base URL for avatar image links and opens the store,
 * which every other method reaches through getProfileList and storeProfiles. Each write reads the
 * whole list, changes a copy and stores the full list back, blocking the caller with runBlocking.
 * The create methods share the eight-profile cap, id choice through findFreeProfileId and
 * buildProfile's defaults, and differ only in type, rating, languages and the
 * automatically-created flag.
 */
package tv.mirada.iris.android.androidinterface.comms.profile

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ImageSize
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.AvatarCategory
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.ProfileService
import tv.mirada.iris.database.FakeIrisDatabase
import tv.mirada.iris.database.profiles.ProfilesDatabase

/**
 * Profile data source backed by a local Room store instead of a server. baseUrl and database must
 * be set through setEndpoint before any other call, or the lateinit access throws.
 */
class FakeProfileApiClient : ProfileService.ProfileDataSource {

    /**
     * Prefix of every avatar image URL; it is empty when setEndpoint got null, which leaves the
     * image paths relative.
     */
    lateinit var baseUrl: String
    /**
     * Replaced with a new wrapper around the shared database on every setEndpoint call.
     */
    lateinit var database: ProfilesDatabase

    companion object {
        /**
         * Tried in this order, so with 24520 and 26960 stored the next profile gets 26961. With
         * all seven taken and stored ids up to 26965, the fallback gives 26966. If no stored id is
         * numeric, the fold starts at 0 and gives 1.
         */
        private val candidateProfileIds = listOf(
            "24520",
            "26960",
            "26961",
            "26962",
            "26963",
            "26964",
            "26965"
        )

        // Picks the first candidate id that no existing profile uses yet, or else one above the
        // highest numeric id already stored
        private fun findFreeProfileId(profileList: ProfileList): String = candidateProfileIds.firstOrNull { freeId ->
            profileList.profiles.find { profile ->
                profile.id == freeId
            } == null
        } ?: (profileList.profiles.mapNotNull { it.id.toIntOrNull() }.fold(0) { acc, id -> maxOf(acc, id) } + 1).toString()
    }

    override fun createAdultProfile(name: String, avatarId: String): Result<ProfileError, Profile> {
        // getProfileList reports an empty store as an error, so this nullable cast sends that case
        // to GENERIC_ERROR. Creating here therefore needs at least one stored profile.
        val profileList = getProfileList().data as ProfileList?
            ?: return Result(ProfileError.GENERIC_ERROR)

        val profiles = profileList.profiles
        // Exactly eight stored profiles is the cap, and the check runs before any id is chosen or
        // anything is written.
        return if (profiles.size == 8) {
            Result(ProfileError.MAX_PROFILES_EXCEEDED)
        } else {
            // Seven candidate ids are listed but the limit is eight, so with seven stored profiles
            // holding all seven ids, findFreeProfileId falls back to an id above the highest one.
            val newProfile = buildProfile(findFreeProfileId(profileList), avatarId, name, Profile.Type.ADULT, null)
            val updatedProfiles = profiles.toMutableList().also {
                it.add(newProfile)
            }
            // The whole list is rewritten with the new profile appended last, so new profiles
            // follow the existing entries in store order.
            runBlocking {
                database.storeProfiles(
                    profileList.copy(profiles = updatedProfiles)
                )
            }
            Result(data = newProfile)
        }
    }

    override fun createInitialProfile(
        name: String,
        avatarId: String,
        audioLanguage: String?,
        subtitlesLanguage: String?,
        kid: Boolean?
    ): Result<ProfileError, Profile> {
        val profileList = getProfileList().data as ProfileList?
            ?: return Result(ProfileError.GENERIC_ERROR)

        val profiles = profileList.profiles
        return if (profiles.size == 8) {
            Result(ProfileError.MAX_PROFILES_EXCEEDED)
        } else {
            // Built as an adult profile, then copied to set the two language fields that
            // buildProfile leaves null.
            val newProfile = buildProfile(findFreeProfileId(profileList), avatarId, name, Profile.Type.ADULT, null).copy(
                audioLang = audioLanguage,
                subtitlesLang = subtitlesLanguage
            )
            val updatedProfiles = profiles.toMutableList().also {
                it.add(newProfile)
            }
            runBlocking {
                database.storeProfiles(
                    profileList.copy(profiles = updatedProfiles)
                )
            }
            Result(data = newProfile)
        }
    }

    /**
     * The template keeps its {image-size} placeholder. Only size M is mapped, to the avatar id
     * itself, and baseUrl is prefixed with no separator added.
     */
    private fun avatarImageLocator(avatarId: String) = URLImageLocator(
        "${baseUrl}images/profile/avatar/avatar_{image-size}.png",
        ImageType.AVATAR,
        mapOf(ImageSize.M to avatarId)
    )

    /**
     * Every built profile starts without PINs, languages, blocked apps or channel preferences,
     * with an empty last-modified date and its avatar marked selected, whatever the profile type.
     */
    private fun buildProfile(
        id: String,
        avatarId: String,
        name: String,
        type: Profile.Type,
        parentalRating: Int?
    ) = Profile(
        id = id,
        avatar = Avatar(
            id = avatarId,
            imageLocator = avatarImageLocator(avatarId),
            isSelected = true
        ),
        audioLang = null,
        name = name,
        lastModified = "",
        type = type,
        parentalRating = parentalRating,
        subtitlesLang = null,
        isPurchasePinRequired = false,
        isPinRequired = false,
        pinCode = null,
        isParentalControlEnabled = false,
        isAdultContentEnabled = false,
        isNewAppsBlockingEnabled = false,
        wasAutomaticallyCreated = false,
        blockedApps = null,
        channelPreferences = null
    )

    override fun delete(profileId: String): Result<ProfileError, Unit> {
        val profileList = getProfileList().data as ProfileList?
            ?: return Result(ProfileError.GENERIC_ERROR)

        val profiles = profileList.profiles.toMutableList()

        // Only the first profile with this id is removed.
        val index = profiles.indexOfFirst { it.id == profileId }

        // If no profile matches, nothing is stored and the call still returns a successful empty
        // Result.
        if (index >= 0) {
            profiles.removeAt(index)

            runBlocking {
                database.storeProfiles(
                    profileList.copy(profiles = profiles)
                )
            }
        }

        return Result()
    }

    override fun getProfileList(): Result<ProfileError, ProfileList> {
        // Blocks the calling thread until the store load finishes.
        val profileList = runBlocking {
            database.loadProfileListFromStore()
        }
        // Both a null load and an empty profile list become GENERIC_ERROR, which every other
        // method here passes on as its own failure.
        return if (profileList != null && profileList.profiles.isNotEmpty()) {
            Result(data = profileList)
        } else {
            Result(ProfileError.GENERIC_ERROR)
        }
    }

    override fun createMinorProfile(
        parentalRating: Int,
        name: String,
        avatarId: String
    ): Result<ProfileError, Profile> {
        val profileList = getProfileList().data as ProfileList?
            ?: return Result(ProfileError.GENERIC_ERROR)

        val profiles = profileList.profiles
        return if (profiles.size == 8) {
            Result(ProfileError.MAX_PROFILES_EXCEEDED)
        } else {
            // This is the only create path that sets type MINOR and a parental rating.
            val newProfile = buildProfile(
                findFreeProfileId(profileList),
                avatarId,
                name,
                Profile.Type.MINOR,
                parentalRating
            )
            val updatedProfiles = profiles.toMutableList().also {
                it.add(newProfile)
            }
            runBlocking {
                database.storeProfiles(
                    profileList.copy(profiles = updatedProfiles)
                )
            }
            Result(data = newProfile)
        }
    }

    /**
     * Fixed categories built on each call, not read from the store. Every avatar starts unselected
     * and uses the same image locator as the avatars of stored profiles.
     */
    override fun getAvatarCategories(): Result<ProfileError, List<AvatarCategory>> = Result(
        data = listOf(
            AvatarCategory(
                "Adultos",
                listOf(
                    Avatar("1", avatarImageLocator("1"), false),
                    Avatar("2", avatarImageLocator("2"), false)
                )
            ),
            AvatarCategory(
                "Niños",
                listOf(Avatar("3", avatarImageLocator("3"), false), Avatar("4", avatarImageLocator("4"), false))
            ),
            AvatarCategory(
                "Otros",
                listOf(
                    Avatar("5", avatarImageLocator("5"), false),
                    Avatar("6", avatarImageLocator("6"), false),
                    Avatar("7", avatarImageLocator("7"), false),
                    Avatar("4", avatarImageLocator("4"), false)
                )
            )
        )
    )

    override fun skipProfileCreation(audioLanguage: String?, subtitlesLanguage: String?): Result<ProfileError, Profile> {
        val profileList = getProfileList().data as ProfileList?
            ?: return Result(ProfileError.GENERIC_ERROR)

        val profiles = profileList.profiles
        return if (profiles.size == 8) {
            Result(ProfileError.MAX_PROFILES_EXCEEDED)
        } else {
            // Uses avatar id 0 and a fixed name, and flags the profile as automatically created
            // along with the chosen languages.
            val newProfile = buildProfile(findFreeProfileId(profileList), "0", "My profile", Profile.Type.ADULT, null).copy(
                audioLang = audioLanguage,
                subtitlesLang = subtitlesLanguage,
                wasAutomaticallyCreated = true
            )
            val updatedProfiles = profiles.toMutableList().also {
                it.add(newProfile)
            }
            // The write is handed to a separate closure object built from this client, the
            // original list and the updated profiles, and runBlocking waits for it.
            runBlocking(block = FakeProfileApiClientSkipProfileCreationClosure(this, profileList, updatedProfiles))
            Result(data = newProfile)
        }
    }

    override fun update(profile: Profile): Result<ProfileError, Profile> {
        val profileList = getProfileList().data as ProfileList?
            ?: return Result(ProfileError.GENERIC_ERROR)

        val profiles = profileList.profiles.toMutableList()
        val index = profiles.indexOfFirst { it.id == profile.id }
        if (index >= 0) {
            // The stored entry is replaced whole by the given object, not merged field by field.
            profiles[index] = profile

            runBlocking(block = FakeProfileApiClientUpdateClosure(this, profileList, profiles))
        }

        // Returns the given profile as data even when no stored id matched and nothing was
        // written.
        return Result(data = profile)
    }

    override fun setEndpoint(endpoint: String?) {
        // Set before the database so that avatar locators can use it; a null endpoint becomes an
        // empty prefix.
        baseUrl = endpoint ?: ""

        // The !! throws if the application has not been set, and database then stays
        // uninitialised.
        val appContext = AndroidIrisInterface.application!!
        val irisDatabase = FakeIrisDatabase.getInstance(appContext)
        database = ProfilesDatabase(irisDatabase)

        // Runs a closure built from this client and waits for it before returning.
        runBlocking(block = FakeProfileApiClientOnBaseUrlUpdatedClosure(this))
    }
}
