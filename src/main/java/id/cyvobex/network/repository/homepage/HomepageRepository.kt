/*
 * Declares the homepage data contract, with token-based remote fetches that return TaskResult and
 * DB-suffixed reads and writes for locally stored copies. Cluster contents is the only remote call
 * exposed as a Flow, and it takes the HomepageCluster list that getClusters yields.
 */
package id.cyvobex.network.repository.homepage

import id.cyvobex.network.models.homepage.Banner
import id.cyvobex.network.models.homepage.HomepageCluster
import id.cyvobex.network.models.homepage.HomepageContent
import id.cyvobex.network.models.homepage.LastUpdate
import id.cyvobex.network.models.homepage.Presentation
import id.cyvobex.network.models.homepage.UpcomingVod
import id.cyvobex.network.utils.TaskResult

import kotlinx.coroutines.flow.Flow

interface HomepageRepository {

    suspend fun getPresentation(token: String): TaskResult<List<Presentation>>

    suspend fun getBanner(token: String): TaskResult<List<Banner>>

    suspend fun getLastUpdate(token: String): TaskResult<LastUpdate>

    suspend fun getClusters(
        token: String,
        lang: String,
        isPayTV: Boolean,
        showAllImage: String
    ): TaskResult<List<HomepageCluster>>

    /**
     * Pairs clusters with their fetched items; HomepageRepositoryImplGetClusterContentsClosure2
     * shows a body that drops clusters with no content.
     */
    suspend fun getClusterContents(
        token: String,
        clusters: List<HomepageCluster>
    ): Flow<TaskResult<List<HomepageContent>>>

    suspend fun getUpcomingVod(token: String): TaskResult<UpcomingVod>

    suspend fun getPresentationFromDB(): Presentation?

    suspend fun getBannerFromDB(): List<Banner>?

    suspend fun getClustersFromDB(): List<HomepageCluster>?

    suspend fun deleteClusterContents()

    suspend fun insertContentToDB(content: List<HomepageContent>)

    suspend fun getContentsFromDB(): List<HomepageContent>?

    suspend fun getUpcomingVodFromDB(): UpcomingVod?
}
