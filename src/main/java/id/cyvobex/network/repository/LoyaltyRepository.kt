/*
 * Fetches the user's loyalty points asynchronously and hands the parsed response to a callback.
 * The service is built once from the given language and device ID.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.profile.Points
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoyaltyRepository (lang: String, deviceId: String){

    private val nextGenApiService: NextGenApiService =
        NextGenApiServiceGenerator.createService("https://loyalty.service.example/", lang, deviceId)

    fun getPoints(token :String, listener: (BaseResponse<Points, NoMeta>?) -> Unit) {
        nextGenApiService.getUserPoints(token).enqueue(object : Callback<BaseResponse<Points, NoMeta>>{
            override fun onResponse(
                call: Call<BaseResponse<Points, NoMeta>>,
                response: Response<BaseResponse<Points, NoMeta>>
            ) {
                // Retrofit gives a null body for non-2xx statuses. The listener therefore gets
                // null both here and on failure, and cannot tell the two apart.
                listener.invoke(response.body())
            }

            override fun onFailure(call: Call<BaseResponse<Points, NoMeta>>, t: Throwable) {
                listener.invoke(null)
            }
        })
    }
}
