/*
 * Wishlist data source over Retrofit: setEndpoint builds the service, and the login and profile
 * callbacks fill one shared header map. Fetch, add and remove each send that map through execute.
 * Each response is mapped to an error by toWishlistError, where null means success.
 */
package tv.mirada.iris.android.androidinterface.comms.wishlist

import com.google.gson.Gson

import java.util.concurrent.ConcurrentHashMap

import retrofit2.Response

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.WishlistError
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.android.androidinterface.service.WishlistService

class WishlistApiClient(
    private val serviceFactory: RetrofitServiceFactory,
    private val profileRequired: Boolean
) : WishlistService.WishlistDataSource {

    /**
     * Stays null until setEndpoint runs, so earlier requests throw IllegalStateException, which
     * execute turns into GenericError.
     */
    private var retrofitService: WishlistRetrofitService? = null
    private val headers: MutableMap<String, String> = ConcurrentHashMap()

    override fun setEndpoint(endpoint: String) {
        serviceFactory.baseUrl = endpoint
        retrofitService = serviceFactory.createService()
    }

    override fun onUserLogin(user: User) {
        headers.put("Authorization", user.name ?: "")
    }

    override fun onUserSessionRemoved() {
        headers.remove("Authorization")
    }

    /**
     * A null profile drops the header, so with profileRequired every later call returns
     * MissingProfileHeader.
     */
    override fun onProfileChanged(profile: Profile?) {
        if (profile == null) {
            headers.remove("IRIS-PROFILE-ID")
        } else {
            headers.put("IRIS-PROFILE-ID", profile.id)
        }
    }

    override fun fetchWishlist(): Result<WishlistError, List<String>?> {
        return execute {
            val response = (retrofitService ?: throw IllegalStateException()).getWishlist(
                headers
            ).execute()
            val dto = response.body()
            // Without a body, the error body is decoded as WishlistResponseDto.
            val error = response.toWishlistError<WishlistResponseDto>()

            if (error == null) {
                try {
                    // dto!! throws on a bodiless success, which the catch maps to GenericError;
                    // entries with cids a and b yield [a, b].
                    Result(null, dto!!.wishlist.map(WishDto::contentId))
                } catch (e: Throwable) {
                    Result(WishlistError.GenericError, null)
                }
            } else {
                Result(error, null)
            }
        }
    }

    override fun addWishlistItem(contentId: String): Result<WishlistError, List<String>?> {
        return execute {
            val response = (retrofitService ?: throw IllegalStateException()).addWish(
                headers,
                contentId
            ).execute()

            // Only this call can yield WishlistFull; success returns a null list.
            val error = response.toWishlistError<WishlistAddResponseDto>()
            if (error == null) Result(null, null) else Result(error, null)
        }
    }

    override fun removeWishlistItem(contentId: String): Result<WishlistError, List<String>?> {
        return execute {
            val response = (retrofitService ?: throw IllegalStateException()).removeWish(
                headers,
                contentId
            ).execute()

            val error = response.toWishlistError<GenericResponseDto>()
            if (error == null) Result(null, null) else Result(error, null)
        }
    }

    //region private helpers
    private fun <T> execute(block: () -> Result<WishlistError, T>): Result<WishlistError, T> {
        // The profile check runs before block, so no request is sent without IRIS-PROFILE-ID when
        // required; any Throwable, such as a network failure, becomes GenericError.
        try {
            if (profileRequired && headers["IRIS-PROFILE-ID"] == null) {
                return Result(WishlistError.MissingProfileHeader, null)
            }
            return block.invoke()
        } catch (e: Throwable) {
            e.printStackTrace()
            return Result(WishlistError.GenericError, null)
        }
    }

    // Uses the body, or else the error body decoded as T, to map the response to a wishlist error
    private inline fun <reified T : GenericResponseDto> Response<out GenericResponseDto>.toWishlistError(): WishlistError? {
        // Prefers the parsed body; otherwise the error body is read as a string and parsed as T,
        // and malformed JSON gives null.
        val dto: GenericResponseDto? = body() ?: errorBody()?.string()?.let {
            runCatching { Gson().fromJson(it, T::class.java) }.getOrNull()
        }
        // Error 5001 with wshMax 50 gives WishlistFull(50); every other case, including a null
        // dto, falls back to the HTTP status code.
        return if (dto is WishlistAddResponseDto && dto.error.toInt() == 5001) {
            WishlistError.WishlistFull(dto.max)
        } else {
            WishlistError.fromStatusCode(code())
        }
    }
    //endregion
}
