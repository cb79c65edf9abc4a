/*
 * Declares channel data access: two token-based network fetches returning TaskResult, and two
 * database reads returning nullable values.
 */
package id.cyvobex.network.repository.channel

import id.cyvobex.network.models.homepage.UpcomingChannel
import id.cyvobex.network.models.recommendation.TVChannel
import id.cyvobex.network.utils.TaskResult

interface ChannelRepository {
    suspend fun getUpcomingChannel(token: String): TaskResult<UpcomingChannel>

    /**
     * Unlike the upcoming-channel fetch, this also takes the user ID.
     */
    suspend fun getChannels(
        token: String,
        userID: String
    ): TaskResult<TVChannel>

    suspend fun getUpcomingChannelFromDB(): UpcomingChannel?

    suspend fun getChannelsFromDB(): TVChannel?
}
