/*
 * Keeps content ratings and highlights in two lists that are mirrored to the key-value cache under
 * one key. requestRecommendations replaces both lists from the backend. addRecommendation picks a
 * request based on whether the item exists and whether its rating is the same object, and it
 * updates items only when the request returns null. onSessionRemoved, which clearCache also runs,
 * wipes the cache, both lists and the UI_DATA registration.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class PersonalRecommendationService private constructor(
    /** Remote API */
    private val api: RemoteControlRepository,
    /** Local cache */
    private val cache: KeyValueStore,
    /** Coroutine scope of the service */
    private val scope: CoroutineScope
) : ServiceBase("PersonalRecommendationService", scope), RecommendationRepository, CacheAware, AuthenticatedRepository, SessionAwareService {

    /**
     * Gives the service its own scope: a SupervisorJob keeps one failed child coroutine from
     * cancelling the rest, and the work runs on Dispatchers.IO.
     */
    constructor(api: RemoteControlRepository, cache: KeyValueStore) : this(
        api,
        cache,
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("PersonalRecommendationService" + "Coroutine"))
    )

    /** IO thread dispatcher */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Receives the module registrations */
    private var updater: ModuleRegistry = EmptyModuleRegistry()

    /** Currently loaded recommended ratings */
    @Volatile
    private var highlights: List<RatingValue> = emptyList()

    @Volatile
    private var items: List<ContentRating> = emptyList()

    /**
     * Fetch current personal recommendations from backend.
     * Data not requested from cache.
     */
    suspend fun requestRecommendations(): Boolean {
        // The request object is the coroutine block run on the IO dispatcher, and its result is
        // cast to ApiResponse.
        val response = withContext(ioDispatcher, FetchRecommendationsRequest(this, null)) as ApiResponse<*>
        if (!response.isSuccessful()) {
            return false
        }
        // A successful response can still carry an error, which is logged and treated as a
        // failure.
        if (response.error != null) {
            logMessage("$name doRequestRecommendations " + response.error)
            return false
        }
        val ratings: Ratings = response.data as Ratings? ?: return false
        cache.put(ratings, "PersonalRecommendationService.PersonalRecommendations")
        highlights = ratings.highlights
        items = ratings.items
        return true
    }

    /**
     * Send a rating to backend and add/update the local recommendations.
     */
    suspend fun addRecommendation(contentId: String?, rating: RatingValue?): RemoteErrorType? {
        // The existing entry is found by id, so a null contentId matches an item whose id is null.
        val existing: ContentRating? = items.find { it.id == contentId }
        // The rating is held in a Ref that the request blocks share, and the local item takes
        // ratingRef.element as it stands after the request.
        val ratingRef = Ref.ObjectRef<RatingValue?>()
        ratingRef.element = rating
        var result: RemoteErrorType? = null
        if (existing != null) {
            //Update rating
            if (existing.rating === rating) {
                // Chosen when the stored rating is the same object; an equal but distinct object
                // goes to the changed-rating request.
                result = withContext(ioDispatcher, SameRatingRequest(contentId, null, ratingRef, this)) as RemoteErrorType?
            } else {
                result = withContext(ioDispatcher, ChangedRatingRequest(contentId, null, ratingRef, this)) as RemoteErrorType?
            }
        } else {
            //Add new rating item
            result = withContext(ioDispatcher, NewRatingRequest(contentId, null, ratingRef, this)) as RemoteErrorType?
        }

        //Update local (cached) recommendations
        if (result == null) {
            // Any entry with this id is dropped and the new one is appended, so an updated item
            // moves to the end: [a, b, c] rated on b becomes [a, c, b].
            val updated = items.asSequence().filterNot { it.id == contentId }.toMutableList()
            updated.add(ContentRating(contentId, ratingRef.element))
            items = updated
            cache.put(Ratings(items, highlights), "PersonalRecommendationService.PersonalRecommendations")
        }
        return result
    }

    /** Modules this service depends on */
    override fun getRequiredModules(): Set<String> {
        return setOf("UI_DATA")
    }

    override fun onModulesUpdated(updatedModules: Map<String, DeviceSettingsModule>) {
        val module = updatedModules["UI_DATA"]
        if (module != null) {
            logMessage("Updating " + module.name)
            // The update task runs on the service's own scope, not the caller's.
            scope.launch(block = ModuleUpdateTask(this, module, null))
        }
    }

    override fun setBaseUrl(baseUrl: String) {
        api.setBaseUrl(baseUrl)
    }

    /**
     * Remove session: clear cache, unsubscribe modules
     */
    override fun onSessionRemoved() {
        logMessage("Session removed")
        logMessage("Removing PersonalRecommendations data from cache")
        cache.remove("PersonalRecommendationService.PersonalRecommendations")
        updater.unregister("UI_DATA")
        items = emptyList()
        highlights = emptyList()
    }

    /**
     * Load current data from cache
     */
    override fun loadFromCache() {
        (cache.get("PersonalRecommendationService.PersonalRecommendations") as Ratings?)?.let {
            items = it.items
            highlights = it.highlights
        }
    }

    override fun clearCache() {
        onSessionRemoved()
    }

    override fun setUpdater(updater: ModuleUpdater) {
        this.updater = updater
    }
}
