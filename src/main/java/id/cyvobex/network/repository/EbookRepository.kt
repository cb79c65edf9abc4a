/*
 * Loads e-book details from a service built for a fixed base URL, language and device id.
 * getEbookDetail enqueues the request and reports through a single listener that takes the body, a
 * message and a success flag.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.response.EbookDetail
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EbookRepository(lang: String, deviceId: String) {

    /**
     * Created once per repository, so lang and deviceId apply to every request it sends.
     */
    private val ebookApiService: NextGenApiService = NextGenApiServiceGenerator.createService("https://sections.streaming.example/", lang, deviceId)
    /**
     * Holds only the latest call, since each getEbookDetail overwrites it.
     */
    private var callEbookDetail: Call<BaseResponse<EbookDetail, NoMeta?>>?= null

    fun getEbookDetail(token: String, ebookId: String, listener: (BaseResponse<EbookDetail, NoMeta?>?, String?, Boolean) -> Unit) {
        callEbookDetail = ebookApiService.getEbookDetail(token, ebookId)
        callEbookDetail?.enqueue(object : Callback<BaseResponse<EbookDetail, NoMeta?>>{
            override fun onResponse(call: Call<BaseResponse<EbookDetail, NoMeta?>>, response: Response<BaseResponse<EbookDetail, NoMeta?>>) {
                if(response.isSuccessful)
                    listener(response.body(), response.message(), true)
                else{
                    // Parses the error body as JSON and passes on its message field; the body
                    // argument is null for non-2xx replies. A missing error body, non-JSON text or
                    // an absent key throws, and the exception's message is passed instead.
                    try {
                        val jsonObject = JSONObject(response.errorBody()!!.string())
                        listener(response.body(), jsonObject.getString("message"), false)
                    }catch (e: Exception){
                        listener(response.body(), e.message, false)
                    }
                }
            }

            // Network errors give a null body, the throwable's message and false.
            override fun onFailure(call: Call<BaseResponse<EbookDetail, NoMeta?>>, t: Throwable) {
                listener(null, t.message, false)
            }
        })
    }
}
