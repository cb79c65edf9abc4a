/*
 * Builds Retrofit proxies for a service interface such as ApiService. Each createService call
 * swaps in one interceptor that adds the Platform, Authorization and Accept-Language headers,
 * builds an OkHttp client with 60-second timeouts, and hands it to one of two Retrofit builders
 * chosen by Android version. Because the builders are static and reused, every call replaces their
 * interceptor and client, while proxies made earlier keep the client they were built with.
 */
package com.talletia.iptvclient.android.idmnc.api.service;

import android.os.Build;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Generator of retrofit ApiService
 */

public class ApiServiceGenerator {

    private static final String API_BASE_URL = "https://api.streaming.example/";
    private static final String API_BASE_URL_KITKAT = "https://kitkat.streaming.example/";


    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    private static Retrofit.Builder builder
            = new Retrofit.Builder()
            .baseUrl(API_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

    private static Retrofit.Builder builder_kitkat
            = new Retrofit.Builder()
            .baseUrl(API_BASE_URL_KITKAT)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

    public static <S> S createService(Class<S> serviceClass, String lang) {
        // A null token means the interceptor adds no Authorization header.
        return createService(serviceClass, null, lang);
    }

    public static <S> S createService(
            Class<S> serviceClass, final String authToken , final String lang) {
        // Without the clear, interceptors would pile up across calls. An older interceptor would
        // still run first, and its token would survive whenever a later proxy passed a null token.
        httpClient.interceptors().clear();
        {
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request original = chain.request();

                    // Request customization: add request headers
                    Request.Builder requestBuilder = original.newBuilder()
                            .header("Platform", "android")
                            .method(original.method(), original.body());
                    // A null authToken or lang leaves that header out, and any non-null value
                    // replaces a header of the same name already on the request.
                    if (authToken != null) {
                        requestBuilder.header("Authorization", authToken);
                    }
                    if (lang != null) {
                        requestBuilder.header("Accept-Language", lang);
                    }

                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                }
            });
        }

        OkHttpClient client = httpClient.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).build();
        // LOLLIPOP is API level 21, so devices below it use the KitKat base URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Retrofit retrofit = builder.client(client).build();
            return retrofit.create(serviceClass);
        } else {
            Retrofit retrofit_kitkat = builder_kitkat.client(client).build();
            return retrofit_kitkat.create(serviceClass);
        }
    }
}
