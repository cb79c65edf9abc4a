/*
 * Returns NowAnalyticsImpl.getInstance() on each invocation, as a no-argument provider a caller
 * can hold and call later.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.content

import com.talletia.iptvclient.android.idmnc.analytics.nowanalytics.NowAnalyticsImpl

internal object HomeContentFragmentNowAnalyticsImplClosure2 : () -> NowAnalyticsImpl {
    override fun invoke(): NowAnalyticsImpl = NowAnalyticsImpl.getInstance()
}
