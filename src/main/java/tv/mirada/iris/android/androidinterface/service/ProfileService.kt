/*
 * Keeps the user's profile list and active profile id in memory and publishes both through a
 * StateFlow. The data comes from a remote ProfileDataSource and a local Database store. Remote
 * calls run on the IO dispatcher, and a successful result is written to the database before
 * memory, the state flow and service notifications are updated. loadFromCache runs a blocking
 * preload that moves older serialized files into the database and can restore the active profile.
 * After that, polling updates, session removal and explicit calls refresh or clear the data. In
 * the create, delete, select and fetch paths, exceptions become GENERIC_ERROR results instead of
 * being rethrown.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileApiClient
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.android.androidinterface.model.ExternalApp
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.profiles.AvatarCategory
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList
import tv.mirada.iris.database.profiles.ProfilesDatabase
import tv.mirada.iris.domain.OtherAppsProvider

class ProfileService private constructor(
	private val restoreActiveProfile: Boolean,
	private val blockedAppsEnabled: Boolean,
	internal val profileDataSource: ProfileDataSource,
	internal val profilesSerializer: ProfilesSerializer,
	internal val userPreferences: UserPreferencesProvider,
	private val database: Database,
	private val externalAppsProvider: ExternalAppsProvider,
	private val ioDispatcher: CoroutineDispatcher,
	private val serviceScope: CoroutineScope
) : Service("ProfileService", serviceScope),
	ProfileRepository, RetrofitService, UserSessionRemovedListener, DataSourceObserver {

    /**
     * The public constructor fixes the dispatcher to Dispatchers.IO and builds a new supervisor
     * scope, because the primary constructor that accepts them is private.
     */
    constructor(
        restoreActiveProfile: Boolean,
        blockedAppsEnabled: Boolean,
        profileDataSource: ProfileApiClient,
        profilesSerializer: ProfilesSerializerImpl,
        userPreferences: UserPreferencesProvider,
        database: ProfilesDatabase,
        externalAppsProvider: ExternalAppsProvider
    ) : this(
        restoreActiveProfile,
        blockedAppsEnabled,
        profileDataSource,
        profilesSerializer,
        userPreferences,
        database,
        externalAppsProvider,
        Dispatchers.IO,
        createScope()
    )

    /**
     * Supplies the two nullable strings that createInitialProfile passes to the data source.
     */
    interface UserPreferencesProvider {
        fun getUserId(): String?
        fun getUserToken(): String?
    }

    /**
     * Blocking calls that report failure through Result. The service wraps the calls it makes
     * directly in withContext(ioDispatcher) so they stay off the caller's thread.
     */
    interface ProfileDataSource : RetrofitService {
        fun getAvatarCategories(): Result<ProfileError, List<AvatarCategory>>
        fun getProfileList(): Result<ProfileError, ProfileList>
        fun createAdultProfile(name: String, avatarId: String): Result<ProfileError, Profile>
        fun update(profile: Profile): Result<ProfileError, Profile>
        fun skipProfileCreation(audioLanguage: String?, subtitlesLanguage: String?): Result<ProfileError, Profile>
        fun createMinorProfile(parentalRating: Int, name: String, avatarId: String): Result<ProfileError, Profile>
        fun createInitialProfile(
            name: String,
            avatarId: String,
            audioLanguage: String?,
            subtitlesLanguage: String?,
            requiresTransfer: Boolean?
        ): Result<ProfileError, Profile>
        fun delete(profileId: String): Result<ProfileError, Unit>
    }

    /**
     * Holds the full list, LEGACY profiles included. getProfileList hides those profiles from
     * callers, while findProfile searches every entry.
     */
    internal var currentProfileList: ProfileList? = null

    /**
     * Assigned only in setActiveProfileId, which keeps the state flow in step with it.
     */
    internal var currentProfileId: String? = null

    private val otherAppsProvider: OtherAppsProvider? = null

    internal var preloadStarted = false

    /**
     * Both fields stay null until the preload or a fetch sets a list.
     */
    private val mutableState: MutableStateFlow<ProfileRepository.State> = MutableStateFlow(
        ProfileRepository.State(
            activeProfile = null,
            profileList = null
        )
    )

    /**
     * Default updater until attachPollingService replaces it. Every markMissing call in this class
     * goes to whichever updater is current.
     */
    internal var dataSourceUpdater: DataSourceUpdater<*> = NullDataSourceUpdater<Any>()

    override val state: StateFlow<ProfileRepository.State> = mutableState.asStateFlow()

    /**
     * Looks the id up in the current list on each call, so it gives null when the stored id is not
     * in the list.
     */
    override fun getActiveProfile(): Profile? = findProfile(currentProfileId)

    /**
     * Returns a copy without LEGACY profiles; a list of three profiles with one LEGACY gives two.
     * Returns null until a list is loaded or fetched.
     */
    override fun getProfileList(): ProfileList? {
        val profileList = currentProfileList ?: return null
        return profileList.copy(
            profiles = profileList.profiles.filter { it.type != Profile.Type.LEGACY }
        )
    }

    override suspend fun skipProfileCreation(): Result<ProfileError, Profile> {
        return create(ProfileServiceSkipProfileCreationClosure2(this))

    }

    override fun setEndpoint(baseUrl: String) {
        profileDataSource.setEndpoint(baseUrl)
    }

    override suspend fun updateProfile(
        name: String,
        avatarId: String
    ): Result<ProfileError, Profile> {
        return create { profileDataSource.createAdultProfile(name, avatarId) }
    }

    override suspend fun createProfile(name: String, avatarId: String, parentalRating: Int): Result<ProfileError, Profile> {
        return create { profileDataSource.createMinorProfile(parentalRating, name, avatarId) }
    }

    /**
     * The remote delete runs first, and the cache changes only when it succeeds. If the profile is
     * missing from the cache or the store fails, the result is CACHE_ERROR even though the remote
     * delete returned success.
     */
    override suspend fun deleteProfile(profileId: String): Result<ProfileError, Unit> {
        val response = try {
            withContext(ioDispatcher) { profileDataSource.delete(profileId) }
        } catch (e: Throwable) {
            return createErrorResult(e)
        }

        return try {
            return if (response.isSuccess) {
                if (!deleteProfileFromCache(profileId)) {
                    return Result(ProfileError.CACHE_ERROR, null)
                }
                response
            } else {
                response
            }
        } catch (e: Throwable) {
            createErrorResult<Unit>(e)
        }
    }

    /**
     * Unlike the other remote calls here, exceptions from this call are not caught.
     */
    override suspend fun fetchProfiles() =
        withContext(ioDispatcher) { profileDataSource.getAvatarCategories() }

    /**
     * Returns at once; the work runs later on serviceScope.
     */
    fun sessionRemoved() {
        serviceScope.launch(block = ProfileServiceSessionRemovedClosure(this))
    }

    override fun onUserSessionRemoved() {
        sessionRemoved()
    }

    /**
     * Updates without the USER_PROFILE key are ignored, and a matching module is handled
     * asynchronously on serviceScope.
     */
    override fun onModulesUpdated(updatedModules: Map<String, Module>) {
        val module = updatedModules[USER_PROFILE] ?: return
        log("Updating ${module.name}")
        serviceScope.launch(block = ProfileServiceUpdateClosure3(this, module))
    }

    /**
     * Fire-and-forget refresh; the Result is discarded, and only the cache and state changes
     * inside fetchProfileList take effect.
     */
    fun checkProfiles() {
        serviceScope.launch { fetchProfileList() }
    }

    /**
     * Blocks the calling thread until the preload closure completes.
     */
    override fun loadFromCache() {
        preloadStarted = true
        runBlocking(block = ProfileServiceSyncDataPreloadClosure(this))
    }

    /**
     * Selecting the id that is already active returns success without touching the store. This
     * includes null while no profile is active, which returns Result(null, null). A non-null id
     * must be in the current list, and null clears the active profile in the database and in
     * memory.
     */
    override suspend fun selectProfile(profileId: String?): Result<ProfileError, Profile> {
        val activeProfile = getActiveProfile()
        if (activeProfile?.id == profileId) return Result(null, activeProfile)

        return if (profileId != null) {
            val profile = findProfile(profileId)
                ?: return Result(ProfileError.NOT_FOUND, null)

             // The id becomes active in memory only after the database stores it.
             if (storeActiveProfileToCache(profileId)) {
                 Result(null, profile)
            } else {
                Result(ProfileError.CACHE_ERROR, null)
             }
        } else {
            invalidateActiveProfileCache()
            Result(null, null)
        }
    }

    /**
     * A cached list is returned LEGACY-filtered, while a fetched list is returned as the data
     * source sent it.
     */
    override suspend fun restoreState(): Result<ProfileError, ProfileList> {
        val existingProfileList = getProfileList()
        return if (existingProfileList != null) Result(null, existingProfileList) else fetchProfileList()
    }

    override suspend fun selectProfile(profile: Profile): Result<ProfileError, Profile> {
        val response = try {
            withContext(ioDispatcher, ProfileServiceUpdateClosure2(this, profile))
        } catch (e: Throwable) {
            return createErrorResult(e)
        }

        return try {
            // On CONFLICT the list is fetched again so the cache follows the source, but the
            // CONFLICT result is still what the caller gets.
            if (response.error == ProfileError.CONFLICT) {
                fetchProfileList()
            }

            if (response.isSuccess) {
                // A success replaces the profile with the same id in the cache; if no cached
                // profile has that id, the result is CACHE_ERROR.
                if (!updateCachedProfile(response.data!!)) {
                    return Result(ProfileError.CACHE_ERROR, null)
                }
                response
            } else {
                response
            }
        } catch (e: Throwable) {
            createErrorResult<Profile>(e)
        }
    }

    /**
     * A successful fetch replaces the whole cached list. Through storeProfilesToCache it can also
     * clear an active profile that is no longer listed.
     */
    override suspend fun fetchProfileList(): Result<ProfileError, ProfileList> {
        val response = try {
            withContext(ioDispatcher) { profileDataSource.getProfileList() }
        } catch (e: Throwable) {
            e.printStackTrace()
            return createErrorResult(e)
        }

        return try {
            if (response.isSuccess) {
                if (!storeProfilesToCache(response.data!!)) {
                    return Result(ProfileError.CACHE_ERROR, null)
                }
                response
            } else {
                response
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            createErrorResult<ProfileList>(e)
        }
    }

    override suspend fun createInitialProfile(
        name: String,
        avatarId: String,
        requiresTransfer: Boolean?
    ): Result<ProfileError, Profile> {
        // After a successful create, the list is fetched again. The fetch result is ignored, so
        // the caller gets the create result even when the refresh fails.
        // The new profile takes the user's preferred audio and subtitles languages.
        val result = create {
            profileDataSource.createInitialProfile(
                name, avatarId, userPreferences.getUserId(), userPreferences.getUserToken(), requiresTransfer
            )
        }
        if (!result.isSuccess) {
            return result
        }
        fetchProfileList()
        return result
    }

    /**
     * The single key this observer handles, the same one onModulesUpdated filters on.
     */
    override fun getObservedKeys(): Set<String> {
        return setOf(USER_PROFILE)
    }

    override fun attachPollingService(updater: UnifiedPollingService) {
        this.dataSourceUpdater = updater
    }

    /**
     * The list must be set before loadActiveProfileId runs, because that method looks the stored
     * id up in currentProfileList.
     */
    internal suspend fun syncDataPreloadAsync() {
        profilesSerializer.delete("avatars_data.dat")
        var profileList = database.loadProfileListFromStore()
        if (profileList == null) {
            // Fall back to the serialized list and move it into the database
            profileList = withContext(ioDispatcher) { profilesSerializer.load("profiles_data.dat") }
            if (profileList != null) {
                database.storeProfiles(profileList)
                profilesSerializer.delete("profiles_data.dat")
            }
        }
        updateProfileList(profileList)
        if (restoreActiveProfile) {
            loadActiveProfileId()
        }
        // Deleted on every preload, whether or not restoreActiveProfile is set.
        profilesSerializer.delete("profiles_active.dat")
        // With no active profile, the stored active id is cleared. This happens, for example, when
        // the stored profile requires a PIN, is no longer in the list, or restoring is turned off.
        if (currentProfileId == null) {
            database.clearActiveProfile()
        }
        // With no list from either source, the profiles store is cleared and the module is marked
        // missing on the updater.
        if (currentProfileList == null) {
            database.clearProfiles()
            dataSourceUpdater.markMissing(USER_PROFILE)
        }
        // A notification with code 100 is attached when the preload ends without an active
        // profile.
        if (currentProfileId == null) {
            attachNotification(ServiceNotification(this, 100))
        }
    }

    /**
     * The active id is cleared before the list, so observers see no active profile before the list
     * becomes null.
     */
    internal suspend fun invalidateProfilesCache() {
        invalidateActiveProfileCache()
        database.clearProfiles()
        dataSourceUpdater.markMissing(USER_PROFILE)
        updateProfileList(null)
    }

    private suspend fun loadActiveProfileId() {
        // Fall back to the serializer's stored id when the database has none
        val activeProfileId = database.loadActiveProfileIdFromStore()
            ?.takeIf { it.isNotEmpty() }
            ?: profilesSerializer.activeProfileFileName
                ?.also { activeProfileFileName ->
                    database.storeActiveProfile(activeProfileId = activeProfileFileName)
                }

        // An empty id from the database counts as none. A profile that requires a PIN is found but
        // not made active.
        findProfile(activeProfileId)?.let { profile ->
            if (!profile.isPinRequired) {
                setActiveProfileId(profile.id)
            }
        }
    }

    private suspend fun invalidateActiveProfileCache() {
        database.clearActiveProfile()
        setActiveProfileId(null)
    }

    /**
     * The id becomes active in memory only when the database store reports success.
     */
    private suspend fun storeActiveProfileToCache(activeProfileId: String): Boolean {
        return database.storeActiveProfile(activeProfileId).also { success ->
            if (success) {
                setActiveProfileId(activeProfileId)
            }
        }
    }

    /**
     * Returns null for a null id or when no list is loaded.
     */
    override fun findProfile(profileId: String?): Profile? {
        return profileId?.let { id -> currentProfileList?.profiles?.find { it.id == id } }
    }

    /**
     * The state's activeProfile is recomputed from the list, so an id that is not in the list
     * publishes null even though currentProfileId keeps it. Notification 100 is attached only when
     * the id actually changes.
     */
    private fun setActiveProfileId(profileId: String?) {
        val previousProfileId = currentProfileId
        currentProfileId = profileId
        mutableState.value = state.value.copy(activeProfile = profileId?.let { getActiveProfile() })

        if (previousProfileId != profileId) {
            attachNotification(ServiceNotification(this, 100))
        }
    }

    /**
     * Notification 111 is attached on every call, even when the list is the same. Notification 112
     * is added only when the list goes from having profiles to empty or null; two profiles
     * followed by null gives both 111 and 112.
     */
    private fun updateProfileList(profileList: ProfileList?) {
        val previousProfileList = currentProfileList
        currentProfileList = profileList
        mutableState.value = state.value.copy(profileList = profileList)

        attachNotification(ServiceNotification(this, 111))

        val hadProfiles = !previousProfileList?.profiles.isNullOrEmpty()
        val hasProfiles = !currentProfileList?.profiles.isNullOrEmpty()

        if (hadProfiles && !hasProfiles){
            attachNotification(ServiceNotification(this, 112))

        }
    }

    /**
     * Memory and notifications change only after the database store succeeds. If the active
     * profile has vanished, it is cleared, and notification 110 is attached only when the new list
     * still has profiles.
     */
    private suspend fun storeProfilesToCache(profileList: ProfileList): Boolean {
        return database.storeProfiles(profileList)
            .also { success ->
                if (success) {
                    updateProfileList(profileList)
                    currentProfileId?.let {
                        if (findProfile(it) == null) {
                            invalidateActiveProfileCache()
                            if (profileList.profiles.isNotEmpty()) {
                                attachNotification(ServiceNotification(this, 110))
                            }
                        }
                    } 
                    if(AndroidIrisInterface.appBlockingSupported && blockedAppsEnabled){
                        changeBlockedApps()
                    }
                }
            }
    }

     /**
      * Fills blockedApps only for profiles that have none yet: MINOR profiles, and HOSPITALITY
      * profiles with parental control on. Each updated profile goes through
      * selectProfile(Profile), which on success stores the list and calls this method again. The
      * updated profile now has a non-null blockedApps, so it is filtered out on the next pass.
      */
     suspend fun changeBlockedApps() {
        val profiles = currentProfileList?.profiles ?: return

        val freshProfiles = profiles.filter {
            (it.type == Profile.Type.MINOR && it.blockedApps == null) || (it.type == Profile.Type.HOSPITALITY && it.isParentalControlEnabled && it.blockedApps == null )
        }
        if (freshProfiles.isEmpty()) return


        val extApps = externalAppsProvider.getExternalApps()
        var systemApps: List<String> = ArrayList()
        freshProfiles.forEach { profile ->
            // Each profile's blocked list is built from the apps gathered for it alone.
            val newBlockedApps = mutableListOf<ExternalApp>()
            // Throws if the rating list provider is unset, and the next line needs at least two
            // ratings in the list.
            val parentalRatings = AndroidIrisInterface.parentalRatingListProvider!!.getParentalRatingList().ratings

            // True when the profile's rating equals the ordinal of the first or second rating. If
            // those ordinals are 0 and 1, a profile rating of 1 gives true and 3 gives false.
            val isDefaultApp =  (profile.parentalRating != parentalRatings[0].ordinal && profile.parentalRating != parentalRatings[1].ordinal).not()

            if (isDefaultApp) {
                // otherAppsProvider is declared null and never assigned here, so no system apps
                // are added then.
                systemApps = (otherAppsProvider?.getOtherApps() as List<String>?) ?: emptyList()
            }

            // When fetching the external apps fails, no apps are gathered, and the profile gets an
            // empty blocked list rather than null.
            if (extApps.isSuccess) {

                val list = extApps.data!!

                if (list.isNotEmpty()) {
                    newBlockedApps.addAll(
                        if(isDefaultApp){
                            list.toList()
                        }else{
                            // For other profiles only rated apps are considered, so an unrated app
                            // is never blocked for them.
                            list.toMutableList().filter{it.parentalRating != null}
                        }
                    )

                    // Add the other apps that are missing from the external apps
                    systemApps.forEach {
                        if (!list.any { extApp -> extApp.packageId == it }) newBlockedApps.add(ExternalApp(it, null))
                    }
                }

            }

            val blockedApps = mutableListOf<String>()
            newBlockedApps.forEach {
                val appRating = it.parentalRating
                // An app is blocked when it is unrated or rated above the profile. With a profile
                // rating of 12, an app rated 16 is blocked, one rated 12 is allowed, and an
                // unrated one is blocked. The profile's rating must be non-null here.
                if (appRating == null || appRating > profile.parentalRating!!) {
                    blockedApps.add(
                        it.packageId
                    )
                }
            }
            
            // isParentalControlEnabled is replaced with isDefaultApp, whatever the profile had
            // before.
            val updatedProfile = profile.copy(
                blockedApps = blockedApps,
                isParentalControlEnabled = isDefaultApp
            )

            selectProfile(updatedProfile)
           

        }

    }

    /**
     * Replaces the profile in place by id, so the list keeps its order. With no list or an unknown
     * id, it returns false without writing to the database.
     */
    private suspend fun updateCachedProfile(profile: Profile): Boolean {
        val profileList = currentProfileList ?: return false
        val profiles = profileList.profiles.toMutableList()

        val index = profiles.indexOfFirst { it.id == profile.id }

        if (index >= 0) {
            profiles[index] = profile
        } else {
            return false
        }

        val updatedProfileList = profileList.copy(profiles = profiles)

        return storeProfilesToCache(updatedProfileList)
    }

    /**
     * Appends the profile at the end without checking whether its id is already in the list, and
     * returns false when no list is loaded.
     */
    private suspend fun addProfileToCache(profile: Profile): Boolean {
        var profiles = currentProfileList ?: return false

        profiles = profiles.copy(
            profiles = buildList {
                addAll(profiles.profiles)
                add(profile)
            }
        )

        return storeProfilesToCache(profiles)
    }

    /**
     * Removes the first profile with a matching id. With no list or an unknown id, it returns
     * false without writing to the database.
     */
    private suspend fun deleteProfileFromCache(profileId: String): Boolean {
        val profiles = currentProfileList ?: return false
        val remainingProfiles = profiles.profiles.toMutableList()

        val index = remainingProfiles.indexOfFirst { it.id == profileId }
        if (index >= 0) {
            remainingProfiles.removeAt(index)
        } else {
            return false
        }

        val updatedProfileList = profiles.copy(profiles = remainingProfiles)

        return storeProfilesToCache(updatedProfileList)
    }

    /**
     * Shared by the profile-creating calls. It runs the blocking call on ioDispatcher and appends
     * a successful profile to the cache. A cache failure becomes CACHE_ERROR and a thrown
     * exception becomes GENERIC_ERROR.
     */
    private suspend fun create(function: () -> Result<ProfileError, Profile>): Result<ProfileError, Profile> {
        val response = try {
            withContext(ioDispatcher) { function() }
        } catch (e: Throwable) {
            return createErrorResult(e)
        }

        return try {
            if (response.isSuccess) {
                if (!addProfileToCache(response.data!!)) {
                    return Result(ProfileError.CACHE_ERROR, null)
                }
                response
            } else {
                response
            }
        } catch (e: Throwable) {
            createErrorResult<Profile>(e)
        }
    }

    /**
     * Wraps the throwable in a GENERIC_ERROR result with null data.
     */
    private fun <T> createErrorResult(e: Throwable): Result<ProfileError, T> {
        return Result(-1, (-1).toShort(), ProfileError.GENERIC_ERROR, null, e)
    }



    /**
     * The store and clear calls report success as a Boolean, and the service treats false as a
     * cache failure instead of expecting an exception.
     */
    interface Database {
        suspend fun clearActiveProfile(): Boolean
        suspend fun clearProfiles(): Boolean
        suspend fun loadActiveProfileIdFromStore(): String?
        suspend fun loadProfileListFromStore(): ProfileList?
        suspend fun storeActiveProfile(activeProfileId: String): Boolean
        suspend fun storeProfiles(profileList: ProfileList): Boolean
    }

    companion object {

        private const val USER_PROFILE = "USER_PROFILE"

        /**
         * SupervisorJob keeps one failed launch, such as a refresh, from cancelling the scope and
         * the launches that follow.
         */
        private fun createScope(): CoroutineScope {
            val dispatcher = Dispatchers.IO

            return CoroutineScope(
                SupervisorJob() +
                        dispatcher +
                        CoroutineName("ProfileServiceCoroutine")
            )
        }
    }
}
