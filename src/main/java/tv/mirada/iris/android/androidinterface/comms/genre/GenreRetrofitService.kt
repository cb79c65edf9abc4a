/*
 * Retrofit contract for the genre GET request. It sends headers, the version as controlvn, a
 * full-tree flag as everything, and the language, and returns a GenresResponseDto.
 */
package tv.mirada.iris.android.androidinterface.comms.genre

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface GenreRetrofitService {

    @GET("/managetv/tvinfo/genre/get")
    fun loadGenres(
        @HeaderMap headers: Map<String, String>,
        @Query("controlvn") version: String?,
        @Query("everything") entireGenreTree: Boolean,
        @Query("language") language: String
    ): Call<GenresResponseDto>
}
