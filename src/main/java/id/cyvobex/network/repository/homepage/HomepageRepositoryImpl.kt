/*
 * Fetches homepage data (last update, banners, clusters, cluster contents, presentation and
 * upcoming VOD) from ContentService and LegacyService, maps it with HomepageMapper, and mirrors
 * most results into HomeContentDao so the matching FromDB methods can serve them later. Each
 * network method builds one error from the HTTP status and any body code and message. It returns
 * that error as a Failure for an unsuccessful response, a missing body or an empty mapped list.
 * Otherwise it replaces the cached rows and returns Success. Connectivity exceptions become
 * NoInternet and anything else GeneralError, while the FromDB readers take only the first emission
 * of the DAO flows.
 */
package id.cyvobex.network.repository.homepage

import id.cyvobex.network.datasource.local.dao.HomeContentDao
import id.cyvobex.network.datasource.remote.service.ContentService
import id.cyvobex.network.datasource.remote.service.LegacyService
import id.cyvobex.network.mapper.HomepageMapper
import id.cyvobex.network.mapper.MetaMapper
import id.cyvobex.network.models.homepage.Banner
import id.cyvobex.network.models.homepage.HomepageCluster
import id.cyvobex.network.models.homepage.HomepageContent
import id.cyvobex.network.models.homepage.HomepagePoster
import id.cyvobex.network.models.homepage.LastUpdate
import id.cyvobex.network.models.homepage.Presentation
import id.cyvobex.network.models.homepage.UpcomingVod
import id.cyvobex.network.models.meta.Title
import id.cyvobex.network.repository.config.AppConfigRepository
import id.cyvobex.network.utils.ApiResponseCodeMapper
import id.cyvobex.network.utils.GeneralError
import id.cyvobex.network.utils.NoInternet
import id.cyvobex.network.utils.TaskResult

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * homeContentDao holds the cache and appConfigRepo is read only for the base image URL in
 * getUpcomingVod.
 */
