package tv.mirada.iris.android.androidinterface.comms.elements

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * All three calls POST to the same "query" path and differ only in body type; the language goes as
 * a query parameter, not a header.
 */
interface ElementsRetrofitService {
    @POST("query")
    fun load(@Body query: LoadDto, @Query("x-m-language") language: String): Call<ElementsDto>

    @POST("query")
    fun selectAction(@Body query: SelectActionDto, @Query("x-m-language") language: String): Call<ElementsDto>

    @POST("query")
    fun search(@Body query: PowerSearchDto, @Query("x-m-language") language: String): Call<ElementsDto>

}
