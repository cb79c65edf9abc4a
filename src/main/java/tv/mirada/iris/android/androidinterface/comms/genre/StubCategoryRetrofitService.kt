/*
 * Placeholder CategoryRetrofitService with the same shape as StubGenreRetrofitService;
 * loadCategories takes headers, an optional version and a language.
 */
package tv.mirada.iris.android.androidinterface.comms.genre

import retrofit2.Call

class StubCategoryRetrofitService : CategoryRetrofitService {
    override fun loadCategories(headers: Map<String, String>, version: String?, language: String): Call<CategoriesResponseDto> {
        TODO("Not yet implemented")
    }
}
