/*
 * Fetches segmentation data for a fixed target, sending headers that session callbacks keep
 * current. Login sets Authorization from the user's name, profile changes set or clear the profile
 * id header, and session removal clears Authorization. Until setEndpoint is called, the service is
 * the stub, whose request throws; fetchSegments catches that and reports GENERIC_ERROR.
 * parseSegments turns the Retrofit response into a Result holding SegmentationData or an error
 * with the HTTP and backend codes.
 */
package tv.mirada.iris.android.androidinterface.comms.segmentation

import com.google.gson.Gson

import java.util.concurrent.ConcurrentHashMap

import org.apache.commons.lang3.StringUtils

import retrofit2.Response

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.SegmentationData
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.android.androidinterface.service.SegmentationService

class SegmentationApiClient(val serviceFactory: RetrofitServiceFactory, private val target: String) : SegmentationService.SegmentationDataSource {

    /**
     * A concurrent map lets the callbacks change headers while a fetch passes the same map to
     * Retrofit.
     */
    private val headers = ConcurrentHashMap<String, String>()

    private var service = StubSegmentationRetrofitService.instance as SegmentationRetrofitService

    override fun onUserSessionRemoved() {
        headers.remove(AUTHORIZATION)
    }

    override fun onUserLogin(user: User) {
        // defaultString turns a null name into an empty string.
        headers[AUTHORIZATION] = StringUtils.defaultString(user.name)
    }

    override fun onProfileChanged(profile: Profile?) {
        if (profile != null) {
            headers[PROFILE_ID] = profile.id
        } else headers.remove(PROFILE_ID)
    }

    override fun setEndpoint(endpoint: String?) {
        this.serviceFactory.baseUrl = endpoint
        // If the factory returns null, the stub is kept, so later fetches fail with GENERIC_ERROR
        // instead of throwing.
        service = serviceFactory.createService() as SegmentationRetrofitService? ?: StubSegmentationRetrofitService.instance
    }

    override fun fetchSegments(): Result<*, *> {
        return try {
            // The profile id is read before the request, so the result is labelled with the id
            // current at that moment.
            val profileId = headers[PROFILE_ID]

            val response = service.loadSegments(headers, target).execute()

            parseSegments(response, profileId)
        } catch (t: Throwable) {
            t.printStackTrace()

            // Status and code are both -1 when the call threw before any response existed.
            Result(-1, -1, SegmentationError.GENERIC_ERROR, null, t)
        }
    }

    companion object {
        fun parseSegments(response: Response<SegmentsResponseDto?>, profile: String?): Result<*, *> {
            return if (response.isSuccessful) {
                // A successful response with an empty body is an error carrying the HTTP code and
                // backend code -1.
                val segmentationData = response.body()
                        ?: return Result(response.code(), -1, SegmentationError.GENERIC_ERROR, null, null)

                // Missing fields get defaults: version -1 and empty maps for pages, URIs and
                // variables.
                Result(null, SegmentationData(
                        segmentationData.version ?: -1L,
                        profile,
                        segmentationData.segmentationForPages ?: emptyMap<String?, String?>(),
                        segmentationData.segmentationForUris ?: emptyMap<String?, String?>(),
                        segmentationData.variables ?: emptyMap<String?, String?>()))

            } else {
                val error = when (response.code()) {
                    200 -> null
                    400 -> SegmentationError.BAD_REQUEST
                    401 -> SegmentationError.UNAUTHORIZED
                    403 -> SegmentationError.FORBIDDEN
                    404 -> SegmentationError.NOT_FOUND
                    500 -> SegmentationError.INTERNAL_SERVER_ERROR
                    else -> SegmentationError.GENERIC_ERROR
                }

                // The error body is parsed as GenericResponseDto. A parse failure or no body
                // yields null, so the backend code falls back to -1; for example, a 403 with
                // unreadable JSON gives Result(403, -1, FORBIDDEN, null, null).
                val genericResponseDto = response.errorBody()?.run {
                    try {
                        Gson().fromJson(this.string() ?: StringUtils.EMPTY , GenericResponseDto::class.java)
                    } catch (t: Throwable) {
                        null
                    }
                }

                Result(response.code(), genericResponseDto?.error ?: -1, error, null, null)
            }
        }

        private const val AUTHORIZATION = "Authorization"
        private const val PROFILE_ID = "IRIS-PROFILE-ID"
    }
}
