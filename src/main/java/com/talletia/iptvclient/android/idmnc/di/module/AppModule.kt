/*
 * Registers one singleton String in Koin: the current language, read from the Android context
 * once, on first request.
 */
package com.talletia.iptvclient.android.idmnc.di.module

import android.content.Context
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage as getContextLanguage
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal fun getLanguage(context: Context): String {
    return context.getContextLanguage()
}

val appModule = module {
    single {
        getLanguage(androidContext())
    }

}
