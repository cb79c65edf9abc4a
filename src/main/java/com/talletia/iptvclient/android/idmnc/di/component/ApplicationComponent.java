/*
 * Declares the singleton-scoped root component built from ApplicationModule, exposing its Context
 * and AnalyticsManager so dependent components can obtain both.
 */
package com.talletia.iptvclient.android.idmnc.di.component;

import android.content.Context;

import com.talletia.iptvclient.android.idmnc.di.module.ApplicationModule;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv1.AnalyticsManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {
    Context exposeContext();

    AnalyticsManager exposeAnalyticsManager();
}
