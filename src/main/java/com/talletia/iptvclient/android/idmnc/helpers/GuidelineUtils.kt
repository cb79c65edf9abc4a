/*
 * Companion formatters for amounts, dates and times that use one pattern when lang is "en" and
 * another for any other value.
 */
package com.talletia.iptvclient.android.idmnc.helpers

import java.text.SimpleDateFormat
import java.util.Date

class GuidelineUtils {

    companion object {

        fun setCurrency(nominal: Int, lang: String): String {
            return  when(lang) {
                "en" -> "IDR".plus(String.format("%,d", nominal))
                else -> "Rp".plus(String.format("%,d", nominal))
            }
        }

        fun setDate(date: Date, lang: String): String {
            // No locale is passed, so month names come from the device's default locale.
            val formatter = when(lang) {
                "en" -> SimpleDateFormat("MMM dd, yyyy")
                else -> SimpleDateFormat("dd MMMM yyyy")
            }
            return formatter.format(date)
        }

        fun setTime(date: Date, lang: String): String {
            val formatter = when(lang) {
                "en" -> SimpleDateFormat("h:mm a")
                else -> SimpleDateFormat("HH:mm")
            }
            return formatter.format(date)
        }

    }

}
