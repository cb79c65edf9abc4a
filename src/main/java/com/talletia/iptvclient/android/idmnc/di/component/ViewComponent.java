/*
 * Declares the activity-scoped component that fills injectable fields of the listed screens and
 * fragment base class, drawing on bindings exposed by ApplicationComponent and on NetModule. Its
 * builder requires an ApplicationComponent instance.
 */
package com.talletia.iptvclient.android.idmnc.di.component;

import com.talletia.iptvclient.android.idmnc.base.BaseFragmentInjection;
import com.talletia.iptvclient.android.idmnc.di.module.NetModule;
import com.talletia.iptvclient.android.idmnc.di.scope.PerActivity;
import com.talletia.iptvclient.android.idmnc.mvp.detailchannel.DetailChannelActivity;
import com.talletia.iptvclient.android.idmnc.mvp.detailmovie.DetailMovieActivity;
import com.talletia.iptvclient.android.idmnc.mvp.introduction.IntroductionActivity;
import com.talletia.iptvclient.android.idmnc.mvp.login.LoginActivity;
import com.talletia.iptvclient.android.idmnc.mvp.main.MainActivity;
import com.talletia.iptvclient.android.idmnc.mvp.payment.BuyPackageActivity;
import com.talletia.iptvclient.android.idmnc.mvp.payment.subscribedpackages.SubscribedPackageActivity;
import com.talletia.iptvclient.android.idmnc.mvp.register.RegisterActivity;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.detailshortclips.DetailShortClipsAct;
import com.talletia.iptvclient.android.idmnc.mvp.splashscreen.SplashscreenActivity;

import dagger.Component;

/**
 * A scope {@link PerActivity} component.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {NetModule.class})
public interface ViewComponent {

    // Each overload injects members for exactly its declared parameter type; a subclass instance
    // passed here gets only the fields that type declares, not those the subclass adds.
    void inject(MainActivity mainActivity);

    // Fragments extending BaseFragmentInjection share this single entry point for their base-class
    // fields.
    void inject(BaseFragmentInjection baseFragmentInjection);

    void inject(DetailChannelActivity detailChannelActivity);

    void inject(DetailMovieActivity detailMovieActivity);

    void inject(IntroductionActivity introductionActivity);

    void inject(LoginActivity loginActivity);

    void inject(BuyPackageActivity buyPackageActivity);

    void inject(SubscribedPackageActivity subscribedPackageActivity);

    void inject(RegisterActivity registerActivity);

    void inject(DetailShortClipsAct detailShortClipsAct);

    // SplashscreenActivity also appears on NetComponent, so either component can be used for it.
    void inject(SplashscreenActivity splashscreenActivity);
}
