/*
 * Retrofit interface for the session and OAuth2 calls. Every method posts a form body and gets a
 * per-call header map. Every answer is parsed as AuthResponseDto. A Call form is run by the caller
 * with execute or enqueue, and its Response keeps error statuses readable. A suspend form returns
 * the body directly, and Retrofit throws HttpException on a non-2xx status, so the caller must
 * catch it. Two suspend forms, loginWithCodes and requestDeviceAuthorization, carry no Suspend
 * suffix.
 */
package tv.mirada.iris.android.androidinterface.comms.user

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Session endpoints of the OAuth2 login: token grants (password, device code, external token,
 * refresh), device authorization, registration and logout. Each call has a Call form and a
 * suspend form.
 */
interface SessionRetrofitService {

    /**
     * Core session login: user name and password go as plain form fields to the managetv path, not
     * to the OAuth2 token endpoint.
     */
    @FormUrlEncoded
    @POST("/managetv/core/session/login")
    fun loginCall(
        @HeaderMap headers: Map<String, String>,
        @Field("username") username: String,
        @Field("password") password: String
    ): Call<AuthResponseDto>

    /**
     * Same request; a refused login surfaces as an exception rather than as an error body.
     */
    @FormUrlEncoded
    @POST("/managetv/core/session/login")
    suspend fun loginSuspend(
        @HeaderMap headers: Map<String, String>,
        @Field("username") username: String,
        @Field("password") password: String
    ): AuthResponseDto

    /**
     * Device code grant: the caller supplies the grant type, client id and scope, since none are
     * fixed here.
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    suspend fun loginWithCodes(
        @HeaderMap headers: Map<String, String>,
        @Field("client_id") clientId: String,
        @Field("device_code") deviceCode: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String
    ): AuthResponseDto

    /**
     * Call form of the device code grant, for callers that need the raw status, for example while
     * polling.
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    fun loginWithCodesCall(
        @HeaderMap headers: Map<String, String>,
        @Field("client_id") clientId: String,
        @Field("device_code") deviceCode: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String
    ): Call<AuthResponseDto>

    @FormUrlEncoded
    @POST("/oauth2/token")
    fun loginWithExternalTokenCall(
        @HeaderMap headers: Map<String, String>,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String?,
        @Field("scope") scope: String,
        @Field("token") token: String
    ): Call<AuthResponseDto>

    /**
     * Same null client id rule as the Call form.
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    suspend fun loginWithExternalTokenSuspend(
        @HeaderMap headers: Map<String, String>,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String?,
        @Field("scope") scope: String,
        @Field("token") token: String
    ): AuthResponseDto

    /**
     * Password grant on the OAuth2 token endpoint, unlike loginCall, which uses the core session
     * path.
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    fun loginWithPasswordCall(
        @HeaderMap headers: Map<String, String>,
        @Field("grant_type") grantType: String,
        @Field("password") password: String,
        @Field("scope") scope: String,
        @Field("username") username: String
    ): Call<AuthResponseDto>

    @FormUrlEncoded
    @POST("/oauth2/token")
    suspend fun loginWithPasswordSuspend(
        @HeaderMap headers: Map<String, String>,
        @Field("grant_type") grantType: String,
        @Field("password") password: String,
        @Field("scope") scope: String,
        @Field("username") username: String
    ): AuthResponseDto

    /**
     * The session token to end is sent as a form field, not as a header.
     */
    @FormUrlEncoded
    @POST("/managetv/core/session/logout")
    fun logoutCall(
        @HeaderMap headers: Map<String, String>,
        @Field("userSessionToken") sessionToken: String
    ): Call<AuthResponseDto>

    /**
     * Suspend logout; its answer is still read as AuthResponseDto.
     */
    @FormUrlEncoded
    @POST("/managetv/core/session/logout")
    suspend fun logoutSuspend(
        @HeaderMap headers: Map<String, String>,
        @Field("userSessionToken") sessionToken: String
    ): AuthResponseDto

    /**
     * Refresh token grant; a null clientId is omitted from the form.
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    fun refreshTokenCall(
        @HeaderMap headers: Map<String, String>,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Field("scope") scope: String,
        @Field("client_id") clientId: String?
    ): Call<AuthResponseDto>

    @FormUrlEncoded
    @POST("/oauth2/token")
    suspend fun refreshTokenSuspend(
        @HeaderMap headers: Map<String, String>,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Field("scope") scope: String,
        @Field("client_id") clientId: String?
    ): AuthResponseDto

    /**
     * Registers with subscriber credentials as form fields.
     */
    @FormUrlEncoded
    @POST("/managetv/core/session/register")
    fun registerCall(
        @HeaderMap headers: Map<String, String>,
        @Field("subscriberId") subscriberId: String,
        @Field("subscriberPassword") subscriberPassword: String
    ): Call<AuthResponseDto>

    @FormUrlEncoded
    @POST("/managetv/core/session/register")
    suspend fun registerSuspend(
        @HeaderMap headers: Map<String, String>,
        @Field("subscriberId") subscriberId: String,
        @Field("subscriberPassword") subscriberPassword: String
    ): AuthResponseDto

    /**
     * Device authorization request; the answer is parsed as AuthResponseDto like the token calls.
     */
    @FormUrlEncoded
    @POST("/oauth2/device_authorization")
    suspend fun requestDeviceAuthorization(
        @HeaderMap headers: Map<String, String>,
        @Field("client_id") clientId: String,
        @Field("scope") scope: String
    ): AuthResponseDto

    /**
     * Call form of the device authorization request.
     */
    @FormUrlEncoded
    @POST("/oauth2/device_authorization")
    fun requestDeviceAuthorizationCall(
        @HeaderMap headers: Map<String, String>,
        @Field("client_id") clientId: String,
        @Field("scope") scope: String
    ): Call<AuthResponseDto>
}
