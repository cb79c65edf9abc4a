/*
 * Retrofit interface for a POST that refreshes the token; besides Authorization it identifies the
 * device through the device-id, X-Device-Model and X-Device-Name headers, and it sends no body.
 */
package id.cyvobex.network.datasource.remote.service

import id.cyvobex.network.api.response.WrapperResponseRefreshToken
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST

interface DeviceManagementService {

    @POST("api/v1/device-management/refresh-token")
    suspend fun refreshToken(
        @Header("Authorization") token: String,
        @Header("device-id") deviceId: String,
        @Header("X-Device-Model") deviceModel: String,
        @Header("X-Device-Name") deviceName: String
    ): Response<WrapperResponseRefreshToken>
}
