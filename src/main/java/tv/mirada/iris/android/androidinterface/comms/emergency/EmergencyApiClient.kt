/*
 * Fetches the emergency configuration from a caller-given URL and maps it to EmergencyData inside
 * a Result. Transport exceptions, non-success status codes and a missing body each become a
 * failure, while coroutine cancellation is rethrown. Absent popup fields become empty strings.
 */
package tv.mirada.iris.android.androidinterface.comms.emergency

import java.util.concurrent.CancellationException

import retrofit2.Response

import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory

class EmergencyApiClient(factory: RetrofitServiceFactory) : EmergencyDataSource {

    private val retrofitService: VPlusConfigRetrofitService =
        factory.createLocalhostService()

    suspend fun getEmergencyData(url: String): Result<EmergencyData> {
        val response: Response<VPlusConfigDto> = try {
            retrofitService.getVPlusConfig(url)
        } catch (e: CancellationException) {
            // Don't swallow coroutine cancellation.
            throw e
        } catch (e: Exception) {
            return Result.failure(e)
        }

        if (!response.isSuccessful) {
            // For example, a 503 reply yields a failure with the message "Error code: 503".
            return Result.failure(Exception("Error code: ${response.code()}"))
        }

        val body = response.body() ?: return Result.failure(Exception("Response body is null"))
        // Gson can leave this block null even though its type is non-null, hence the safe calls
        // below.
        val popupData = body.emergency
        val successData = EmergencyData(
            isEmergency = body.emergencyMode,
            popupTitle = popupData?.title.orEmpty(),
            popupDescription = popupData?.description.orEmpty(),
            popupButtonText = popupData?.buttonText.orEmpty(),
            popupButtonUrl = popupData?.buttonUrl.orEmpty(),
        )
        return Result.success(successData)
    }
}
