/*
 * Declares the user and subscriber HTTP calls as a Retrofit-style interface. Every method sends
 * the same three fixed headers (JSON accept, user agent, UTF-8 charset) plus whatever header map
 * the caller passes. Login and logout post their values as form-encoded fields. Update and the two
 * reads pass values as query parameters through the project's own annotations. Each call returns
 * an ApiCall typed to its response body.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.comms.SubscriberResponse
import tv.mirada.iris.android.androidinterface.comms.UserResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import unnamed.HeaderMap
import retrofit2.http.Headers

interface UserApi {

    /**
     * Sends username and password as form fields and returns a UserResponse.
     */
    @FormUrlEncoded
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    @PostMethod("/managetv/core/user/login")
    fun login(@HeaderMap headers: Map<String,String>, @Field("username") username: String, @Field("password")  password: String): ApiCall<UserResponse>

    /**
     * Posts the session token as the userSessionToken form field.
     */
    @FormUrlEncoded
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    @PostMethod("/managetv/core/user/logout")
    fun logout(@HeaderMap headers: Map<String,String>, @Field("userSessionToken") sessionToken: String): ApiCall<ApiResponseBody>

    /**
     * Every setting is nullable and sent as a separate query parameter. The session token goes out
     * under the identityToken name.
     */
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    @QueryEndpoint("/managetv/core/subscriber/update")
    fun updateSubscriber(@HeaderMap  headers: Map<String,String>, @QueryParam("parentalControl")  parentalControl: Int?, @QueryParam("pin")  pin: String?, @QueryParam("purchaseNeedsPIN")  purchaseNeedsPIN: Boolean?, @QueryParam("createProfilePinRequired")  createProfilePinRequired: Boolean?, @QueryParam("profile")  profile: String?, @QueryParam("lastModified")  lastModified: String?, @QueryParam("identityToken")  sessionToken: String?): ApiCall<ApiResponseBody>

    @ReadEndpoint
    @Headers(
            "Accept: application/json",
            "User-Agent: Android-Retrofit2",
            "Accept-Charset: utf-8"
    )
    /**
     * Looks up the user by the userSessionToken query parameter.
     */
    @QueryEndpoint("/managetv/core/user/get")
    fun getUser(@HeaderMap headers: Map<String,String>, @QueryParam("userSessionToken") sessionToken: String): ApiCall<UserResponse>

    @ReadEndpoint
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    /**
     * Uses the same token as the other calls, but sends it as identityToken rather than
     * userSessionToken.
     */
    @QueryEndpoint("/managetv/core/subscriber/get")
    fun getSubscriber(@HeaderMap headers: Map<String,String>, @QueryParam("identityToken") sessionToken: String): ApiCall<SubscriberResponse>
}
