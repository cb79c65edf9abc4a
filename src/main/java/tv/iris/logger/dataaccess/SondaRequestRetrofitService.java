/*
 * Declares two multipart POST endpoints for Retrofit, one for set-top-box logs and one for device
 * logs. Both take the same headers, query parameters, log file part and status part built by
 * SondaRequestDataAccess, and return Call<Void>, so any response body is ignored.
 */
package tv.iris.logger.dataaccess;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface SondaRequestRetrofitService {

    /**
     * The leading slash makes the path start at the host, replacing any path in the base URL.
     */
    @Multipart
    @POST("/iris/sonda/stb")
    Call<Void> publishStb(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queryParams, @Part MultipartBody.Part logFile, @Part MultipartBody.Part sondaAppStatus);

    @Multipart
    @POST("/iris/sonda/device/log")
    Call<Void> publishUser(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queryParams, @Part MultipartBody.Part logFile, @Part MultipartBody.Part sondaAppStatus);

}
