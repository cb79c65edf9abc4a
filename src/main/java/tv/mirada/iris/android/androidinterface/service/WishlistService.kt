package tv.mirada.iris.android.androidinterface.service

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.wishlist.WishlistApiClient
import tv.mirada.iris.android.androidinterface.comms.elements.WishlistError
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.WishlistData
import tv.mirada.iris.android.androidinterface.model.profiles.Profile


/**
 * Keeps an in-memory wishlist mirroring the server, restored from local storage at start-up and
 * refreshed when the WISH_LIST module changes.
 */
class WishlistService(
    executor: BackgroundTasksService,
    apiClient: WishlistApiClient,
    serializer: WishlistDataSerializer
) : Service("WishlistService", 0), DataSourceObserver, UserSessionBasedService,
    WishlistRepository, RetrofitService {

    var updater: DataSourceUpdater<*>? = null
    val executor: MiradaExecutor = executor
    val dataSource: WishlistDataSource = apiClient
    val dataStorageService: Serializer<WishlistData> = serializer
    /**
     * Skips clearing on the first profile change so the wishlist loaded for the starting profile
     * survives.
     */
    var needsProfileSet: Boolean = false

    /**
     * Read from caller threads and written by refreshes, so changes must be seen across threads.
     */
    @Volatile
    var loaded: Boolean = false
    /**
     * Concurrent sets, because background update tasks and callers use them at the same time.
     */
    val wishList: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())
    val pendingItems: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * @see [DataSourceObserver.getObservedKeys]
     */
    override fun getObservedKeys(): Set<String> = setOf("WISH_LIST")

    /**
     * @see [DataSourceObserver.onModulesUpdated]
     */
    override fun onModulesUpdated(updatedModules: Map<String, Module>) {

        val wishlistModule = updatedModules["WISH_LIST"]

        wishlistModule?.let { m ->
            executor.execute { refreshWishlist(m) }
        }
    }

    /**
     * Loads the cached wishlist data into the application
     *
     * @see [Service.loadData]
     */
    override fun loadData() {
        // Missing cache marks the module missing so the poller fetches it.
        val wishlistData = dataStorageService.load(WISHLIST_SERIALIZATION_KEY) as WishlistData?
        if (wishlistData != null) {
            loaded = true
            wishList.addAll(wishlistData.wishlist as List<String>)
        } else {
            updater?.markMissing("WISH_LIST")
        }
    }

    /**
     * @see [WishlistRepository.getWishlistStatus]
     */
    override fun getWishlistStatus(contentId: String): Result<WishlistError, Boolean?> {
        // Before any load, the first status query fetches from the server and blocks until it
        // returns.
        if (!loaded) {
            val result = refreshWishlist(null)
            if (!result.isSuccess)
                return Result(result.error, null)
        }
        return Result(null, wishList.contains(contentId))
    }

    /**
     * @see [WishlistRepository.isPending]
     */
    override fun isPending(contentId: String): Boolean = pendingItems.contains(contentId)


    /**
     * Attaches the data-source updater
     *
     * @param updater the updater to use
     */
    override fun attachPollingService(updater: UnifiedPollingService) {
        this.updater = updater
    }

    /**
     * @see [WishlistRepository.removeFromWishlist]
     */
    override fun removeFromWishlist(contentId: String): Result<WishlistError, List<String>?> {
        // Marked pending before the network call so isPending is true while the call runs;
        // notification 2 lets listeners show that.
        pendingItems.add(contentId)
        notifyListeners(
            ServiceNotification(
                this,
                2
            )
        )
        val result = dataSource.removeWishlistItem(contentId)
        // Cleared whether the call succeeded or failed.
        pendingItems.remove(contentId)
        if (result.isSuccess) {
            // The local set changes only after the server confirms, and notification 1 is sent
            // only when it does.
            wishList.remove(contentId)
            notifyListeners(
                ServiceNotification(
                    this,
                    1
                )
            )
            executor.execute { saveWishlist() }
        }
        // Always sent, so listeners see the pending state end even after a failure.
        notifyListeners(
            ServiceNotification(
                this,
                2
            )
        )
        return result
    }

    /**
     * @inheritDoc
     */
    override fun onProfileChanged(profile: Profile) {
        dataSource.onProfileChanged(profile)
        // The first profile change only sets the flag; every later one clears the cached wishlist.
        if (!needsProfileSet) {
            needsProfileSet = true
        } else {
            clear()
        }
    }

    /**
     * @see [RetrofitService.setEndpoint] for information about this call
     */
    override fun setEndpoint(endpoint: String) {
        dataSource.setEndpoint(endpoint)
    }

    /**
     * @see [WishlistRepository.addToWishlist]
     */
    override fun addToWishlist(contentId: String): Result<WishlistError, List<String>?> {
        pendingItems.add(contentId)
        notifyListeners(
            ServiceNotification(
                this,
                2
            )
        )
        val result = dataSource.addWishlistItem(contentId)
        pendingItems.remove(contentId)
        if (result.isSuccess) {
            wishList.add(contentId)
            notifyListeners(
                ServiceNotification(
                    this,
                    1
                )
            )
            executor.execute { saveWishlist() }
        }
        notifyListeners(
            ServiceNotification(
                this,
                2
            )
        )
        return result
    }

    /**
     * @inheritDoc
     */
    override fun onUserLogin(user: User) {
        dataSource.onUserLogin(user)
    }

    /**
     * @inheritDoc
     */
    override fun onUserSessionRemoved() {
        dataSource.onUserSessionRemoved()
        // Clears after the data source forgets the user so no data from the old session stays.
        clear()
    }

    /**
     * Cleans up cached data
     */
    override fun clear() {
        // Also deletes the stored file and marks the module missing, so the next user starts empty
        // and a reload is triggered.
        wishList.clear()
        pendingItems.clear()
        loaded = false
        updater?.markMissing("WISH_LIST")
        dataStorageService.delete(WISHLIST_SERIALIZATION_KEY)
    }

    /**
     * Stores the current wishlist, so a later start sees the items added or removed since the
     * last refresh.
     */
    fun saveWishlist() {
        dataStorageService.save(WishlistData(wishList.toList()), WISHLIST_SERIALIZATION_KEY)
    }

    /**
     * Refreshes wishlist data
     */
    fun refreshWishlist(module: Module?): Result<WishlistError, List<String>?> {
        val newWishlist = dataSource.fetchWishlist()
        // Any pending marks are dropped on every fetch, even a failed one.
        pendingItems.clear()
        if (newWishlist.isSuccess) {
            loaded = true
            // Success with null data counts as an empty wishlist.
            val tmpset = newWishlist.data ?: emptyList()
            module?.let { updater?.updateModule("WISH_LIST", it) }
            // Saved on every success, even if nothing changed.
            dataStorageService.save(WishlistData(tmpset), WISHLIST_SERIALIZATION_KEY)
            // Listeners are told only when the contents differ. Example: local {a,b} and server
            // [a,b] send nothing; server [a,c] replaces the set and sends 2 then 1.
            if (wishList.size != tmpset.size || !wishList.containsAll(tmpset)) {
                wishList.clear()
                wishList.addAll(tmpset)
                notifyListeners(
                    ServiceNotification(
                        this,
                        2
                    )
                )
                notifyListeners(
                    ServiceNotification(
                        this,
                        1
                    )
                )
            }
        } else {
            updater?.markMissing("WISH_LIST")
        }

        return newWishlist
    }

    /**
     * Wraps the necessary operations of the WishlistAPI
     */
    interface WishlistDataSource : UserSessionBasedService, RetrofitService {

        /**
         * Fetches the wishlist.
         *
         * @return (GENERIC_ERROR, null) in the case of an error, (NO_ERROR, _) with the
         * new wishlist, otherwise.
         */
        fun fetchWishlist(): Result<WishlistError, List<String>?>

        /**
         * Removes a programme from a subscriber wishlist
         *
         * @param contentId The id of the content to remove
         * @return (GENERIC_ERROR, null) in the case of an error, (NO_ERROR, _) with the
         * new wishlist for success.
         */
        fun removeWishlistItem(contentId: String): Result<WishlistError, List<String>?>

        /**
         * Adds a programme to a subscribers wishlist
         *
         * @param contentId The id of the content to add
         * @return (GENERIC_ERROR, null) in the case of an error, (NO_ERROR, _) with the
         * new wishlist for success.
         */
        fun addWishlistItem(contentId: String): Result<WishlistError, List<String>?>
    }

    companion object {
        private const val WISHLIST_SERIALIZATION_KEY = "wishlist.dat"
    }
}
