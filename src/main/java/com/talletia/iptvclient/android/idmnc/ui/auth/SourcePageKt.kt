/*
 * Holds the key name for passing a source page, and maps a slug string back to its SourcePage; any
 * unmatched string, including an empty one, yields GENERAL.
 */
@file:JvmName("SourcePageKt")

package com.talletia.iptvclient.android.idmnc.ui.auth

const val SOURCE_PAGE: String = "source_page"

/**
 * [slug] sebagai unique variable from class [SourcePage]
 */
fun String.toSourcePage(): SourcePage {
    return when (this) {
        SourcePage.BANNER.slug -> SourcePage.BANNER
        SourcePage.GAMES.slug -> SourcePage.GAMES
        SourcePage.PRICES.slug -> SourcePage.PRICES
        SourcePage.BANNER.slug -> SourcePage.BANNER
        else -> SourcePage.GENERAL
    }
}
