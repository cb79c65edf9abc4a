/*
 * Retrofit endpoints that ask the backend whether a newer app build exists; each call suspends and
 * returns the raw Response, so callers can check the HTTP status before reading the body.
 */
package id.cyvobex.network.features.version.repo.remote

import id.cyvobex.network.api.response.WrapperResponseCheckVersion
import id.cyvobex.network.features.version.model.response.VersionUpdateDataResponse
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AppVersionApiService {

    @GET("/api/v2/versionupdate/user/get-new-version")
    suspend fun checkVersion(
        @Query("platform") platform: String,
        @Query("build_code") buildCode: Int
    ): Response<BaseResponse<VersionUpdateDataResponse, NoMeta>>

    /**
     * This older endpoint takes only a build code. Its path has no leading slash, so Retrofit
     * resolves it against the base URL's path rather than the host root.
     */
    @Deprecated(message = "Will take down soon", replaceWith = ReplaceWith("checkVersion()"))
    @GET("api/v1/versioning/version-status")
    suspend fun checkVersionLegacy(
        @Query("code") code: Int
    ): Response<WrapperResponseCheckVersion>

}
