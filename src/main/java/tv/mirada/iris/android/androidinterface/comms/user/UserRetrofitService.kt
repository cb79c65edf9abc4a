package tv.mirada.iris.android.androidinterface.comms.user

import org.json.JSONObject

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.interceptors.Mandatory

/**
 * Contains the definitions of the User API endpoints.
 */
interface UserRetrofitService {

    /**
     * Requests the user information
     * @return [Call] of [UserResponseDto] for the user
     * @param headers has user agent parameter
     * @param sessionToken session token of the user
     */
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    @GET("/managetv/core/user/get")
    @Mandatory
    fun getUser(
        @HeaderMap headers: Map<String, String>,
        @Query(value = "userSessionToken") sessionToken: String
    ): Call<UserResponseDto>

    /**
     * Requests the subscriber information
     * @return [Call] of [SubscriberResponseDto] for the subscriber
     * @param headers has user agent parameter
     * @param sessionToken identity token of the user
     */
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    @GET("/managetv/core/subscriber/get")
    @Mandatory
    fun getSubscriber(
        @HeaderMap headers: Map<String, String>,
        @Query(value = "identityToken") sessionToken: String
    ): Call<SubscriberResponseDto>

    /**
     * logs in the user with a password to the User API
     * @param username name of the user to log in
     * @param password password of the user
     * @return [Call] of [UserResponseDto]
     */
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    /**
     * FormUrlEncoded sends the credentials as form fields in the body, not in the URL.
     */
    @FormUrlEncoded
    @POST("/managetv/core/user/login")
    fun login(
        @HeaderMap headers: Map<String, String>,
        @Field("username") username: String,
        @Field("password") password: String
    ): Call<UserResponseDto>

    /**
     * Called when the user logs out of the application
     * @param   sessionToken session token of the active user at the moment of logout
     */
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    /**
     * Logout sends the token as the userSessionToken form field, while the subscriber endpoints
     * name it identityToken.
     */
    @FormUrlEncoded
    @POST("/managetv/core/user/logout")
    fun logout(
        @HeaderMap headers: Map<String, String>,
        @Field("userSessionToken") sessionToken: String
    ): Call<GenericResponseDto>

    /**
     * Called to register a user in this subscriber
     * @param   subscriberId id of the subscriber this user will be added to
     * @param   subscriberPassword password for the subscriber this user will be added to
     * @param   username name of the user to register for this subscriber
     * @param   password to validate the user
     * @param   email e-mail of the user to register
     * @param   mobile number of the user to register
     * @param   sessionToken session token of the user registering
     */
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    @FormUrlEncoded
    @POST("/managetv/core/user/register")
    fun register(
        @HeaderMap headers: Map<String, String>,
        @Field("subscriberId") subscriberId: String,
        @Field("subscriberPassword") subscriberPassword: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("email") email: String?,
        @Field("mobile") mobile: String?,
        @Field("userSessionToken") sessionToken: String
    ): Call<UserResponseDto>

    /**
     * Updates the settings of a user
     */
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    /**
     * Every nullable field defaults to null and Retrofit drops null fields, so a caller sends only
     * the values it sets. updateUser sets only skippedProfileCreation, lastModified and the token.
     */
    @FormUrlEncoded
    @POST("/managetv/core/user/update")
    fun update(
        @HeaderMap headers: Map<String, String>,
        @Field("purchasePinRequired") offerStorePIN: Boolean? = null,
        @Field("parentalEnabled") offerStorePINBooleansSupported: Boolean? = null,
        @Field("parentalControl") pinNumber: Int? = null,
        @Field("skippedProfileCreation") skippedProfileCreation: Boolean? = null,
        @Field("profile") settings: JSONObject? = null,
        @Field("lastModified") lastModified: String,
        @Field("userSessionToken") sessionToken: String
    ): Call<UserResponseDto>

    /**
     * Called when the user updates the subscriber settings
     * @param   headers headers for the request
     * @param   pinNumber parental control value
     * @param   pin PIN of the subscriber
     * @param   offerStorePIN Flag to decide whether the PIN should be required to enter when making a purchase
     * @param   offerCreateProfilePinRequired Flag to decide whether the PIN should be required to enter when creating a new profile
     * @param   settings Profile settings to store on the platform
     * @param   lastModified last modification date
     * @param   sessionToken identity token of the active user
     */
    @GET("/managetv/core/subscriber/update")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    /**
     * A GET request sends the PIN and the profile settings as query parameters in the URL. Null
     * values are dropped from the query string.
     */
    fun updateSubscriber(
        @HeaderMap headers: Map<String, String>,
        @Query("parentalControl") pinNumber: Int?,
        @Query("pin") pin: String?,
        @Query("purchaseNeedsPIN") offerStorePIN: Boolean?,
        @Query("createProfilePinRequired") offerCreateProfilePinRequired: Boolean?,
        @Query("profile") settings: String?,
        @Query("lastModified") lastModified: String,
        @Query("identityToken") sessionToken: String
    ): Call<GenericResponseDto>

    /**
     * Called to know whether the client can access the Geo-IP API
     * @param headers headers for the request
     * @param sessionToken identity token of the user
     * @return [Call] of [GenericResponseDto]
     */
    @GET("/managetv/core/geoip")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    /**
     * A successful result is read from the generic response, whose error field tells whether
     * access is allowed.
     */
    fun isGeoIpAccessible(
        @HeaderMap headers: Map<String, String>,
        @Query("identityToken") sessionToken: String
    ): Call<GenericResponseDto>

    companion object
}
