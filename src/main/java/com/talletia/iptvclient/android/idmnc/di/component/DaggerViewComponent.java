/*
 * Implements ViewComponent by taking an ApplicationComponent from its builder and using it to
 * supply Context to screens. Only MainActivity and BaseFragmentInjection receive a field; the
 * other inject methods leave their argument untouched. Each injection asks exposeContext() again,
 * so this class caches nothing but the parent component reference, which must be set before
 * build().
 */
package com.talletia.iptvclient.android.idmnc.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.talletia.iptvclient.android.idmnc.base.BaseFragmentInjection;
import com.talletia.iptvclient.android.idmnc.base.BaseFragmentInjection_MembersInjector;
import com.talletia.iptvclient.android.idmnc.di.module.NetModule;
import com.talletia.iptvclient.android.idmnc.mvp.detailchannel.DetailChannelActivity;
import com.talletia.iptvclient.android.idmnc.mvp.detailmovie.DetailMovieActivity;
import com.talletia.iptvclient.android.idmnc.mvp.introduction.IntroductionActivity;
import com.talletia.iptvclient.android.idmnc.mvp.login.LoginActivity;
import com.talletia.iptvclient.android.idmnc.mvp.main.MainActivity;
import com.talletia.iptvclient.android.idmnc.mvp.main.MainActivity_MembersInjector;
import com.talletia.iptvclient.android.idmnc.mvp.payment.BuyPackageActivity;
import com.talletia.iptvclient.android.idmnc.mvp.payment.subscribedpackages.SubscribedPackageActivity;
import com.talletia.iptvclient.android.idmnc.mvp.register.RegisterActivity;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.detailshortclips.DetailShortClipsAct;
import com.talletia.iptvclient.android.idmnc.mvp.splashscreen.SplashscreenActivity;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerViewComponent implements ViewComponent {
    /**
     * Parent component copied from the builder; the only source of the Context injected below.
     */
    private ApplicationComponent applicationComponent;

    private DaggerViewComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs once from the constructor; the builder has already guaranteed the field is non-null.
     */
    private void initialize(final Builder builder) {
        this.applicationComponent = builder.applicationComponent;
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    @CanIgnoreReturnValue
    private MainActivity injectMainActivity(MainActivity instance) {
        // Fetches Context from the parent on every call and passes it to MainActivity's field
        // setter; a null Context throws NullPointerException with the message below instead of
        // leaving the field empty.
        MainActivity_MembersInjector.injectContext(
                instance, Preconditions.checkNotNull(
                        applicationComponent.exposeContext(),
                        "Cannot return null from a non-@Nullable component method"));
        // Returning the instance is optional for callers, which is what @CanIgnoreReturnValue
        // records.
        return instance;
    }

    @Override
    public void inject(BaseFragmentInjection baseFragmentInjection) {
        injectBaseFragmentInjection(baseFragmentInjection);
    }

    @CanIgnoreReturnValue
    private BaseFragmentInjection injectBaseFragmentInjection(BaseFragmentInjection instance) {
        // Same pattern as MainActivity: the fragment's appContext field gets the parent's Context,
        // and a null Context fails at once.
        BaseFragmentInjection_MembersInjector.injectAppContext(
                instance, Preconditions.checkNotNull(
                        applicationComponent.exposeContext(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * This and the following inject overloads have no fields to fill, so calling them changes
     * nothing on the instance.
     */
    @Override
    public void inject(DetailChannelActivity detailChannelActivity) {
    }

    @Override
    public void inject(DetailMovieActivity detailMovieActivity) {
    }

    @Override
    public void inject(IntroductionActivity introductionActivity) {
    }

    @Override
    public void inject(LoginActivity loginActivity) {
    }

    @Override
    public void inject(BuyPackageActivity buyPackageActivity) {
    }

    @Override
    public void inject(SubscribedPackageActivity subscribedPackageActivity) {
    }

    @Override
    public void inject(RegisterActivity registerActivity) {
    }

    @Override
    public void inject(DetailShortClipsAct detailShortClipsAct) {
    }

    @Override
    public void inject(SplashscreenActivity splashscreenActivity) {
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public ViewComponent build() {
            // Fails with IllegalStateException if applicationComponent(...) was never called,
            // since injection would otherwise dereference null.
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerViewComponent(this);
        }

        @Deprecated
        public Builder netModule(NetModule netModule) {
            // Checks for null only; the module is discarded because this component uses nothing
            // from it.
            Preconditions.checkNotNull(netModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Null is rejected immediately with NullPointerException, so build() only sees null
            // when this setter was skipped.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
