/*
 * Creates Retrofit service proxies for the legacy API. The two createService overloads fill in
 * defaults and hand off to createServiceWithTimeOut. That method builds an OkHttp client whose
 * interceptor stamps fixed client headers on every request. It then builds a Retrofit instance
 * with lenient Gson parsing and RxJava2 call adapters.
 */
package id.cyvobex.network.api.service.legacy;

import android.os.Build;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import id.cyvobex.network.utils.ServerSettings;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services for the legacy API. Each call builds its own client, so the token,
 * language and device id of one service never leak into another.
 */
public class ApiServiceGenerator {

    /**
     * Not used directly: it goes through ServerSettings.baseUrl, and Retrofit takes that call's
     * result as the base URL.
     */
    private static final String API_BASE_URL = "https://api.streaming.example/";

    /**
     * Applies to both the connect timeout and the read timeout.
     */
    private static final int DEFAULT_TIMEOUT_SECONDS = 60;

    public static <S> S createService(Class<S> serviceClass, String lang) {
        // Sends no token, so no Authorization header is added, and the device id is empty.
        return createService(serviceClass, null, lang, "");
    }

    public static <S> S createService(Class<S> serviceClass, String authToken, String lang, String deviceId) {
        return createServiceWithTimeOut(serviceClass, authToken, lang, DEFAULT_TIMEOUT_SECONDS, deviceId);
    }

    /**
     * Same as createService, with connect and read timeouts of the given number of seconds.
     * A null token sends no Authorization header.
     */
    public static <S> S createServiceWithTimeOut(
            Class<S> serviceClass, final String authToken, final String lang, int timeout, final String deviceId) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request original = chain.request();
                    // header() replaces any header of the same name already on the request. A null
                    // language or device id is sent as an empty value. The method and body of the
                    // original request are kept as they are.
                    Request.Builder requestBuilder = original.newBuilder()
                            .header("Platform", "android")
                            .header("Accept-Language", lang == null ? "" : lang)
                            .header("AppVersion", "6.33.3")
                            .header("OSVersion", String.valueOf(Build.VERSION.RELEASE))
                            .header("BuildCode", "60166")
                            .header("device-id", deviceId == null ? "" : deviceId)
                            .method(original.method(), original.body());
                    // The token is sent exactly as given, with nothing added in front of it.
                    if (authToken != null) {
                        requestBuilder.header("Authorization", authToken);
                    }
                    return chain.proceed(requestBuilder.build());
                })
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .build();
        // setLenient lets Gson accept relaxed JSON that strict parsing would reject.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerSettings.baseUrl(API_BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
