/*
 * Loads the category list for the provider's ISO 3 language through Retrofit and converts the
 * response into Result<CategoryError, CategoryList>. Calls go to StubCategoryRetrofitService until
 * setEndpoint installs a factory-built service. fetchCategoryList runs the call synchronously and
 * passes the response to parseResponse, and anything thrown becomes a result with status and code
 * -1. parseResponse follows two paths. For 2xx bodies, the service's own error field decides
 * success. Otherwise, the HTTP status picks the error type and the error body supplies the code.
 */
package tv.mirada.iris.android.androidinterface.comms.genre

import com.google.gson.Gson
import java.net.HttpURLConnection
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Category
import tv.mirada.iris.android.androidinterface.model.CategoryList
import tv.mirada.iris.android.androidinterface.service.GenreService
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProvider
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProviderImpl
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory

/**
 * CategoryApiClient
 *
 * An implementation of the Iris [GenreService] using the Retrofit api
 *
 * @property languageProvider the way to provide language information to the client
 * @property serviceFactory the factory for generating the Retrofit call services
 *
 * @see GenreService.CategoryDataSource
 * @see Iso3CodeLanguageProvider
 * @see RetrofitServiceFactory
 */
class CategoryApiClient(
        languageProvider: Iso3CodeLanguageProviderImpl,
        private val serviceFactory: RetrofitServiceFactory
) : GenreService.CategoryDataSource {

    /**
     * Held as the interface type, so only Iso3CodeLanguageProvider members are used.
     */
    private val languageProvider: Iso3CodeLanguageProvider = languageProvider

    /**
     * Starting with a stub means the property is always initialised, even before setEndpoint.
     */
    private var retrofitService: CategoryRetrofitService = StubCategoryRetrofitService()

    override fun setEndpoint(baseUrl: String) {
        serviceFactory.baseUrl = baseUrl
        // Keeps the current service when the factory cannot create one
        val service: CategoryRetrofitService? = serviceFactory.createService()
        if (service != null) {
            retrofitService = service
        }
    }

    override fun fetchCategoryList(version: String?): Result<CategoryError, CategoryList> {
        return try {
            val headers = emptyMap<String, String>()
            // The language is read on every fetch, so a provider change applies to the next call.
            val categoriesCall = retrofitService.loadCategories(headers, version, languageProvider.getIso3Code())
            val response = categoriesCall.execute()

            parseResponse(response)
        } catch (exception: Throwable) {
            // This covers throws from the call, the language lookup and parseResponse, such as a
            // missing body or a failed cast.
            Result(-1, (-1).toShort(), CategoryError.GENERIC_ERROR, null, exception)
        }
    }

    /**
     * Lives in the companion so any Response can be parsed without a client instance.
     */
    companion object {

        /**
         * Parses the generic response in one that is domain specific.
         *
         * @param response the raw response
         * @return a concrete [Result] parsed
         */
        fun parseResponse(response: Response<*>): Result<CategoryError, CategoryList> {

            return if (response.isSuccessful) {
                // A body of another type throws ClassCastException. The caller's catch handles it.
                val responseBody = checkNotNull(response.body())
                        .let { it as CategoriesResponseDto }

                val rawError = responseBody.error
                // Only 0 counts as success. Any other service code, for example 3, becomes
                // GENERIC_ERROR.
                val error = if (rawError == 0.toShort()) {
                    null
                } else {
                    CategoryError.GENERIC_ERROR
                }

                val extendedError = responseBody.extendedError

                // Each DTO keeps its name and its first localised name. A null adult flag becomes
                // false. Null container and genre ids are dropped, and lists that are null stay
                // null.
                val responseModel = if (error == null) {
                    responseBody.categories
                            .map { dto ->
                                Category(
                                        dto.name,
                                        dto.localisedData?.firstOrNull()?.name,
                                        dto.isAdult ?: false,
                                        dto.containers?.mapNotNullTo(ArrayList()) { it.id },
                                        dto.genres?.mapNotNullTo(ArrayList()) { it.id }
                                )
                            }
                            .let { CategoryList(it) }
                } else {
                    // When the service reports an error, no categories are mapped, even if the
                    // body contains some.
                    null
                }

                // The status is fixed at HTTP_OK instead of response.code(), so a 201 is reported
                // as 200.
                Result(HttpURLConnection.HTTP_OK, rawError, extendedError, error, responseModel, null)
            } else {
                val responseCode = response.code()
                // Any failure to read or parse the error body yields -1.
                val errorCode: Short = try {
                    val errorBody = Gson().fromJson(response.errorBody()?.string() ?: "", GenericResponseDto::class.java)
                    errorBody.error
                } catch (exception: Throwable) {
                    -1
                }
                // Statuses not listed here, for example 503 or 409, map to GENERIC_ERROR.
                val error = when (responseCode) {
                    HttpURLConnection.HTTP_OK -> null
                    HttpURLConnection.HTTP_BAD_REQUEST -> CategoryError.BAD_REQUEST
                    HttpURLConnection.HTTP_UNAUTHORIZED -> CategoryError.UNAUTHORIZED
                    HttpURLConnection.HTTP_FORBIDDEN -> CategoryError.FORBIDDEN
                    HttpURLConnection.HTTP_NOT_FOUND -> CategoryError.NOT_FOUND
                    HttpURLConnection.HTTP_INTERNAL_ERROR -> CategoryError.INTERNAL_SERVER_ERROR
                    else -> CategoryError.GENERIC_ERROR
                }.let {
                    if (it == null) {
                        if (errorCode == 0.toShort()) {
                            null
                        } else {
                            CategoryError.GENERIC_ERROR
                        }
                    } else {
                        it
                    }
                }
                // Failure results carry no data, extended error or exception.
                Result(responseCode, errorCode, error)
            }
        }
    }
}