class HomepageRepositoryImpl @Inject constructor(
    private val contentService: ContentService,
    private val legacyService: LegacyService,
    private val homeContentDao: HomeContentDao,
    private val appConfigRepo: AppConfigRepository
) : HomepageRepository {

    /**
     * Unlike the other fetches, the error here carries no body code and an empty message, and the
     * result is not cached.
     */
    override suspend fun getLastUpdate(token: String): TaskResult<LastUpdate> {
        return try {
            val response = contentService.getLastUpdate(token)

            val error = ApiResponseCodeMapper(response.code(), null, "")

            if (!response.isSuccessful) return TaskResult.Failure(error)

            // Success needs both a body and a non-null mapping result; otherwise control falls
            // through to the Failure below, which reuses the status-only error.
            response.body()?.let { with(HomepageMapper) { it.toLastUpdate() } }?.let {
                return TaskResult.Success(it)
            }

            return TaskResult.Failure(error)
        } catch (e: UnknownHostException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: ConnectException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: SocketTimeoutException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: Exception) {
            TaskResult.Failure(GeneralError(e, e.message ?: ""))
        }
    }

    override suspend fun getBanner(token: String): TaskResult<List<Banner>> {
        return try {
            val mRes = contentService.getBanners(token)

            val body = mRes.body()

            val errCode = body?.code
            val errMsg = body?.message

            // Built before the success check so every failure path below returns the same error;
            // Retrofit's body() is null for an unsuccessful response, so in that case errCode is
            // null and errMsg is empty.
            val error = ApiResponseCodeMapper(mRes.code(), errCode, errMsg ?: "")

            if (!mRes.isSuccessful) return TaskResult.Failure(error)

            val data = body ?: return TaskResult.Failure(error)

            val mapped = data.data?.map { with(HomepageMapper) { it.toBanner() } }

            // A null or empty banner list counts as failure and leaves the cached banners
            // untouched. Example: a 200 response whose data is [] returns Failure built from
            // status 200 and the body's code and message.
            return if (mapped.isNullOrEmpty()) {
                TaskResult.Failure(error)
            } else {
                // Delete before insert so the table holds only this latest list rather than
                // accumulating older banners.
                homeContentDao.deleteBanners()
                homeContentDao.insertBanners(mapped.map { with(HomepageMapper) { it.toBannerEntity() } })
                TaskResult.Success(mapped)
            }
        } catch (e: UnknownHostException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: ConnectException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: SocketTimeoutException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: Exception) {
            TaskResult.Failure(GeneralError(e, e.message ?: ""))
        }
    }

    override suspend fun getBannerFromDB(): List<Banner>? {
        // getBanners returns a nullable Flow; first() suspends for its first emission, so this
        // reads one snapshot, and a null flow yields null.
        val data = homeContentDao.getBanners()?.first()

        return data?.map { with(HomepageMapper) { it.toBanner() } }
    }

    override suspend fun getClusters(token: String, lang: String, isPayTV: Boolean, showAllImage: String): TaskResult<List<HomepageCluster>> {
        return try {
            val mRes = contentService.getHomepageClusters(token, lang, isPayTV, showAllImage)

            val body = mRes.body()

            val errCode = body?.code
            val errMsg = body?.message

            val error = ApiResponseCodeMapper(mRes.code(), errCode, errMsg ?: "")

            if (!mRes.isSuccessful) return TaskResult.Failure(error)

            val data = body ?: return TaskResult.Failure(error)

            // Clusters without a title and the personal rows (continue watching, watchlist) are dropped
            val filtered = data.data?.filter { it.title?.contains("Melanjutkan")?.not() ?: false }?.filter {
                it.title?.contains("Continue")?.not() ?: false
            }?.filter {
                it.title?.contains("Daftar Tayangan")?.not() ?: false
            }?.filter {
                it.title?.contains("Watchlist")?.not() ?: false
            }

            // The title filters above are case-sensitive substring tests, so a cluster survives
            // only if its title contains none of the four strings; "Continue Watching" is dropped
            // but "continue watching" passes.
            val mapped = filtered?.map { with(HomepageMapper) { it.toHomepageCluster() } }

            // As in getBanner, an empty result fails without touching the cache, so if every
            // cluster is filtered out the previously cached clusters stay.
            return if (mapped.isNullOrEmpty()) {
                TaskResult.Failure(error)
            } else {
                homeContentDao.deleteClusters()
                homeContentDao.insertClusters(mapped.map { with(HomepageMapper) { it.toClusterEntity() } })
                TaskResult.Success(mapped)
            }
        } catch (e: UnknownHostException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: ConnectException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: SocketTimeoutException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: Exception) {
            TaskResult.Failure(GeneralError(e, e.message ?: ""))
        }
    }

    /**
     * Fetches one cluster's contents with a fixed third argument of 1. There is no try/catch, so
     * network and other exceptions reach the caller; a null body or empty data gives an empty
     * list.
     */
    internal suspend fun getContent(token: String, clusterID: Int): List<HomepagePoster> {
        val data = contentService.getHomepageContents(token, clusterID, 1).body()

        if (data?.data.orEmpty().isEmpty()) {
            return emptyList()
        }

        return data?.data?.map { with(HomepageMapper) { it.toHomepagePoster() } } ?: emptyList()
    }

    /**
     * The flow body comes from HomepageRepositoryImplGetClusterContentsClosure2, given the
     * clusters, this repository and the token. Nothing runs until the returned flow is collected,
     * and flowOn(Dispatchers.IO) moves that upstream work off the collector's dispatcher.
     */
    override suspend fun getClusterContents(
        token: String,
        clusters: List<HomepageCluster>
    ): Flow<TaskResult<List<HomepageContent>>> =
        flow(HomepageRepositoryImplGetClusterContentsClosure2(clusters, this, token)).flowOn(Dispatchers.IO)

    /**
     * Only inserts; existing content rows are not cleared here, and deleteClusterContents is the
     * separate step that removes them.
     */
    override suspend fun insertContentToDB(content: List<HomepageContent>) {
        homeContentDao.insertContent(content.map { with(HomepageMapper) { it.toContentEntity() } })
    }

    override suspend fun deleteClusterContents() {
        homeContentDao.deleteContents()
    }

    /**
     * A null flow returns null, but an empty table returns an empty list, unlike
     * getContentsFromDB, which turns an empty table into null.
     */
    override suspend fun getClustersFromDB(): List<HomepageCluster>? {
        val data = homeContentDao.getClusters()?.first() ?: return null

        return data.map { with(HomepageMapper) { it.toHomepageCluster() } }
    }

    override suspend fun getContentsFromDB(): List<HomepageContent>? {
        val data = homeContentDao.getContents()?.first()

        if (data.isNullOrEmpty()) {
            return null
        } else {
            // The entities already hold cluster and contents, so they are wrapped directly without
            // HomepageMapper.
            return data.map { HomepageContent(it.cluster, it.contents) }
        }
    }

    /**
     * Same fetch, error and cache pattern as getBanner, but the data comes through legacyService.
     */
    override suspend fun getPresentation(token: String): TaskResult<List<Presentation>> {
        return try {
            val mRes = legacyService.getContentPresentation(token)

            val body = mRes.body()

            val errCode = body?.code
            val errMsg = body?.message

            val error = ApiResponseCodeMapper(mRes.code(), errCode, errMsg ?: "")

            if (!mRes.isSuccessful) return TaskResult.Failure(error)

            val data = body ?: return TaskResult.Failure(error)

            val mapped = data.data?.map { with(HomepageMapper) { it.toPresentation() } }

            return if (mapped.isNullOrEmpty()) {
                TaskResult.Failure(error)
            } else {
                homeContentDao.deletePresentation()
                // Only the first presentation is cached while the full list is returned, so
                // getPresentationFromDB can give back at most this one item.
                homeContentDao.insertPresentation(with(HomepageMapper) { mapped[0].toPresentationEntity() })
                TaskResult.Success(mapped)
            }
        } catch (e: UnknownHostException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: ConnectException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: SocketTimeoutException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: Exception) {
            TaskResult.Failure(GeneralError(e, e.message ?: ""))
        }
    }

    override suspend fun getPresentationFromDB(): Presentation? {
        val data = homeContentDao.getPresentation()?.first()

        return data?.let { with(HomepageMapper) { it.toPresentation() } }
    }

    override suspend fun getUpcomingVod(token: String): TaskResult<UpcomingVod> {
        return try {
            val mRes = contentService.getUpcomingVod(token)

            val body = mRes.body()

            val errCode = body?.code
            val errMsg = body?.message

            val error = ApiResponseCodeMapper(mRes.code(), errCode, errMsg ?: "")

            if (!mRes.isSuccessful) return TaskResult.Failure(error)

            val data = body ?: return TaskResult.Failure(error)

            // getBaseImageUrl() is called once per item, inside the map lambda.
            val mapped = data.data?.map { with(HomepageMapper) { it.toUpcomingVodItems(appConfigRepo.getBaseImageUrl()) } }

            return if (mapped.isNullOrEmpty()) {
                TaskResult.Failure(error)
            } else {
                // The meta title may be null. The same clusterTitle is attached to every entity
                // row, so the reader can rebuild it from any single row.
                val clusterTitle = data.meta?.title?.let { with(MetaMapper) { it.toTitle() } }

                val upcoming = UpcomingVod(clusterTitle, mapped)

                val mappedToEntity = mapped.map { with(HomepageMapper) { it.toUpcomingVodEntity(clusterTitle) } }

                homeContentDao.deleteUpcomingVod()
                homeContentDao.insertUpcomingVod(mappedToEntity)

                TaskResult.Success(upcoming)
            }
        } catch (e: UnknownHostException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: ConnectException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: SocketTimeoutException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: Exception) {
            TaskResult.Failure(GeneralError(e, e.message ?: ""))
        }
    }

    override suspend fun getUpcomingVodFromDB(): UpcomingVod? {
        val data = homeContentDao.getUpcomingVod()?.first()

        // A null flow and an empty table both return null.
        if (data.isNullOrEmpty()) return null

        // Rebuilt from the first row only, relying on getUpcomingVod having written the same
        // cluster title on every row.
        val clusterTitle = Title(data.first().clusterTitleEN, data.first().clusterTitleID)

        val mapped = data.map { with(HomepageMapper) { it.toUpcomingVod() } }

        return UpcomingVod(clusterTitle, mapped)
    }
}
