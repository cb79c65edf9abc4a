/*
 * Fetches the genre tree from a platform endpoint over Retrofit and returns it as a GenreList of
 * nested Genre objects inside a Result. setEndpoint must run first. Until it does, the client
 * holds StubGenreRetrofitService, and fetchGenres turns anything thrown into a GENERIC_ERROR
 * result. fetchGenres runs the call synchronously and mapResponse separates success from HTTP
 * failure. mapGenre then recurses through the child DTOs, linking each child to its parent.
 */
package tv.mirada.iris.android.androidinterface.comms.genre

import com.google.gson.Gson
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.commons.mapToImagesFor
import tv.mirada.iris.android.androidinterface.model.Genre
import tv.mirada.iris.android.androidinterface.model.GenreList
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.service.GenreService
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProvider
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProviderImpl
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import java.net.HttpURLConnection

class GenreApiClient(
    connectionSettings: PlatformConnectionSettings,
    languageProvider: Iso3CodeLanguageProviderImpl,
    private val serviceFactory: RetrofitServiceFactory,
) : GenreService.GenreDataSource {

    private val connectionSettings: PlatformConnectionSettings = connectionSettings
    private val languageProvider: Iso3CodeLanguageProvider = languageProvider
    /**
     * Replaced only by setEndpoint, and only when the factory returns a non-null service;
     * otherwise the previous service stays in use.
     */
    private var retrofitService: GenreRetrofitService = StubGenreRetrofitService()

    //region GenreDataSource methods implementation

    override fun setEndpoint(endpointUrl: String) {
        // The base URL is set before createService so that the generated service targets the new
        // endpoint.
        serviceFactory.baseUrl = endpointUrl
        serviceFactory.createService<GenreRetrofitService>()?.let {
            retrofitService = it
        }
    }

    /**
     * Blocks the calling thread on execute(). Any throwable from the network, the stub or the
     * mapping becomes a Result with status -1 and GENERIC_ERROR.
     */
    override fun fetchGenres(version: String): Result<*, *> {
        return try {
            retrofitService.loadGenres(
                headers = emptyMap(),
                version = version,
                entireGenreTree = true,
                language = languageProvider.getIso3Code()
            ).execute().let { mapResponse(it) }
        } catch (t: Throwable) {
            t.printStackTrace()
            Result(-1, (-1).toShort(), GenreError.GENERIC_ERROR, null, t)
        }
    }

    //endregion

    //region Mapping methods

    private fun mapResponse(response: Response<GenresResponseDto>): Result<*, *> {

        return if (response.isSuccessful) {

            // A successful response with a null body throws here, and fetchGenres reports it as
            // GENERIC_ERROR.
            with(response.body()!!) {

                //Try to map the response in positive results
                val error = error
                // A non-zero body error code, for example 5, yields GENERIC_ERROR and no genre
                // data even on HTTP success.
                val errorType = if (error != 0.toShort()) GenreError.GENERIC_ERROR else null
                val errorExtended = extendedError
                val resultData: GenreList? =
                    if (errorType == null) {
                        // A sorted set orders top-level genres by Genre's comparison and keeps
                        // only one of any genres that compare equal.
                        GenreList(sortedSetOf<Genre>().apply {
                            this@with.genres.forEach { genreDto ->
                                add(mapGenre(genreDto))
                            }
                        })
                    } else {
                        null
                    }

                // The status is reported as 200 for any successful reply rather than the actual
                // code.
                Result(200, error, errorExtended, errorType, resultData, null)
            }
        } else {    //Map the HTTP status code and the error body of the unsuccessful result
            val genreErrorType = when (response.code()) {
                HttpURLConnection.HTTP_OK -> {
                    null
                }

                HttpURLConnection.HTTP_BAD_REQUEST -> {
                    GenreError.BAD_REQUEST
                }

                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    GenreError.UNAUTHORIZED
                }

                HttpURLConnection.HTTP_FORBIDDEN -> {
                    GenreError.FORBIDDEN
                }

                HttpURLConnection.HTTP_NOT_FOUND -> {
                    GenreError.NOT_FOUND
                }

                HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                    GenreError.INTERNAL_SERVER_ERROR
                }

                else -> {
                    GenreError.GENERIC_ERROR
                }
            }

            // The error body is parsed as GenericResponseDto; if there is no body or parsing
            // fails, the code is -1.
            val genericError: Short = try {
                response.errorBody()
                    ?.let { Gson().fromJson(it.string() ?: "", GenericResponseDto::class.java) }
                    ?.error
                    ?: -1
            } catch (exception: Throwable) {
                -1
            }

            //Without a mapped status code, fall back to the error code of the body
            val errorType = genreErrorType
                ?: run {
                    if (genericError != 0.toShort()) GenreError.GENERIC_ERROR else null
                }

            // Failure results carry the real HTTP code, for example 404 with NOT_FOUND, and no
            // genre list.
            Result<GenreError, GenreList>(response.code(), genericError, errorType)
        }
    }

    private fun mapGenre(genreDto: GenreDto): Genre {

        // Only the first localisation is used; a null list gives an empty name and no images.
        val localizedDto = genreDto.localisedData?.first()

        return Genre(
            genreDto.id!!,
            localizedDto?.name ?: ""
        ).apply {
            localizedDto?.image?.let { images = it.mapToImagesFor(connectionSettings) }

            children = sortedSetOf<Genre>()
            // Recurses depth-first and gives each child this genre as its parent, so the tree can
            // be walked in both directions.
            genreDto.children?.forEach { childGenreDto ->
                children.add(mapGenre(childGenreDto).also { childGenre -> childGenre.parent = this })
            }
        }
    }

    //endregion      

}
