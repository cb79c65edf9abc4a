/*
 * Parses ISO 8601 strings into Date using Gson's ISO8601Utils.
 */
@file:JvmName("IrisDateFormatKt")

package tv.mirada.iris.android.androidinterface.comms.commons

import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParsePosition
import java.util.Date

/**
 * Null or blank input yields null, and malformed text throws ParseException.
 */
fun String?.parseIsoDate(): Date? =
        takeIf { it.isNullOrBlank().not() }
                ?.let { ISO8601Utils.parse(it, ParsePosition(0)) }
