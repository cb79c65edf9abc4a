/*
 * Declares the message-list GET request with version, language and target query parameters, and
 * returns a Call that the caller executes.
 */
package tv.mirada.iris.android.androidinterface.comms.localisedmessages

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface LocalisedMessagesListRetrofitService {
    @Headers(
        "Accept: application/json",
        "User-Agent: Android-Retrofit2",
        "Accept-Charset: utf-8"
    )
    /**
     * The leading slash makes Retrofit resolve the path from the host root, ignoring any path in
     * the base URL. Retrofit leaves out query parameters whose value is null.
     */
    @GET("/messages/list")
    fun list(
        @Query("controlvn") version: String?,
        @Query("lang") lang: String?,
        @Query("target") target: String?
    ): Call<LocalisedMessagesResponseDto>
}
