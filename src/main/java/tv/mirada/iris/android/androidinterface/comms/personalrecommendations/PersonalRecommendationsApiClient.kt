/*
 * Wraps the rating and recommendation calls of PersonalRecommendationsRetrofitService in suspend
 * methods that report every outcome as a PersonalRecommendationsError, where null means success.
 * The only exception they let through is coroutine cancellation. setEndpoint builds the Retrofit
 * service and must run first. Each method makes one call, then judges the HTTP status and the
 * body's error code through PersonalRecommendationsError.fromStatusCode. Any other throwable is
 * printed and reported as GENERIC_ERROR.
 */
package tv.mirada.iris.android.androidinterface.comms.personalrecommendations

import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.personalrecommendations.mappers.toPersonalRecommendation
import tv.mirada.iris.android.androidinterface.comms.personalrecommendations.request.PersonalRecommendationsDto
import tv.mirada.iris.android.androidinterface.comms.personalrecommendations.request.RatingsDto
import tv.mirada.iris.android.androidinterface.model.PersonalRecommendation
import tv.mirada.iris.android.androidinterface.service.PersonalRecommendationService
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory

class PersonalRecommendationsApiClient(
    private val serviceFactory: RetrofitServiceFactory
) : PersonalRecommendationService.DataSource {

    /**
     * Set only by setEndpoint. Until then, any call reads an uninitialised lateinit. That throws
     * inside the first try, so the call returns GENERIC_ERROR instead of crashing.
     */
    private lateinit var retrofitService: PersonalRecommendationsRetrofitService
    
    override suspend fun addRating(documentId: String, stars: Int): PersonalRecommendationsError? {
        val result: Response<GenericResponseDto>
        try {
            result = retrofitService.createRating(
                RatingsDto(documentId, stars)
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine still cancels this call; the
            // Throwable catch below would otherwise swallow it.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            return PersonalRecommendationsError.GENERIC_ERROR
        }

        try {
            if (!result.isSuccessful) {
                // A non-2xx reply is judged by its status alone; for example, 404 gives NOT_FOUND
                // and 503 gives GENERIC_ERROR.
                return PersonalRecommendationsError.fromStatusCode(result.code())
            }

            // A 2xx reply with no body is reported as NETWORK_ERROR.
            val body = result.body() ?: return PersonalRecommendationsError.NETWORK_ERROR
            // For a 2xx reply, the body's error code decides: 200 with error 0 gives null
            // (success), while 200 with error 3 gives UNHANDLED_ERROR.
            return PersonalRecommendationsError.fromStatusCode(result.code(), body.error)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Reached only when reading the response threw inside the second try.
        return PersonalRecommendationsError.GENERIC_ERROR
    }
    
    override suspend fun updateRating(documentId: String, stars: Int): PersonalRecommendationsError? {
        val result: Response<GenericResponseDto>
        try {
            // The id travels in the URL path, so the body's id field is left null and only the
            // stars are sent.
            result = retrofitService.updateRating(
                documentId, RatingsDto(
                    null, stars
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            return PersonalRecommendationsError.GENERIC_ERROR
        }

        try {
            if (!result.isSuccessful) {
                return PersonalRecommendationsError.fromStatusCode(result.code())
            }

            val body = result.body() ?: return PersonalRecommendationsError.NETWORK_ERROR
            return PersonalRecommendationsError.fromStatusCode(result.code(), body.error)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return PersonalRecommendationsError.GENERIC_ERROR
    }
    
    override suspend fun fetchRecommendations(): Result<PersonalRecommendationsError, PersonalRecommendation> {
        val result: Response<PersonalRecommendationsDto>
        try {
            result = retrofitService.requestRecommendations()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            return Result(PersonalRecommendationsError.GENERIC_ERROR, null)
        }

        try {
            if (!result.isSuccessful) {
                return Result(PersonalRecommendationsError.fromStatusCode(result.code()), null)
            }

            val body = result.body() ?: return Result(PersonalRecommendationsError.NETWORK_ERROR, null)

            // Checked before mapping, so a body with a nonzero error code is never turned into a
            // PersonalRecommendation.
            val error = PersonalRecommendationsError.fromStatusCode(result.code(), body.error)
            if (error != null) {
                return Result(error, null)
            }
            // A failure in the mapper is caught below and ends as GENERIC_ERROR with no data.
            return Result(null, body.toPersonalRecommendation())
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return Result(PersonalRecommendationsError.GENERIC_ERROR, null)
    }
    
    override suspend fun clearRating(documentId: String): PersonalRecommendationsError? {
        val result: Response<GenericResponseDto>
        try {
            result = retrofitService.deleteRating(documentId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            return PersonalRecommendationsError.GENERIC_ERROR
        }

        try {
            if (!result.isSuccessful) {
                return PersonalRecommendationsError.fromStatusCode(result.code())
            }

            val body = result.body() ?: return PersonalRecommendationsError.NETWORK_ERROR
            return PersonalRecommendationsError.fromStatusCode(result.code(), body.error)

        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return PersonalRecommendationsError.GENERIC_ERROR
    }
    
    /**
     * Must run before any other method, and again whenever the base URL changes. It sets the
     * factory's base URL before asking it for a new service, and that order matters for the new
     * service.
     */
    override fun setEndpoint(endpoint: String) {
        serviceFactory.baseUrl = endpoint
        retrofitService = serviceFactory.createService()
    }
    
}
