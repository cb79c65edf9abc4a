package com.talletia.iptvclient.android.auth.utils

/**
 * Languages the auth pages are offered in; the entry name is the code stored as "app_lang".
 */
enum class SupportedLanguages {
    en,
    id
}
