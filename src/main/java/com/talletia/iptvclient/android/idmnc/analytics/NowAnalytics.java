package com.talletia.iptvclient.android.idmnc.analytics;

import android.app.Application;

/**
 * Lifecycle hooks of the in-app analytics: initialize once from the application, onStart from each
 * screen that starts.
 */
public interface NowAnalytics {
    void onStart(Application application);

    void initialize(Application application);
}
