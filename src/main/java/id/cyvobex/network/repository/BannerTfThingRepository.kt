/*
 * Fetches per-content data from one contents service through asynchronous Retrofit calls, each
 * answered through a listener of (body, code, message). getContentProps and getListBanner map a
 * reply the same way: a successful reply passes the body with its HTTP code, a 500..600 reply
 * passes an empty message, and any other error goes through parseError for the server's own code
 * and message. getListSubtitles builds on getContentProps and narrows its result to the subtitle
 * list plus a success flag.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.response.ResponseBannerListTFThing
import id.cyvobex.network.api.response.ResponseContentProps
import id.cyvobex.network.api.response.ResponseSubtitles
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The player's content properties (subtitle tracks, next-episode marker) from the contents host.
 * Errors give the server's code and message; 500..600 give the HTTP code alone, a transport
 * failure 507 with the exception message.
 */
class BannerTfThingRepository(lang: String, deviceId: String) {

    /**
     * Created once per instance with the constructor's lang and deviceId, and shared by all three
     * requests.
     */
    private val contentApiService: NextGenApiService =
        NextGenApiServiceGenerator.createService("https://contents.media-app.example/", lang, deviceId)

    fun getContentProps(
        token: String,
        contentCoreId: String,
        listener: (contents: ResponseContentProps?, errorCode: Int?, errorMessage: String?) -> Unit
    ) {
        contentApiService.getContentProps(token, contentCoreId).enqueue(object : Callback<ResponseContentProps> {
            override fun onResponse(call: Call<ResponseContentProps>, response: Response<ResponseContentProps>) {
                if (response.isSuccessful) {
                    // The code is the HTTP status even on success, for example 200, so a non-null
                    // code does not by itself mean an error.
                    listener.invoke(response.body(), response.code(), null)
                } else if (response.code() in 500..600) {
                    // For a server failure the error body is not read, and the message is an empty
                    // string rather than null.
                    listener.invoke(null, response.code(), "")
                } else {
                    val error = parseError(response)
                    // Example: a 404 whose body parses with code 4010 reports 4010; if the body is
                    // missing, unparseable or has no code, 404 is reported and the message may be
                    // null.
                    listener.invoke(null, error?.code ?: response.code(), error?.message)
                }
            }

            override fun onFailure(call: Call<ResponseContentProps>, t: Throwable) {
                // 507 stands for a failure with no reply at all; the throwable's message can be
                // null.
                listener.invoke(null, 507, t.message)
            }
        })
    }

    /**
     * The shoppable banners shown over a content while it plays, with the time they show.
     * Errors are reported as for getContentProps.
     */
    fun getListBanner(
        token: String,
        contentCoreId: String,
        listener: (banners: ResponseBannerListTFThing?, errorCode: Int?, errorMessage: String?) -> Unit
    ) {
        contentApiService.getListBannerTfThing(token, contentCoreId).enqueue(object : Callback<ResponseBannerListTFThing> {
            override fun onResponse(call: Call<ResponseBannerListTFThing>, response: Response<ResponseBannerListTFThing>) {
                if (response.isSuccessful) {
                    listener.invoke(response.body(), response.code(), null)
                } else if (response.code() in 500..600) {
                    listener.invoke(null, response.code(), "")
                } else {
                    val error = parseError(response)
                    listener.invoke(null, error?.code ?: response.code(), error?.message)
                }
            }

            override fun onFailure(call: Call<ResponseBannerListTFThing>, t: Throwable) {
                listener.invoke(null, 507, t.message)
            }
        })
    }

    /**
     * The subtitle tracks of a content, taken from its properties.
     */
    fun getListSubtitles(
        token: String,
        contentCoreId: String,
        listener: (response: List<ResponseSubtitles?>?, errorCode: Int?, isSuccess: Boolean?, error: String?) -> Unit
    ) {
        // Success is judged by the body, not the HTTP status: a 204 with no body arrives as null
        // contents with code 204 and is reported with isSuccess false and a null message.
        getContentProps(token, contentCoreId) { contents, errorCode, errorMessage ->
            if (contents != null) {
                listener.invoke(contents.subtitle, errorCode, true, null)
            } else {
                listener.invoke(null, errorCode, false, errorMessage)
            }
        }
    }

    /**
     * A missing error body gives null, and a RuntimeException from Gson on malformed JSON is
     * turned into null, so callers fall back to the HTTP code.
     */
    private fun parseError(response: Response<*>): ErrorResponse? = try {
        val type = object : TypeToken<ErrorResponse>() {}.type
        response.errorBody()?.charStream()?.let { Gson().fromJson<ErrorResponse>(it, type) }
    } catch (e: RuntimeException) {
        null
    }
}
