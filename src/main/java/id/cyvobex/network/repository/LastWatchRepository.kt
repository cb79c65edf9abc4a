/*
 * Sends a request that resets the last-watched record for one content item and reports the status
 * to a listener. A service client is built once from the language and device id. The token passed
 * to resetLastWatch is sent instead of the one held by the constructor.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.request.DeleteLastWatchRequest
import id.cyvobex.network.api.response.WrapperResponseStatus
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.base.BaseCallback
import retrofit2.Call
import retrofit2.Response

class LastWatchRepository(
    private val token: String,
    lang : String,
    deviceId : String
) {

    private val nextGenApiService: NextGenApiService = NextGenApiServiceGenerator.createService(
            baseUrl = "https://watchlist-api.example/",
            lang = lang,
            deviceId = deviceId
        )


    fun resetLastWatch(
        token : String,
        contentId : Int,
        listener :(response: WrapperResponseStatus?,statusCode:Int,success: Boolean, message: String?) -> Unit
    ){
        // The content id goes out twice: as a string for contentCoreId and inside the
        // DeleteLastWatchRequest body.
        nextGenApiService.resetLastWatch(
            token = token,
            contentCoreId = contentId.toString(),
            request = DeleteLastWatchRequest(contentId)
        ).enqueue(object : BaseCallback<WrapperResponseStatus>(){
            override fun onResponse(
                call: Call<WrapperResponseStatus>,
                response: Response<WrapperResponseStatus>
            ) {
                super.onResponse(call, response)
                // A status outside 2xx gives success false and an empty-string message. Any 2xx
                // status, even with a null body, counts as success.
                if (!response.isSuccessful && response.code() != 200) {
                    listener.invoke(null,response.code(),false,"")
                }
                else {
                    listener.invoke(response.body(),response.code(),true,null)
                }
            }

            override fun onFailure(call: Call<WrapperResponseStatus>, t: Throwable) {
                super.onFailure(call, t)
                // A transport failure has no HTTP response, so 500 is reported as the status code,
                // with the throwable's message.
                listener.invoke(null,500,false,t.message)
            }
        })
    }


}
