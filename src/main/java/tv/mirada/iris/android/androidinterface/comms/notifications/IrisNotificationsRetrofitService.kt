/*
 * Declares the Retrofit endpoints for push notifications: two GET forms of /push/notifications,
 * subscribe and unsubscribe on /push/subscriptions, and a PUT for state updates. Every call takes
 * a header map so the client's shared headers go with each request, and every call returns a Call
 * that must be executed or enqueued.
 */
package tv.mirada.iris.android.androidinterface.comms.notifications

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface IrisNotificationsRetrofitService {

    @GET("/push/notifications")
    fun loadNotifications(
        @HeaderMap headers: Map<String, String>,
        @Query("language") language: String,
        @Query("target") target: String

    ): Call<NotificationsDataDto>

    /**
     * An overload that also sends from and to version query parameters.
     */
    @GET("/push/notifications")
    fun loadNotifications(
        @HeaderMap headers: Map<String, String>,
        @Query("from") fromVersion: String,
        @Query("language") language : String,
        @Query("target") target: String,
        @Query("to") toVersion: String): Call<NotificationsDataDto>


    @POST("/push/subscriptions")
    fun subscribe(
        @HeaderMap headers: Map<String, String>,
        @Query("language") language : String,
        @Query("target") target: String,
        @Body notificationsData: SubscribeDto
    ): Call<NotificationsDataDto>

    /**
     * DELETE has no body, so the subscription is identified only by the headers.
     */
    @DELETE("/push/subscriptions")
    fun unsubscribe(
        @HeaderMap headers: Map<String, String>
    ): Call<NotificationsDataDto>

    @PUT("/push/notifications/update")
    fun update(
        @HeaderMap headers: Map<String, String>,
        @Body notificationsData: NotificationsDataDto
    ): Call<NotificationsDataDto>
}
