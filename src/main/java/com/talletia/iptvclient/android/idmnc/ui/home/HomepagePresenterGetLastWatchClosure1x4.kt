/*
 * Keeps a row unless its contents list is empty; null contents pass, because null == 0 is false.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import id.cyvobex.network.models.legacy.homepage.Homepages

internal object HomepagePresenterGetLastWatchClosure1x4 : Function1<Homepages, Boolean> {
    override operator fun invoke(homepages: Homepages): Boolean {
        return !(homepages.contents?.size == 0)
    }
}
