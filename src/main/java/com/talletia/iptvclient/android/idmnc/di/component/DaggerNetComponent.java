/*
 * Implements NetComponent through a builder that insists on an ApplicationComponent before build()
 * succeeds; the built component keeps no state and its inject call leaves the splash activity
 * unchanged.
 */
package com.talletia.iptvclient.android.idmnc.di.component;

import com.talletia.iptvclient.android.idmnc.di.module.NetModule;
import com.talletia.iptvclient.android.idmnc.mvp.splashscreen.SplashscreenActivity;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerNetComponent implements NetComponent {
    private DaggerNetComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(SplashscreenActivity splashscreenActivity) {
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public NetComponent build() {
            // Calling build() without applicationComponent(...) first throws IllegalStateException
            // naming the missing dependency.
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerNetComponent(this);
        }

        @Deprecated
        public Builder netModule(NetModule netModule) {
            // Only rejects null; the module is not stored, and NetModule declares nothing to
            // provide.
            Preconditions.checkNotNull(netModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // A null argument throws NullPointerException here rather than at build().
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
