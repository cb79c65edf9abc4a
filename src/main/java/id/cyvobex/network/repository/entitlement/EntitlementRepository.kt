/*
 * Declares two suspend lookups that fetch player data for an id with a token and isChecking flag;
 * the second also sends isContent.
 */
package id.cyvobex.network.repository.entitlement

import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.utils.TaskResult

interface EntitlementRepository {
    suspend fun getPlayerContentCore(
        token: String,
        id: String,
        isChecking: Int
    ): TaskResult<Player?>

    suspend fun getPlayerContentID(
        token: String,
        id: String,
        isChecking: Int,
        isContent: String
    ): TaskResult<Player?>
}
