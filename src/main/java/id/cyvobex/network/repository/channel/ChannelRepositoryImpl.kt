/*
 * Fetches TV channel recommendations and upcoming channels from remote services, maps them into
 * app models using the configured base image URL, and caches each successful, non-empty result in
 * the local channel tables in place of the previous rows. The FromDB methods rebuild the same
 * models from the first list emitted by the DAO's flows, so they return data only after a matching
 * network call has cached some. Host lookup, connection and timeout exceptions become NoInternet,
 * any other exception becomes GeneralError, and HTTP or empty-payload failures carry the mapped
 * response code.
 */
package id.cyvobex.network.repository.channel

import id.cyvobex.network.datasource.local.dao.ChannelDao
import id.cyvobex.network.datasource.remote.service.ContentService
import id.cyvobex.network.datasource.remote.service.RecommendationService
import id.cyvobex.network.mapper.HomepageMapper
import id.cyvobex.network.mapper.MetaMapper
import id.cyvobex.network.mapper.RecommendationMapper
import id.cyvobex.network.models.homepage.UpcomingChannel
import id.cyvobex.network.models.meta.Title
import id.cyvobex.network.models.recommendation.TVChannel
import id.cyvobex.network.repository.config.AppConfigRepository
import id.cyvobex.network.utils.ApiResponseCodeMapper
import id.cyvobex.network.utils.GeneralError
import id.cyvobex.network.utils.NoInternet
import id.cyvobex.network.utils.TaskResult

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class ChannelRepositoryImpl @Inject constructor(
    private val recService: RecommendationService,
    private val contentService: ContentService,
    private val appConfigRepo: AppConfigRepository,
    private val channelDao: ChannelDao,
) : ChannelRepository {

    override suspend fun getChannels(token: String, userID: String): TaskResult<TVChannel> {
        try {
            val response = recService.getTVChannel(token, userID)
            val body = response.body()
            // The error is built before the success check so that every failure path returns the
            // same value. That includes a successful HTTP response with no usable data: a 200 with
            // null data or no recommendations still yields Failure carrying code 200.
            val error = ApiResponseCodeMapper(response.code(), body?.code, body?.message ?: "")

            if (response.isSuccessful && body != null) {
                val data = body.data
                    ?.let { with(RecommendationMapper) { it.toTVChannel(appConfigRepo.getBaseImageUrl()) } }
                    ?: return TaskResult.Failure(error)

                // An empty result returns before the cache is touched, so the previously cached
                // channels stay readable from getChannelsFromDB.
                if (data.recommendations.isEmpty()) {
                    return TaskResult.Failure(error)
                }

                val channelEntities = data.recommendations.map {
                    // Every entity is given the shared titles, which lets getChannelsFromDB
                    // rebuild the Title from the first row alone.
                    with(RecommendationMapper) { it.toChannelEntity(data.titles) }
                }

                // cache to db
                channelDao.run {
                    // The old rows are deleted before the insert, so the table holds only the
                    // latest set rather than a mix of old and new channels.
                    deleteChannels()
                    insertChannels(channelEntities)
                }

                return TaskResult.Success(data)
            }

            return TaskResult.Failure(error)
        } catch (unknown: UnknownHostException) {
            return TaskResult.Failure(NoInternet(unknown.message ?: ""))
        } catch (connect: ConnectException) {
            return TaskResult.Failure(NoInternet(connect.message ?: ""))
        } catch (socketTimeout: SocketTimeoutException) {
            return TaskResult.Failure(NoInternet(socketTimeout.message ?: ""))
        } catch (e: Exception) {
            return TaskResult.Failure(GeneralError(e, e.message ?: ""))
        }
    }

    /**
     * Returns null when the DAO gives no flow or its first emitted list is empty. Calling first()
     * suspends until that first list arrives.
     */
    override suspend fun getChannelsFromDB(): TVChannel? {
        return channelDao.getChannels()
            ?.first()
            ?.takeIf { it.isNotEmpty() }
            ?.let { channelEntities ->
                val titles =
                    Title(channelEntities.first().titleEN, channelEntities.first().titleID)
                val recommendations = channelEntities.map { with(RecommendationMapper) { it.toPopularChannel() } }

                TVChannel(titles = titles, recommendations = recommendations)
            }
    }

    override suspend fun getUpcomingChannel(token: String): TaskResult<UpcomingChannel> {
        try {
            val response = contentService.getUpcomingChannel(token)
            val body = response.body()
            val error = ApiResponseCodeMapper(response.code(), body?.code, body?.message ?: "")

            if (response.isSuccessful && body != null) {
                // The title may be null. It is still passed into each entity and the returned
                // model.
                val title = body.meta?.title?.let { with(MetaMapper) { it.toTitle() } }
                val upcomingChannelItems = body.data?.map {
                    with(HomepageMapper) { it.toUpcomingChannel(appConfigRepo.getBaseImageUrl()) }
                }

                // Both null data and an empty list fail here without touching the cached upcoming
                // channels.
                if (upcomingChannelItems.isNullOrEmpty()) {
                    return TaskResult.Failure(error)
                }

                val upcomingChannel = UpcomingChannel(metaTitle = title, upcomingChannelItems = upcomingChannelItems)

                val upcomingChannelEntities = upcomingChannelItems.map {
                    with(HomepageMapper) { it.toUpcomingChannelEntity(title) }
                }

                channelDao.run {
                    deleteUpcomingChannels()
                    insertUpcomingChannels(upcomingChannelEntities)
                }

                return TaskResult.Success(upcomingChannel)
            }

            return TaskResult.Failure(error)
        } catch (unknown: UnknownHostException) {
            return TaskResult.Failure(NoInternet(unknown.message ?: ""))
        } catch (connect: ConnectException) {
            return TaskResult.Failure(NoInternet(connect.message ?: ""))
        } catch (socketTimeout: SocketTimeoutException) {
            return TaskResult.Failure(NoInternet(socketTimeout.message ?: ""))
        } catch (e: Exception) {
            return TaskResult.Failure(GeneralError(e, e.message ?: ""))
        }
    }

    /**
     * Mirrors getChannelsFromDB: the cluster title is read from the first row, since
     * getUpcomingChannel wrote the same title into every entity.
     */
    override suspend fun getUpcomingChannelFromDB(): UpcomingChannel? {
        return channelDao.getUpcomingChannels()
            ?.first()
            ?.takeIf { it.isNotEmpty() }
            ?.let { channelEntities ->
                val title = Title(
                    channelEntities.first().clusterTitleEN,
                    channelEntities.first().clusterTitleID
                )
                val upcomingChannelItems = channelEntities.map { with(HomepageMapper) { it.toUpcomingChannel() } }

                UpcomingChannel(metaTitle = title, upcomingChannelItems = upcomingChannelItems)
            }
    }
}
