package com.talletia.iptvclient.android.idmnc.ui.auth

/**
 * Halaman asal user, dikirim sebagai parameter [SOURCE_PAGE] dengan nilai [slug].
 */
enum class SourcePage(val slug: String) {
    /**
     * Each slug is the value sent under SOURCE_PAGE for that page.
     */
    BANNER("banner"), GAMES("games"), PRICES("prices"), GENERAL("general"),
}
