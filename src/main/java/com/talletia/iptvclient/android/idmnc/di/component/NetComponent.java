/*
 * Declares an activity-scoped component that depends on ApplicationComponent, so it can only be
 * built with one, and offers member injection for SplashscreenActivity.
 */
package com.talletia.iptvclient.android.idmnc.di.component;

import com.talletia.iptvclient.android.idmnc.di.module.NetModule;
import com.talletia.iptvclient.android.idmnc.di.scope.PerActivity;
import com.talletia.iptvclient.android.idmnc.mvp.splashscreen.SplashscreenActivity;

import dagger.Component;

/**
 * A scope {@link PerActivity} component.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {NetModule.class})
public interface NetComponent {

    void inject(SplashscreenActivity splashscreenActivity);
}
