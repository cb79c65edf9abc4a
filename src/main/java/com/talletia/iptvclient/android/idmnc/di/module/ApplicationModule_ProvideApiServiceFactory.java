/*
 * Adapts ApplicationModule.provideApiService to a Factory, pulling the token from an injected
 * Provider at call time rather than at construction.
 */
package com.talletia.iptvclient.android.idmnc.di.module;

import com.talletia.iptvclient.android.idmnc.api.service.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ApplicationModule_ProvideApiServiceFactory implements Factory<ApiService> {
    private final ApplicationModule module;
    /**
     * Queried once per get(), so a token that changes between calls reaches the next ApiService
     * built.
     */
    private final Provider<String> tokenProvider;

    public ApplicationModule_ProvideApiServiceFactory(ApplicationModule module, Provider<String> tokenProvider) {
        this.module = module;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public ApiService get() {
        // The token is fetched first, then the module builds the service; a null service throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideApiService(tokenProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideApiServiceFactory create(ApplicationModule module, Provider<String> tokenProvider) {
        return new ApplicationModule_ProvideApiServiceFactory(module, tokenProvider);
    }

    /**
     * Static variant for callers that already hold a token; no Provider is consulted.
     */
    public static ApiService proxyProvideApiService(ApplicationModule instance, String token) {
        return Preconditions.checkNotNull(instance.provideApiService(token),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
