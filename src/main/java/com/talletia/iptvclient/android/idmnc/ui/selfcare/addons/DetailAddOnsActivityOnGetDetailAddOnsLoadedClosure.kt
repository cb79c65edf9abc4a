/*
 * A singleton, so each use shares one instance; invoking it ignores the ListChannelSelfCare
 * argument.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.addons

import id.cyvobex.network.api.response.ListChannelSelfCare

// Item callback that intentionally does nothing
internal object DetailAddOnsActivityOnGetDetailAddOnsLoadedClosure : Function1<ListChannelSelfCare, Unit> {
    override fun invoke(it: ListChannelSelfCare) {
    }
}
