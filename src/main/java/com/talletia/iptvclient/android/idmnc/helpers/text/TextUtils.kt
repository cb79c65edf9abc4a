/*
 * Blocks typed or pasted text containing surrogate or other-symbol characters, and collapses runs
 * of spaces into single spaces.
 */
package com.talletia.iptvclient.android.idmnc.helpers.text

import android.text.InputFilter

object TextUtils {
    fun emojiFilter(): InputFilter {
        return InputFilter { source, start, end, _, _, _ ->
            for (index in start until end) {
                val type = Character.getType(source[index])
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt())
                    // Returning "" discards the whole inserted range, not just the offending
                    // character, while null keeps the input unchanged.
                    return@InputFilter ""
            }
            null
        }
    }

    fun filterDoubleBlankSpace(text: String): String {
        // For example, " a  b" splits into "", "a", "", "b" and rejoins as "a b", so leading and
        // trailing spaces go too.
        val listString = text.split(" ").filterNot {
            it == " " || it == ""
        }
        return listString.joinToString(" ")
    }
}
