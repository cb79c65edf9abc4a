/*
 * Declares the contract for fetching a user's recommendations, returned wrapped in a TaskResult.
 */
package id.cyvobex.network.repository.recommendation

import id.cyvobex.network.models.recommendation.Recommendation
import id.cyvobex.network.utils.TaskResult

interface RecommendationRepository {

    suspend fun getRecommendation(token : String, userID : String) : TaskResult<Recommendation>
}
