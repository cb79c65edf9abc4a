/*
 * Extension forms of the GuidelineUtils formatters, plus a Joda-Time parser. The non-English date
 * here is "d MMM yyyy", with an unpadded day and a short month name.
 */
@file:JvmName("GuidelineUtilsKt")

package com.talletia.iptvclient.android.idmnc.helpers

import java.text.SimpleDateFormat
import java.util.Date
import org.joda.time.format.DateTimeFormat

fun Int.toCurrency(lang: String): String {
    return  when(lang) {
        "en" -> "IDR".plus(String.format("%,d", this))
        else -> "Rp".plus(String.format("%,d", this))
    }
}

fun Date.toTime(lang: String): String {
    val formatter = when(lang) {
        "en" -> SimpleDateFormat("h:mm a")
        else -> SimpleDateFormat("HH:mm")
    }
    return formatter.format(this)
}

fun Date.toString(lang: String): String {
    val formatter = when(lang) {
        "en" -> SimpleDateFormat("MMM d, yyyy")
        else -> SimpleDateFormat("d MMM yyyy")
    }
    return formatter.format(this)
}

fun String.toDate(pattern: String): Date {
    // Text that does not match the pattern throws IllegalArgumentException from Joda-Time.
    return DateTimeFormat.forPattern(pattern).parseDateTime(this).toDate()
}
