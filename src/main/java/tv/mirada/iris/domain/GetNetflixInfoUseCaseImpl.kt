/*
 * Fetches a Netflix token from the platform and turns the outcome into a Result that holds either
 * a NetflixInfo or a NetflixError. Each getInfo call builds its own OkHttp client and Retrofit
 * instance on the secure base URL. It sends the user's name as Authorization along with the ISO 3
 * language, then blocks on the response. With no user, no request is sent and the result is an
 * unprovisioned error. A request exception or a non-200 status gives an SDP error, and a 200 with
 * a null or empty token gives a Netflix error.
 */
package tv.mirada.iris.domain

import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.apache.commons.validator.routines.UrlValidator
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.NetflixInfo
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.netflixtoken.domain.NetflixTokenApi
import tv.mirada.iris.android.netflixtoken.domain.NetflixTokenResponse
import tv.mirada.iris.android.netflixtoken.domain.NetflixTokenResponseSDP
import tv.mirada.iris.android.netflixtoken.domain.NetflixTokenSdpApi
import unnamed.HttpLoggerAdapter
import java.util.concurrent.TimeUnit

class GetNetflixInfoUseCaseImpl(val connectionSettings: PlatformConnectionSettings, gesuc: GetElementsSectionUseCase?): GetNetflixInfoUseCase {

    val tokenSdpApi: NetflixTokenSdpApi = UrlValidator().let {
        NetflixTokenSdpApi()
    }


    override fun getInfo(): Result<*, NetflixInfo> {
        // Outcome state set by the branches below; result decides whether errorCode or
        // netflixResult goes into the returned Result.
        var result = false
        var errorCode : NetflixError? = null
        var netflixResult: NetflixInfo? = null

        val httpClientBuilder: OkHttpClient.Builder = OkHttpClient().newBuilder()

        val httpLogger: HttpLoggingInterceptor = HttpLoggingInterceptor(HttpLoggerAdapter(AndroidIrisInterface.httpLogger))
        // Header-level logging records requests and responses without bodies, apart from the
        // redacted header below.
        httpLogger.level = HttpLoggingInterceptor.Level.HEADERS
        // keep the user token out of the HTTP log
        httpLogger.redactHeader("Authorization")

        val language = AndroidIrisInterface.iso3LanguageProvider.getIso3Code()
        val headerParameters = LinkedHashMap<String, String>()
        // The user's name serves as the token value; when that value is empty, no request is
        // built.
        val token = AndroidIrisInterface.userService?.getUser()
        // With no user, the header is stored as an empty string rather than omitted.
        headerParameters.put("Authorization", token?.name ?: "")
        headerParameters.put("IRIS-LANGUAGE",language)

        val baseUrl =  connectionSettings.baseSecureUrl
        val addHeadersInterceptor: Interceptor = AndroidIrisInterface.addHeadersInterceptor

        //if not registered no response
        var tokenResult : NetflixTokenResponseSDP? = null

        val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
        val  gson : Gson = Gson()
        val converterFactory: Converter.Factory = GsonConverterFactory.create(gson)

        // Add network interceptor to log response data.
        for (interceptor in listOf(httpLogger)) {
            // As a network interceptor, the logger runs after the application interceptors, so it
            // records the headers that addHeadersInterceptor adds.
            httpClientBuilder.addNetworkInterceptor(interceptor)
        }

        for(interceptor in listOf(addHeadersInterceptor)){
            httpClientBuilder.addInterceptor(interceptor)
        }

        // Connect, read and write each time out after 32 seconds; a timeout shows up as an
        // exception and is caught below.
        val httpClient: OkHttpClient = httpClientBuilder
                .connectTimeout(32, TimeUnit.SECONDS)
                .readTimeout(32, TimeUnit.SECONDS)
                .writeTimeout(32, TimeUnit.SECONDS)
                .build()

        // Retrofit rejects a base URL whose path lacks a trailing slash; this step runs outside
        // the try block, so that error reaches the caller.
        val retrofit: Retrofit = retrofitBuilder
                .baseUrl(baseUrl)
                // Add converter for JSON deserialization.
                .addConverterFactory(converterFactory)
                .client(httpClient)
                .build()


        val service: NetflixTokenApi = retrofit.create(NetflixTokenApi::class.java)

        // A call is built only for a non-empty Authorization value; a null call leaves tokenResult
        // null, which maps to NETFLIX_UNPROVISIONED.
        val call : Call<NetflixTokenResponse>? =
                if(headerParameters.get("Authorization").isNullOrEmpty()){
                    null
                } else{
                    service.getAuth(headerParameters)
                }


        try{
            // execute() blocks the calling thread; Retrofit does not throw on HTTP error statuses,
            // so those are kept with their code and a null body.
            call?.execute()?.let {

                val response = it

                val infoRespond =  NetflixTokenResponseSDP(
                        responseCode = response.code(),
                        responseMsg = response.message(),
                        netflixTokenResponse = response.body()
                )

                tokenResult = infoRespond
            }

        }catch(e : Exception){

            // Any exception becomes a synthetic 404, which the status check below turns into
            // NETFLIX_SDP_ERROR.
            val infoRespond= NetflixTokenResponseSDP(
                    responseCode = 404,
                    responseMsg = "ServerError",
                    netflixTokenResponse = NetflixTokenResponse()
            )
            tokenResult = infoRespond
        }

        // Copied into a val because tokenResult is reassigned inside a lambda, which prevents a
        // smart cast on it.
        val sdpResult = tokenResult
        if (sdpResult != null) {
            // Only exactly 200 counts as success; any other status, such as 201 or the synthetic
            // 404, gives NETFLIX_SDP_ERROR.
            if(sdpResult.responseCode == 200){
                sdpResult.netflixTokenResponse?.let {

                    if(it.token == null)
                    {
                        errorCode =  NetflixError.NETFLIX_ERROR
                        result = false
                    }else if(it.token!!.length == 0)
                    {
                        errorCode =  NetflixError.NETFLIX_ERROR
                        result = false
                    }
                    else
                    {
                        val netflixToken = it.token!!
                        // the active flag has to be present but does not change the outcome
                        it.active!!
                        netflixResult = NetflixInfo(netflixToken)
                        result = true
                    }

                }

            }
            else{
                errorCode =  NetflixError.NETFLIX_SDP_ERROR
            }
        } else {
            errorCode =  NetflixError.NETFLIX_UNPROVISIONED

            result=false
        }

        if(result){
            return Result(error = null, data = netflixResult)
        }else{
            return Result(error = errorCode, data = null)
        }

    }

    /**
     * Always succeeds with a fixed address and makes no network request.
     */
    override fun getNetflixUrl(): Result<*, String?> {
        return Result(null, "https://www.netflix.com")
    }



}
