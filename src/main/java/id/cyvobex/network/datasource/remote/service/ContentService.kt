/*
 * Retrofit interface declaring suspend GET calls for homepage content: banners, cluster
 * categories, last-update info, homepage clusters, paged cluster contents and upcoming VOD and
 * channel lists. Every call takes the Authorization header as a string that is sent verbatim, so
 * callers supply the full header value. Most calls return a Retrofit Response, so callers can
 * check the HTTP status before reading the body. BaseResponse and NoMeta here come from the
 * datasource response packages, not from the nextgen models package that the other services use.
 */
package id.cyvobex.network.datasource.remote.service

import id.cyvobex.network.datasource.remote.response.base.BaseResponse
import id.cyvobex.network.datasource.remote.response.cluster.ClusterCategoryResponse
import id.cyvobex.network.datasource.remote.response.homepage.BannerResponse
import id.cyvobex.network.datasource.remote.response.homepage.HomepageClusterResponse
import id.cyvobex.network.datasource.remote.response.homepage.HomepagePosterResponse
import id.cyvobex.network.datasource.remote.response.homepage.LastUpdateResponse
import id.cyvobex.network.datasource.remote.response.homepage.UpcomingChannelResponse
import id.cyvobex.network.datasource.remote.response.homepage.UpcomingVodResponse
import id.cyvobex.network.datasource.remote.response.meta.MetaTitleResponse
import id.cyvobex.network.datasource.remote.response.meta.NoMeta
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ContentService {

    @GET("api/v1/contents/banner")
    suspend fun getBanners(
        @Header("Authorization") token: String
    ): Response<BaseResponse<List<BannerResponse>, NoMeta>>

    /**
     * Unlike the other calls, this one returns the body directly, so a non-2xx status surfaces as
     * a thrown HttpException rather than an unsuccessful Response.
     */
    @GET("api/v1/contents/clustercategories")
    suspend fun getHomepageCluster(
        @Header("Authorization") token: String
    ): BaseResponse<List<ClusterCategoryResponse>, NoMeta>

    @GET("api/v1/lastupdate")
    suspend fun getLastUpdate(
        @Header("Authorization") token: String
    ): Response<LastUpdateResponse>

    /**
     * The language goes out as the Accept-Language header and the pay-TV flag as a true/false
     * query value; completeImage is a free-form string passed unchanged.
     */
    @GET("api/v1/contents/homepage")
    suspend fun getHomepageClusters(
        @Header("Authorization") token: String,
        @Header("Accept-Language") lang: String,
        @Query("is_user_paytv") isPayTv: Boolean,
        @Query("completeImage") showAllImage: String
    ): Response<BaseResponse<List<HomepageClusterResponse>, NoMeta>>

    /**
     * cluster_id fills the path segment and page is appended as a query, e.g. clusterID 5 and page
     * 2 give api/v1/contents/homepage/5/contents?page=2.
     */
    @GET("api/v1/contents/homepage/{cluster_id}/contents")
    suspend fun getHomepageContents(
        @Header("Authorization") token: String,
        @Path("cluster_id") clusterID: Int,
        @Query("page") page: Int
    ): Response<BaseResponse<List<HomepagePosterResponse>, NoMeta>>

    /**
     * The two upcoming calls use MetaTitleResponse as their meta type instead of NoMeta.
     */
    @GET("api/v1/contents/upcoming/vod")
    suspend fun getUpcomingVod(
        @Header("Authorization") token: String
    ): Response<BaseResponse<List<UpcomingVodResponse>, MetaTitleResponse>>

    @GET("api/v1/contents/upcoming/channel")
    suspend fun getUpcomingChannel(
        @Header("Authorization") token: String
    ): Response<BaseResponse<List<UpcomingChannelResponse>, MetaTitleResponse>>

}
