/*
 * Placeholder GenreRetrofitService that GenreApiClient holds until setEndpoint installs a
 * generated service; fetchGenres catches whatever loadGenres throws.
 */
package tv.mirada.iris.android.androidinterface.comms.genre

import retrofit2.Call

class StubGenreRetrofitService : GenreRetrofitService {
    override fun loadGenres(
        headers: Map<String, String>,
        version: String?,
        entireGenreTree: Boolean,
        language: String
    ): Call<GenresResponseDto> {
        TODO("Not yet implemented")
    }
}
