/*
 * Returns whatever AnalyticsManager.getInstance() gives each time it is invoked, as a no-argument
 * provider held for later calls.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.content

import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager

internal object HomeContentFragmentAnalyticsManagerClosure2 : () -> AnalyticsManager {
    override fun invoke(): AnalyticsManager = AnalyticsManager.getInstance()
}
