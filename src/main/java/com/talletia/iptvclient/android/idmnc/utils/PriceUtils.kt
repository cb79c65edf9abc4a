/*
 * Formats an integer amount with the Indonesian-locale currency format, then strips the "Rp"
 * symbol and a ",00" decimal part.
 */
package com.talletia.iptvclient.android.idmnc.utils

import java.text.NumberFormat
import java.util.Locale

object PriceUtils {

    fun convertIntToPrice(price: Int): String {
        val rupiahFormat = NumberFormat.getCurrencyInstance(Locale("in", "ID"))
        var priceToString = rupiahFormat.format(price)
        priceToString = priceToString.replace("Rp", "")
        priceToString = priceToString.replace(",00", "")
        return priceToString
    }

}
