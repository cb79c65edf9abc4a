/*
 * Supplies app-wide objects for the singleton component: the Context passed to its constructor,
 * Retrofit converter and call-adapter factories, an ApiService built from a token, and an
 * AnalyticsManager obtained from the stored Context.
 */
package com.talletia.iptvclient.android.idmnc.di.module;

import android.content.Context;

import com.talletia.iptvclient.android.idmnc.api.service.ApiService;
import com.talletia.iptvclient.android.idmnc.api.service.ApiServiceGenerator;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv1.AnalyticsManager;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class ApplicationModule {
    /**
     * Held for the module's lifetime and shared by provideContext and provideAnalyticsManager.
     */
    private Context mContext;

    public ApplicationModule(Context context) {
        this.mContext = context;
    }

    /**
     * Provide the application-level context.
     *
     * @return the application context.
     */
    @Provides
    @Singleton
    Context provideContext() {
        return mContext;
    }

    @Provides
    @Singleton
    GsonConverterFactory provideGsonConverterFactory() {
        return GsonConverterFactory.create();
    }

    @Provides
    @Singleton
    RxJavaCallAdapterFactory provideRxJavaCallAdapterFactory() {
        return RxJavaCallAdapterFactory.create();
    }

    @Provides
    @Singleton
    ApiService provideApiService(String token) {
        // Dagger must find a String binding to supply token; with @Singleton the service is
        // created once per component.
        return ApiServiceGenerator.createService(ApiService.class, token, "id");
    }

    @Provides
    @Singleton
    AnalyticsManager provideAnalyticsManager() {
        return AnalyticsManager.getInstance(mContext);
    }
}
