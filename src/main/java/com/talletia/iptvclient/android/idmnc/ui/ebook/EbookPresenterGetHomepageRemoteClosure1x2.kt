package com.talletia.iptvclient.android.idmnc.ui.ebook

import id.cyvobex.network.models.legacy.homepage.Homepages

// Drops homepages whose content list is known to be empty
internal object EbookPresenterGetHomepageRemoteClosure1x2 : (Homepages) -> Boolean {
    override operator fun invoke(
        homepage: Homepages,
    ): Boolean {
        // A null contents list gives null != 0, so such homepages are kept; only an explicit size
        // of zero is dropped.
        return homepage.contents?.size != 0
    }
}
