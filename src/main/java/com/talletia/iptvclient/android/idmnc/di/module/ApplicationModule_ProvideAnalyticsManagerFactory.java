/*
 * Wraps ApplicationModule.provideAnalyticsManager as a Factory: get() calls the module method anew
 * on every use, and a null result becomes a NullPointerException carrying the message shown.
 */
package com.talletia.iptvclient.android.idmnc.di.module;

import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv1.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class ApplicationModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideAnalyticsManagerFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public AnalyticsManager get() {
        return Preconditions.checkNotNull(
                module.provideAnalyticsManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationModule_ProvideAnalyticsManagerFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideAnalyticsManagerFactory(module);
    }

    /**
     * Static path for callers holding a module but no factory instance; it applies the same null
     * check as get().
     */
    public static AnalyticsManager proxyProvideAnalyticsManager(ApplicationModule instance) {
        return Preconditions.checkNotNull(instance.provideAnalyticsManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
