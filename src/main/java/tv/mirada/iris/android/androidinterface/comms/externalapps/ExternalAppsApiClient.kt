/*
 * Fetches external app parental ratings through Retrofit and turns every outcome into an
 * ExternalAppsResult. setEndpoint must run first because it builds the lateinit service.
 * Successful bodies become ExternalApp models. HTTP failures carry the service error code from the
 * error body. Anything thrown becomes an exception result.
 */
package tv.mirada.iris.android.androidinterface.comms.externalapps

import com.google.gson.Gson
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.model.ExternalApp
import tv.mirada.iris.android.androidinterface.service.ExternalAppsService
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory

class ExternalAppsApiClient(private val serviceFactory: RetrofitServiceFactory) : ExternalAppsService.ExternalAppsDataSource {

    private lateinit var retrofitService: ExternalAppsRetrofitService

    override fun setEndpoint(baseUrl: String) {
        serviceFactory.baseUrl = baseUrl
        // Replaces the service on each call, so later fetches use the newest base URL.
        retrofitService = serviceFactory.createService()
    }

    /**
     * If setEndpoint was never called, the uninitialised property throws here, and the outer catch
     * returns that as an exception result.
     */
    override fun fetchRatings(version: String?): ExternalAppsResult<List<ExternalApp>> {
        return try {
            val call = retrofitService.getAppsRating(version)
            // execute blocks the calling thread until the response arrives.
            val response = call.execute()

            if (response.isSuccessful) {
                val responseCode = response.code()
                // A missing body, app list or packageId throws IllegalStateException. That is not
                // an IOException, so it ends as GENERIC_ERROR.
                val responseBody = checkNotNull(response.body())

                val responseModel = checkNotNull(responseBody.apps)
                    .map { dto ->
                        ExternalApp(
                            packageId = checkNotNull(dto.packageId),
                            parentalRating = dto.parentalRating
                        )
                    }

                ExternalAppsResult(responseCode, responseModel)
            } else {
                val responseCode = response.code()
                // A null or unparsable error body fails here and gives -1.
                val errorCode = try {
                    val errorBody = Gson().fromJson(response.errorBody()?.string(), GenericResponseDto::class.java)
                    errorBody.error
                } catch (exception: Throwable) {
                    -1
                }
                // Argument order (error code, then HTTP status) selects the error constructor
                // instead of the success one (status, then data).
                ExternalAppsResult(errorCode.toShort(), responseCode)
            }
        } catch (exception: Throwable) {
            exception.printStackTrace()
            ExternalAppsResult(exception)
        }
    }
}
