/*
 * Keeps a profile page in memory alongside a persistent store, and tracks which profile is
 * selected. Both are published together through profileState. API calls run on the IO context. On
 * success, the changed list is rebuilt from the cached page and passed to saveProfiles, which
 * persists first, then updates memory, fires change events, drops a selection whose profile
 * vanished and may resync minor profiles. Startup goes through reloadAllData, which migrates older
 * file-based data; resetProfiles clears store, selection and memory.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.service.ExternalAppsProvider
import tv.mirada.iris.android.androidinterface.service.ProfileRepository
import tv.mirada.iris.domain.profile.ProfileStorage
import tv.mirada.iris.android.androidinterface.comms.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/** Service for managing user profiles and sessions */
class UserProfileService private constructor(
    private val forceRefresh: Boolean,
    private val notifyEnabled: Boolean,
    private val apiClient: ApiClient,
    private val profileStorage: ProfileStorage,
    private val eventBus: Alignments,
    private val dataSource: ProfileStore,
    private val externalAppsProvider: ExternalAppsProvider,
    private val ioContext: CoroutineDispatcher,
    private val scope: CoroutineScope,
) :
    ServiceBase("ProfileService", scope),
    ProfileRepository,
    ApiService,
    DownloadSession,
    CacheAware {

    /**
     * Defaults to Dispatchers.IO and a scope built on a SupervisorJob, so one failing launched job
     * does not cancel the others.
     */
    constructor(
        forceRefresh: Boolean,
        notifyEnabled: Boolean,
        apiClient: ApiClient,
        profileStorage: ProfileStorage,
        eventBus: Alignments,
        dataSource: ProfileStore,
        externalAppsProvider: ExternalAppsProvider,
    ) : this(
        forceRefresh,
        notifyEnabled,
        apiClient,
        profileStorage,
        eventBus,
        dataSource,
        externalAppsProvider,
        Dispatchers.IO,
        createProfileCacheScope(Dispatchers.IO),
    )

    /**
     * Holds the page and the active profile as one value; both stay null until reloadAllData loads
     * data.
     */
    private val profileState = MutableStateFlow(ProfileState(null, null))
    /**
     * Replaced through setUpdater; told that the module is loaded whenever the cache ends up
     * empty.
     */
    private var updater: Updater = ModuleUpdater()

    val sessionState: StateFlow2<ProfileState> = StateFlow2(profileState)

    /**
     * Full page, legacy profiles included, because getPages filters them out on read; null means
     * nothing is loaded.
     */
    private var profileData: Page? = null
    /**
     * Changed only by selectProfile; getSession resolves it against profileData, so an id with no
     * matching profile yields null.
     */
    private var selectedProfileId: String? = null

    companion object {
        private fun createProfileCacheScope(dispatcher: CoroutineDispatcher): CoroutineScope {
            val name = "ProfileService" + "Coroutine"
            return CoroutineScope(
                SupervisorJob()
                    .plus(dispatcher)
                    .plus(CoroutineName(name))
            )
        }

        /** True if the data contains at least one profile that is not a legacy one. */
        @JvmStatic
        fun hasNonLegacyProfiles(data: Page?): Boolean =
            data?.profiles?.any { it.ageGroup != AgeGroup.LEGACY } == true
    }

    /**
     * Blocks the calling thread until resetProfiles finishes, so store and state are cleared
     * before this returns.
     */
    override fun markStopped() {
        stopRequested = true
        runBlocking { resetProfiles() }
    }

    /**
     * Same key that onModulesUpdated looks up and that is reported to the updater.
     */
    override fun getStorageKeys(): Set<String> = setOf("USER_PROFILE")

    override fun setBaseUrl(baseUrl: String) {
        apiClient.setBaseUrl(baseUrl)
    }

    override fun setUpdater(updater: ServiceUpdater) {
        this.updater = updater
    }

    /**
     * Returns at once; callers cannot await the reload.
     */
    override fun startSync() {
        scope.launch { reloadAllData() }
    }

    override fun clearSession() {
        scope.launch { resetProfiles() }
    }

    override fun onModulesUpdated(updatedModules: Map<String, ModuleInfo>) {
        // Updates for any other module are ignored.
        val moduleInfo = updatedModules["USER_PROFILE"] ?: return
        logMessage("Updating ${moduleInfo.version}")
        scope.launch { refresh() }
    }

    override fun clearCache() {
        clearSession()
    }

    // ====================
    // Cache operations
    // ====================

    override suspend fun fetchConfig(): Result<Page> {
        // Any cached page, even one left empty after filtering, is returned without a network
        // call; only a null cache triggers refresh.
        val pages = getPages()
        return if (pages != null) Result(null, pages) else refresh()
    }

    override suspend fun refresh(): Result<Page> {
        return try {
            val result = withContext(ioContext) { apiClient.getProfiles() }
            // A failed call returns unchanged and leaves the cache untouched.
            if (!result.isSuccess()) return result
            // The server may have succeeded even when this returns CACHE_ERROR, because the local
            // write failed.
            if (!saveProfiles(result.data!!)) Result(ErrorKind.CACHE_ERROR, null) else result
        } catch (e: Throwable) {
            // Every throwable, cancellation included, becomes a generic error result instead of
            // propagating.
            e.printStackTrace()
            errorResult(e)
        }
    }

    /**
     * Reads the store directly, bypassing the in-memory page.
     */
    override suspend fun fetchItems(): Page? =
        withContext(ioContext) { dataSource.loadProfiles() }

    override suspend fun submitRequest(): Result<ParentalStatus> =
        fetchWithRetry { apiClient.createDefaultProfile() }

    // ====================
    // API operations
    // ====================

    override suspend fun postData(name: String, avatarId: String): Result<ParentalStatus> =
        fetchWithRetry { apiClient.createProfile(name, avatarId) }

    override suspend fun fetchByName(profileId: String): Result<Unit> {
        return try {
            val result = withContext(ioContext) { apiClient.deleteProfile(profileId) }
            if (!result.isSuccess()) return result
            // removeProfile returns null when nothing is cached or the id is absent; the !! then
            // throws and the catch turns that into a generic error.
            if (!removeProfile(profileId)!!) Result(ErrorKind.CACHE_ERROR, null) else result
        } catch (e: Throwable) {
            errorResult(e)
        }
    }

    /**
     * Example: with "a" selected, asking for "a" returns it with no store write. Asking for null
     * with nothing selected also returns early, because null equals null. An unknown id gives
     * NOT_FOUND, and a null id with a selection clears it.
     */
    override suspend fun fetchByKey(profileId: String?): Result<ParentalStatus> {
        val currentProfile = getSession()
        if (currentProfile?.id == profileId) return Result(null, currentProfile)
        if (profileId != null) {
            val profile = fetchProfile(profileId) ?: return Result(ErrorKind.NOT_FOUND, null)
            return if (activateProfile(profileId)) {
                Result(null, profile)
            } else {
                Result(ErrorKind.CACHE_ERROR, null)
            }
        }
        clearSelection()
        return Result(null, null)
    }

    override suspend fun fetchPage(name: String, avatarId: String, rating: Int): Result<ParentalStatus> =
        fetchWithRetry { apiClient.createProfile(name, avatarId, rating) }

    override suspend fun updateAccount(
        name: String,
        avatarId: String,
        kidsMode: Boolean?
    ): Result<ParentalStatus> {
        val result = fetchWithRetry { apiClient.createProfile(name, avatarId, kidsMode) }
        if (!result.isSuccess()) return result
        // Reloads the whole list from the server after the local add; the reload's own result is
        // ignored.
        refresh()
        return result
    }

    override suspend fun sendMessage(clientInfo: ParentalStatus): Result<ParentalStatus> {
        return try {
            val result = withContext(ioContext) { apiClient.updateProfile(clientInfo) }
            // On CONFLICT the list is reloaded from the server before the error is returned.
            if (result.error == ErrorKind.CONFLICT) refresh()
            if (!result.isSuccess()) return result
            val profile = result.data!!
            if (!replaceProfile(profile)!!) Result(ErrorKind.CACHE_ERROR, null) else result
        } catch (e: Throwable) {
            errorResult(e)
        }
    }

    // ====================
    // Public methods
    // ====================

    override fun getSession(): ParentalStatus? = fetchProfile(selectedProfileId)

    /**
     * Linear scan by id over the full page, legacy profiles included.
     */
    override fun fetchProfile(key: String?): ParentalStatus? {
        if (key == null) return null
        val data = profileData?.profiles ?: return null
        return data.firstOrNull { it.id == key }
    }

    /**
     * Picks profiles lacking allowedApps that are MINOR, or HOSPITALITY and restricted, and
     * fetches the app list once. It then writes each profile back with a built list. Because
     * saveProfiles can call this again, profiles already written now have non-null allowedApps and
     * no longer match.
     */
    suspend fun syncMinorProfiles() {
        val minorProfiles =
            profileData?.profiles?.filter {
                (it.ageGroup == AgeGroup.MINOR && it.allowedApps == null) ||
                        (it.ageGroup == AgeGroup.HOSPITALITY && it.restricted && it.allowedApps == null)
            } ?: return

        if (minorProfiles.isEmpty()) return

        val avatarsResult = externalAppsProvider.fetchApps()
        val unlockedAvatars = ArrayList<String>()
        val profileAvatars = ArrayList<AvatarItem>()

        for (profile in minorProfiles) {
            profileAvatars.clear()
            // Read for every profile; needs at least two rating entries or the indexing throws.
            val ratings = AppContext.parentalRatingProvider.getConfig().ratings
            val minAgeRating = ratings[0].value
            val maxAgeRating = ratings[1].value
            // Example: if the first two rating values are 6 and 9, a profile rated 9 counts as
            // minor-rated.
            val isMinorRating = profile.ageRating == minAgeRating || profile.ageRating == maxAgeRating
            if (avatarsResult.isSuccess()) {
                val avatars = avatarsResult.data!!
                if (avatars.isNotEmpty()) {
                    val withMinAgeRequirement =
                        if (!isMinorRating) avatars.filter { it.rating != null } else avatars
                    profileAvatars.addAll(withMinAgeRequirement)
                    for (id in unlockedAvatars) {
                        if (avatars.firstOrNull { it.id == id } == null) {
                            profileAvatars.add(AvatarItem(id, null))
                        }
                    }
                }
            }
            val avatarOptions = ArrayList<AvatarOption>()
            for (item in profileAvatars) {
                // Example: for a profile rated 12, an item rated 12 is skipped, while one rated 16
                // or unrated is kept; a null profile rating throws here.
                val requiredAge = item.rating
                // items rated at or below the profile's rating are left out
                if (requiredAge != null && requiredAge <= profile.ageRating!!) continue
                // Only the item id is carried into the option.
                avatarOptions.add(AvatarOption(null, null, null, null, item.id, null))
            }
            val updatedProfile =
                profile.copy(
                    lowRating = isMinorRating,
                    allowedApps = avatarOptions
                )
            // Each profile is sent on its own; a failed result is not checked and does not stop
            // the loop.
            sendMessage(updatedProfile)
        }
    }

    /**
     * Keeps the page metadata; null when nothing is cached or the id is absent, otherwise the
     * outcome of saveProfiles.
     */
    suspend fun replaceProfile(profile: ParentalStatus): Boolean? {
        val data = profileData ?: return null
        val currentData = data.profiles.toMutableList()
        val idx = currentData.indexOfFirst { it.id == profile.id }
        if (idx < 0) return null
        currentData[idx] = profile
        return saveProfiles(Page(currentData, data.metadata))
    }

    /**
     * Removes only the first matching entry.
     */
    suspend fun removeProfile(profileKey: String): Boolean? {
        val data = profileData ?: return null
        val currentData = data.profiles.toMutableList()
        val idx = currentData.indexOfFirst { it.id == profileKey }
        if (idx < 0) return null
        currentData.removeAt(idx)
        return saveProfiles(Page(currentData, data.metadata))
    }

    /**
     * Appends without checking for an existing profile with the same id.
     */
    suspend fun addProfile(profile: ParentalStatus): Boolean? {
        return (profileData ?: return null).let {
            val newData = it.profiles.toMutableList()
            newData.add(profile)
            saveProfiles(Page(newData, it.metadata))
        }
    }

    /**
     * Persists first, so a failed store write leaves memory and listeners untouched.
     */
    suspend fun saveProfiles(profiles: Page): Boolean {
        val saved = dataSource.storeProfiles(profiles)
        if (!saved) return saved
        // Captured before replacement so the loss of the last non-legacy profile can be detected.
        val oldData = profileData
        replaceProfiles(profiles)
        if (hasNonLegacyProfiles(oldData) && !hasNonLegacyProfiles(profiles)) {
            notifyListeners(ChangeEvent(112, 14, this))
        }
        // A selection whose profile disappeared is cleared; the extra event fires only if some
        // profiles remain.
        val selectedKey = selectedProfileId
        if (selectedKey != null && fetchProfile(selectedKey) == null) {
            clearSelection()
            if (profiles.profiles.isNotEmpty()) {
                notifyListeners(ChangeEvent(110, 14, this))
            }
        }
        // The minor-profile resync needs both the global parental-control flag and notifyEnabled.
        if (AppContext.isParentalControlEnabled && notifyEnabled) {
            syncMinorProfiles()
        }
        return saved
    }

    suspend fun activateProfile(profileKey: String): Boolean {
        val result = dataSource.saveActiveProfileId(profileKey)
        // The in-memory selection changes only after the id is stored.
        if (result) selectProfile(profileKey)
        return result
    }

    suspend fun clearSelection() {
        dataSource.clearActiveProfile()
        selectProfile(null)
    }

    /**
     * Carries the previous state's active profile object over unchanged rather than resolving it
     * again against the new page.
     */
    fun replaceProfiles(data: Page?) {
        profileData = data
        val previousState = sessionState.value
        profileState.value = ProfileState(data, previousState.activeProfile)
        notifyListeners(ChangeEvent(111, 14, this))
    }

    suspend fun reloadAllData() {
        // Removed on every reload, whatever else is found.
        profileStorage.deleteFile("avatars_data.dat")
        var data = dataSource.loadProfiles()
        if (data == null) {
            // fall back to the older file-based storage and migrate it
            data = withContext(ioContext) { profileStorage.files.read("profiles_data.dat") as? Page }
            if (data != null) {
                // The store's return value is not checked before the old file is deleted.
                dataSource.storeProfiles(data)
                profileStorage.deleteFile("profiles_data.dat")
            }
        }
        replaceProfiles(data)
        // The saved active profile is restored only when forceRefresh is set.
        if (forceRefresh) {
            restoreActiveProfile()
        }
        // Deleted after restoreActiveProfile had its chance to read it as a fallback; running this
        // first would lose that value.
        profileStorage.deleteFile("profiles_active.dat")
        if (selectedProfileId == null) {
            dataSource.clearActiveProfile()
        }
        // With no data at all, the store is cleared and the module is still reported as loaded.
        if (profileData == null) {
            dataSource.clearProfiles()
            updater.moduleLoaded("USER_PROFILE")
        }
        if (selectedProfileId == null) {
            notifyListeners(ChangeEvent(100, 14, this))
        }
    }

    /**
     * Tries the store first and falls back to the old file, copying a found id into the store.
     * That id is saved even when no profile matches it or the profile is locked. A locked profile
     * is never selected.
     */
    suspend fun restoreActiveProfile() {
        var storedKey = dataSource.getActiveProfileId()
        if (storedKey.isNullOrEmpty()) {
            storedKey = profileStorage.files.read("profiles_active.dat") as? String
            if (storedKey != null) {
                dataSource.saveActiveProfileId(storedKey)
            }
        }
        val profile = fetchProfile(storedKey)
        if (profile != null && !profile.locked) selectProfile(profile.id)
    }

    /**
     * Builds a new filtered Page on each call; the cached page is not modified.
     */
    override fun getPages(): Page? {
        val r = profileData ?: return null
        val filtered = r.profiles.filter { it.ageGroup != AgeGroup.LEGACY }
        return Page(filtered, r.metadata)
    }

    /**
     * The id is set before the state is rebuilt, so getSession sees the new id. Re-selecting the
     * same id refreshes the state but fires no event.
     */
    fun selectProfile(profileKey: String?) {
        val previousKey = selectedProfileId
        selectedProfileId = profileKey
        val previousState = sessionState.value
        profileState.value =
            ProfileState(previousState.profiles, if (profileKey != null) getSession() else null)
        if (previousKey != profileKey) {
            notifyListeners(ChangeEvent(100, 14, this))
        }
    }

    /**
     * Runs the block once on the IO context. It appends the returned profile locally; with no
     * cached page addProfile yields null, the !! throws, and the caller gets a generic error.
     */
    suspend fun fetchWithRetry(block: suspend () -> Result<ParentalStatus>): Result<ParentalStatus> {
        return try {
            val result = withContext(ioContext) { block() }
            if (!result.isSuccess()) return result
            val profile = result.data!!
            if (!addProfile(profile)!!) Result(ErrorKind.CACHE_ERROR, null) else result
        } catch (e: Throwable) {
            errorResult(e)
        }
    }

    /**
     * Selection is cleared before the list, so its event fires while the old page is still
     * published.
     */
    suspend fun resetProfiles() {
        clearSelection()
        dataSource.clearProfiles()
        updater.moduleLoaded("USER_PROFILE")
        replaceProfiles(null)
    }

    /**
     * Uses fixed -1 codes with GENERIC_ERROR and keeps the throwable on the result.
     */
    fun <T> errorResult(e: Throwable): Result<T> =
        Result(-1, (-1).toShort(), ErrorKind.GENERIC_ERROR, null, e)
}
