/*
 * Requests playback data for a content id from one entitlement endpoint and hands the outcome to a
 * caller-supplied listener. The constructor builds one service client from the language and device
 * id, and every request sends the stored token. Each method enqueues an asynchronous call, so its
 * listener runs later from the callback rather than before the method returns. All four methods
 * decode a failed response the same way. The listener gets the parsed body, a success flag, a
 * code, a message and, only when the error body has a "limited_viewing" key, the raw error JSON.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.response.WrapperResponsePlayer
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.base.BaseCallback
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class GeneralPlayerRepository(
    val token: String,
    val lang : String,
    val deviceId : String
) {

    /**
     * Created once in init and shared by all four request methods, so every call uses the same
     * base URL, language and device id.
     */
    private val playerApiService: NextGenApiService

    init {
        playerApiService = NextGenApiServiceGenerator.createService(
            baseUrl = "https://entitlement-api.example/",
            lang = lang,
            deviceId = deviceId
        )
    }

    fun getPlayerChecking(
        id: String,
        listener: (response: WrapperResponsePlayer?, success : Boolean, code : Int?, message : String?, object_response : JSONObject?) -> Unit
    ) {
        // The third argument, 1, fills the service's third parameter; getContentCoreId passes
        // isChecking = 1 by name.
        playerApiService.getPlayerChecking(token,id,1).enqueue(object : BaseCallback<WrapperResponsePlayer>() {
            override fun onResponse(
                call: Call<WrapperResponsePlayer>,
                response: Response<WrapperResponsePlayer>
            ) {
                super.onResponse(call, response)
                // An HTTP 2xx status with no body is reported as success = false with a null code
                // and message, so success means a body was received.
                if(response.isSuccessful) {

                    response.body()?.let {
                        listener.invoke(it,true, it.code, it.message, null)
                    } ?: listener.invoke(null,false, null, null, null)
                } else{
                    try {
                        // An error body that is missing, not JSON, or lacks a numeric "code" or a
                        // "message" throws here, and the catch then reports a failure with the
                        // HTTP status for that response.
                        val jsonObj = JSONObject(response.errorBody()!!.string())
                        // The full error JSON is passed as object_response only in this branch, so
                        // the caller can read extra fields. For example, an error body of
                        // {"code":"403","message":"m","limited_viewing":true} reaches the listener
                        // as (null, false, 403, "m", json).
                        if (jsonObj.has("limited_viewing")) {
                            listener.invoke(null,false, jsonObj.getString("code").toInt(), jsonObj.getString("message"),jsonObj)
                        }
                        else{
                            listener.invoke(null,false, jsonObj.getString("code").toInt(), jsonObj.getString("message"),null)
                        }
                    }
                    catch (e : Exception){
                        listener.invoke(null,false, response.code(), response.message(), null)
                    }
                }
            }
        })
    }

    /**
     * Unlike the other methods, this one reports only the content core id string, read from
     * body.player.config, instead of the whole wrapper.
     */
    fun getContentCoreId(
        id: String,
        listener: (response: String?,success: Boolean,code : Int?, message : String?, object_response : JSONObject?) -> Unit
    ) {
        playerApiService.getPlayerContentCore(
            token = token,
            id = id,
            isChecking = 1,
            isContent = "1"
        ).enqueue(object :
            BaseCallback<WrapperResponsePlayer>() {
            override fun onResponse(
                call: Call<WrapperResponsePlayer>,
                response: Response<WrapperResponsePlayer>
            ) {
                super.onResponse(call, response)
                if (response.isSuccessful) {

                    // A missing body fails the `!!` and is reported through the catch.
                    response.body().let {
                        try {
                            // The wrapper's own code and message are forwarded with the id, not
                            // the HTTP status.
                            listener.invoke(it!!.player.config.contentCoreId, true, it.code, it.message, null)
                        }
                        catch (e : Exception){
                            // With a null body, it?.code and it?.message are both null here.
                            listener.invoke(null, false, it?.code, it?.message, null)
                        }
                    }
                } else {
                    try {
                        // Same error handling as the player check: unparseable errors are
                        // reported as a failure with the HTTP status.
                        val jsonObj = JSONObject(response.errorBody()!!.string())
                        if (jsonObj.has("limited_viewing")) {
                            listener.invoke(null,false, jsonObj.getString("code").toInt(), jsonObj.getString("message"),jsonObj)
                        }
                        else{
                            listener.invoke(null,false, jsonObj.getString("code").toInt(), jsonObj.getString("message"),null)
                        }
                    }
                    catch (e : Exception){
                        listener.invoke(null,false, response.code(), response.message(), null)
                    }
                }
            }
        })
    }

    fun getPlayerWithContentCore(
        id: String,
        listener: (response: WrapperResponsePlayer?,success: Boolean, code : Int?, message : String?, object_response : JSONObject?) -> Unit
    ) {
        // The service returns a nullable Call here, and the safe call skips enqueue when it is
        // null, so the listener is then never invoked.
        playerApiService.getPlayerWithContentCore(
            token = token,
            id = id
        )?.enqueue(object : BaseCallback<WrapperResponsePlayer>() {
            override fun onResponse(
                call: Call<WrapperResponsePlayer>,
                response: Response<WrapperResponsePlayer>
            ) {
                super.onResponse(call, response)
                if(response.isSuccessful) {

                    // Same body handling as getPlayerChecking: a missing body gives (null, false,
                    // null, null, null).
                    response.body()?.let {
                        listener.invoke(it,true, it.code, it.message, null)
                    } ?: listener.invoke(null,false, null, null, null)
                } else{
                    try {
                        val jsonObj = JSONObject(response.errorBody()!!.string())
                        if (jsonObj.has("limited_viewing")) {
                            listener.invoke(null,false, jsonObj.getString("code").toInt(), jsonObj.getString("message"),jsonObj)
                        }
                        else{
                            listener.invoke(null,false, jsonObj.getString("code").toInt(), jsonObj.getString("message"),null)
                        }
                    }
                    catch (e : Exception){
                        listener.invoke(null,false, response.code(), response.message(), null)
                    }
                }
            }
        })
    }

    fun getPlayerWithContentId(
        id: String,
        listener: (response: WrapperResponsePlayer?,success: Boolean, code : Int?, message : String?, object_response : JSONObject?) -> Unit
    ) {
        // The content_id argument is the constant "1", not the id parameter, which is sent
        // separately as id.
        playerApiService.getPlayerWithContentId(
            token = token,
            id = id,
            content_id = "1"
        )?.enqueue(object : BaseCallback<WrapperResponsePlayer>() {
            override fun onResponse(
                call: Call<WrapperResponsePlayer>,
                response: Response<WrapperResponsePlayer>
            ) {
                super.onResponse(call, response)
                if(response.isSuccessful) {

                    response.body()?.let {
                        listener.invoke(it,true, it.code, it.message, null)
                    } ?: listener.invoke(null,false, null, null, null)
                } else{
                    try {
                        val jsonObj = JSONObject(response.errorBody()!!.string())
                        if (jsonObj.has("limited_viewing")) {
                            listener.invoke(null,false, jsonObj.getString("code").toInt(), jsonObj.getString("message"),jsonObj)
                        }
                        else{
                            listener.invoke(null,false, jsonObj.getString("code").toInt(), jsonObj.getString("message"),null)
                        }
                    }
                    catch (e : Exception){
                        // The fallback reports the HTTP status and reason phrase, for example
                        // (null, false, 500, "Internal Server Error", null).
                        listener.invoke(null,false, response.code(), response.message(), null)
                    }
                }
            }
        })
    }

}
