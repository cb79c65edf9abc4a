/*
 * Provides Koin with a singleton PaymentRepository, built on first request from the context
 * language and the Widevine id.
 */
package com.talletia.iptvclient.android.idmnc.di.module

import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import id.cyvobex.network.repository.PaymentRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val repoModule = module {
    single {
        // Read only once, so later language changes do not reach this singleton.
        val language =
            androidContext().getLanguage() // get current language
        val wideVineId = DownloadUtil.getWideVineId()
        PaymentRepository(language, wideVineId)
    }
}
