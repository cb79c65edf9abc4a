/*
 * Keeps the user's content ratings and personal recommendations in memory and mirrors them in a
 * serialized cache under one key. A "UI_DATA" module update launches a block on the service's own
 * scope, and a successful fetch replaces both lists and the cache. Rating changes go to the remote
 * data source first, and the local list and cache are patched only when no error comes back.
 * Ending the user session wipes the cache and both lists and marks "UI_DATA" missing in the
 * attached updater.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.personalrecommendations.PersonalRecommendationsApiClient
import tv.mirada.iris.android.androidinterface.comms.personalrecommendations.PersonalRecommendationsError
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.service.PersonalRecommendationRepository.UserRating
import tv.mirada.iris.android.androidinterface.model.PersonalRecommendation
import tv.mirada.iris.android.androidinterface.model.Rating
import tv.mirada.iris.android.androidinterface.model.Recommendation
import tv.mirada.iris.android.androidinterface.service.serialization.PersonalRecommendationDataSerializer

/**
 * By default, remote calls run on Dispatchers.IO, and module updates are launched in a scope whose
 * SupervisorJob keeps one failed child from cancelling the others.
 */
class PersonalRecommendationService(
    apiClient: PersonalRecommendationsApiClient,
    serializer: PersonalRecommendationDataSerializer,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob()
                + Dispatchers.IO
                + CoroutineName("${PersonalRecommendationService::class.java.simpleName}Coroutine")
    )
) : Service(PersonalRecommendationService::class.java.simpleName, 0),
    PersonalRecommendationRepository,
    DataSourceObserver,
    RetrofitService,
    UserSessionRemovedListener {
    /**
     * Each mutating call returns null on success or the error it hit.
     */
    interface DataSource : RetrofitService {
        suspend fun addRating(id: String, rating: Int): PersonalRecommendationsError?
        suspend fun updateRating(id: String, rating: Int): PersonalRecommendationsError?
        suspend fun fetchRecommendations(): Result<PersonalRecommendationsError, PersonalRecommendation>
        suspend fun clearRating(id: String): PersonalRecommendationsError?
    }

    private val dataSource: DataSource = apiClient

    private val serializer: Serializer<PersonalRecommendation> = serializer

    /**
     * This stays a no-op updater until attachPollingService replaces it; session removal uses it
     * to flag "UI_DATA" as missing.
     */
    internal var updater: DataSourceUpdater<*> = NullDataSourceUpdater<Any>()

    companion object {
        val KEY_PERSONAL_RECOMMENDATIONS =
            "${PersonalRecommendationService::class.java.simpleName}.PersonalRecommendations"
    }

    /**
     * Writers always swap in a whole new list rather than mutating one, so readers on other
     * threads see either the old or the new list.
     */
    @Volatile
    private var ratings: List<Rating> = emptyList()

    @Volatile
    private var recommendations: List<Recommendation> = emptyList()

    /**
     * Returns true only for a successful result with data, and the cache is saved before the
     * in-memory lists are replaced.
     */
    internal suspend fun doRequestRecommendations(): Boolean {
        val result = withContext(dispatcher) {
            dataSource.fetchRecommendations()
        }
        return when {
            // A failed result with no error object returns false without logging.
            !result.isSuccess -> {
                false
            }

            result.error != null -> {
                log("$name doRequestRecommendations ${result.error}")
                false
            }

            result.data != null -> {
                serializer.save(result.data, KEY_PERSONAL_RECOMMENDATIONS)
                recommendations = result.data.recommendations
                ratings = result.data.ratings
                true
            }

            else -> false
        }
    }

    override fun loadFromCache() {
        val data = serializer.load(KEY_PERSONAL_RECOMMENDATIONS)
        // When the cache holds nothing, the current lists are left untouched.
        if (data != null) {
            ratings = data.ratings
            recommendations = data.recommendations
        }
    }

    override fun getObservedKeys(): Set<String> = setOf("UI_DATA")

    override fun onModulesUpdated(updatedModules: Map<String, Module>) {
        val uiDataModule = updatedModules["UI_DATA"]
        if (uiDataModule != null) {
            log("Updating ${uiDataModule.name}")
            // Launched rather than run inline, so this callback returns before the update
            // finishes.
            scope.launch(block = PersonalRecommendationServiceUpdateClosure1x1(this, uiDataModule))
        }
    }

    override suspend fun setUserRating(contentId: String, userRating: UserRating): PersonalRecommendationsError? {
        // The earlier rating decides which remote call is made: add, update or clear.
        val previousRating = ratings.find { it.contentId == contentId }
        var rating = userRating
        val error = when {
            previousRating != null -> {
                // Giving the same rating again clears it
                if (previousRating.rating == userRating) {
                    withContext(dispatcher) {
                        // The cleared rating is kept locally as NONE rather than removed. For
                        // example, an earlier LIKE followed by LIKE again calls clearRating and
                        // stores NONE.
                        rating = UserRating.NONE
                        dataSource.clearRating(contentId)
                    }
                } else {
                    withContext(dispatcher) {
                        dataSource.updateRating(contentId, rating.value)
                    }
                }
            }

            else -> {
                withContext(dispatcher) {
                    dataSource.addRating(contentId, rating.value)
                }
            }
        }
        if (error == null) {
            // The old entry for this content is filtered out before the new one is appended, so
            // each contentId keeps one entry, now at the end of the list.
            ratings = ratings
                .asSequence()
                .filter { it.contentId != contentId }
                .toMutableList()
                .apply {
                    add(Rating(contentId, rating))
                }
            // The cache is rewritten with the current recommendations, so it matches memory after
            // every successful rating.
            serializer.save(
                PersonalRecommendation(
                    ratings,
                    recommendations
                ),
                KEY_PERSONAL_RECOMMENDATIONS
            )
        }

        return error
    }


    override fun getUserRating(contentId: String): UserRating? {
        return ratings.find { it.contentId == contentId }?.rating
    }

    override fun getUserRatingValue(contentId: String): Int? {
        // This reads the score from the recommendations list, not from the user's ratings, and
        // gives null when the content has no recommendation.
        return recommendations.find { it.contentId == contentId }?.score
    }


    override fun onUserSessionRemoved() {
        log("Session removed")
        log("Removing PersonalRecommendations data from cache")
        serializer.delete(KEY_PERSONAL_RECOMMENDATIONS)
        // Marking "UI_DATA" missing only reaches the real polling service if one was attached;
        // otherwise the no-op updater receives it.
        updater.markMissing("UI_DATA")
        ratings = emptyList()
        recommendations = emptyList()
    }

    override fun reset() {
        // A reset does the same wipe as a removed session.
        onUserSessionRemoved()
    }

    override fun attachPollingService(updater: UnifiedPollingService) {
        this.updater = updater
    }

    override fun setEndpoint(baseUrl: String) {
        // The data source stores the endpoint, so it should be set before any remote call.
        dataSource.setEndpoint(baseUrl)
    }
}
