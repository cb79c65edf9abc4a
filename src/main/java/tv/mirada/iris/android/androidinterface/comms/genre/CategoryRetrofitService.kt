package tv.mirada.iris.android.androidinterface.comms.genre

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

/**
 * CategoryRetrofitService
 *
 * The retrofit service to collect the data from the network for categories end point.
 */
interface CategoryRetrofitService {

    /**
     * Retrieves the category list for the category end point
     *
     * @param headers the headers to pass to the service
     * @param version the version to ask for
     * @param language the language for the categories
     *
     * @return the response from Iris about categories
     */
    @GET("/managetv/tvinfo/category/get")
    fun loadCategories(
            @HeaderMap headers: Map<String, String>,
            @Query("controlvn") version: String?,
            @Query("language") language: String
    ): Call<CategoriesResponseDto>
}
