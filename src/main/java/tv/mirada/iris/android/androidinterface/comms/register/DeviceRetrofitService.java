/*
 * Declares the Retrofit calls for device management under /managetv. These cover registration,
 * device listing, remote commands, OTT lookup, provisioning, unprovisioning and device updates.
 * Each method takes a header map whose entries Retrofit adds to the request, and most also carry
 * fixed JSON accept headers. GET calls send their arguments as query parameters and form-encoded
 * POSTs send them as body fields. The two update methods instead POST with query parameters. Each
 * reply is parsed into the DTO named in the method's Call type.
 */
package tv.mirada.iris.android.androidinterface.comms.register;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto;
import tv.mirada.iris.android.androidinterface.comms.device.DeviceRemoteCommandDto;
import tv.mirada.iris.android.androidinterface.comms.device.DeviceResponseDto;
import tv.mirada.iris.android.androidinterface.comms.interceptors.Mandatory;

/**
 * Device related endpoint where it is used only with Retrofit.
 */
public interface DeviceRetrofitService {

    @Headers({
            "Accept: application/json",
            "User-Agent: Android-Retrofit2",
            "Accept-Charset: utf-8"
    })
    @GET("/managetv/core/device/register")
    @Mandatory
    Call<DeviceRegisterResponseDto> register(@HeaderMap Map<String, String> headers,
                                             @Query("subscriberId") String subscriberId,
                                             @Query("subscriberPassword") String subscriberPassword);

    /**
     * Lists the devices for the identity token and parses the reply as DeviceResponseDto.
     */
    @Headers({
            "Accept: application/json",
            "User-Agent: Android-Retrofit2",
            "Accept-Charset: utf-8"
    })
    @GET("/managetv/core/device/get")
    @Mandatory
    Call<DeviceResponseDto> getDevices(@HeaderMap Map<String, String> headers,
                                       @Query("identityToken") String identityToken);

    @GET("/managetv/tvremote/command/execute")
    Call<DeviceRemoteCommandDto> sendRemoteCommandGetMenu(@HeaderMap Map<String, String> headers,
                                                          @Query("cmd") String cmd,
                                                          @Query("ipAddress") String ipAddress,
                                                          @Query("did") String did,
                                                          @Query("wakeUp") Boolean wakeUp,
                                                          @Query("params") String params,
                                                          @Query("subscriberToken") String subscriberToken);

    /**
     * This uses the same endpoint, parameters and reply type as sendRemoteCommandGetMenu, but adds
     * the fixed accept headers.
     */
    @Headers({
            "Accept: application/json",
            "User-Agent: Android-Retrofit2",
            "Accept-Charset: utf-8"
    })
    @GET("/managetv/tvremote/command/execute")
    Call<DeviceRemoteCommandDto> sendRemoteCommandNowPlaying(@HeaderMap Map<String, String> headers,
                                                             @Query("cmd") String cmd,
                                                             @Query("ipAddress") String ipAddress,
                                                             @Query("did") String did,
                                                             @Query("wakeUp") Boolean wakeUp,
                                                             @Query("params") String params,
                                                             @Query("subscriberToken") String subscriberToken);

    /**
     * This uses the same execute endpoint and query parameters, but the reply is read as
     * GenericResponseDto instead of DeviceRemoteCommandDto.
     */
    @Headers({
            "Accept: application/json",
            "User-Agent: Android-Retrofit2",
            "Accept-Charset: utf-8"
    })
    @GET("/managetv/tvremote/command/execute")
    Call<GenericResponseDto> sendRemoteCommand(@HeaderMap Map<String, String> headers,
                                               @Query("cmd") String cmd,
                                               @Query("ipAddress") String ipAddress,
                                               @Query("did") String did,
                                               @Query("wakeUp") Boolean wakeUp,
                                               @Query("params") String params,
                                               @Query("subscriberToken") String subscriberToken);

    /**
     * Fetches the OTT devices for the identity token, sharing DeviceResponseDto with getDevices.
     */
    @Headers({
            "Accept: application/json",
            "User-Agent: Android-Retrofit2",
            "Accept-Charset: utf-8"
    })
    @GET("/managetv/core/device/ott")
    Call<DeviceResponseDto> getDeviceOtt(@HeaderMap Map<String, String> headers, @Query("identityToken") String identityToken);

    @Headers({
            "Accept: application/json",
            "User-Agent: Android-Retrofit2",
            "Accept-Charset: utf-8"
    })
    @FormUrlEncoded
    @POST("/managetv/core/device/ott/provision")
    Call<DeviceResponseDto> deviceOttProvision(@HeaderMap Map<String, String> headers,
                                               @Field("identityToken") String identityToken,
                                               @Field("hid") String hid,
                                               @Field("label") String label,
                                               @Field("drm") String drm,
                                               @Field("swapForDid") String swapForDid);

    /**
     * Unprovisions the single device given by did, with did and the token sent as form fields.
     */
    @Headers({
            "Accept: application/json",
            "User-Agent: Android-Retrofit2",
            "Accept-Charset: utf-8"
    })
    @FormUrlEncoded
    @POST("/managetv/core/device/ott/unprovision")
    Call<DeviceResponseDto> deviceOttUnprovision(@HeaderMap Map<String, String> headers,
                                                 @Field("identityToken") String identityToken,
                                                 @Field("did") String did);

    /**
     * Unprovisions the token's OTT devices, so only identityToken is sent.
     */
    @Headers({
            "Accept: application/json",
            "User-Agent: Android-Retrofit2",
            "Accept-Charset: utf-8"
    })
    @FormUrlEncoded
    @POST("/managetv/core/device/ott/unprovisionAll")
    Call<DeviceResponseDto> deviceOttUnprovisionAll(@HeaderMap Map<String, String> headers,
                                                    @Field("identityToken") String identityToken);

    @Headers({
            "Accept: application/json",
            "User-Agent: Android-Retrofit2",
            "Accept-Charset: utf-8"
    })
    @POST("/managetv/core/device/update")
    Call<GenericResponseDto> updateDevice(@HeaderMap Map<String, String> headers,
                                          @Query("did") String did,
                                          @Query("label") String label,
                                          @Query("ipAddress") String ipAddress,
                                          @Query("miradaAppVersion") String miradaAppVersion,
                                          @Query("identityToken") String identityToken);

    @Headers({
            "Accept: application/json",
            "User-Agent: Android-Retrofit2",
            "Accept-Charset: utf-8"
    })
    @POST("/managetv/core/device/update")
    Call<GenericResponseDto> updateDevice(@HeaderMap Map<String, String> headers,
                                          @QueryMap Map<String, String> parameterMap);
}
