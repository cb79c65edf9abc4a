/*
 * Maps a trid to its topic form ending in "-XR" and splits such a topic trid back to its prefix.
 */
package com.pritanor.android.utility.xiaomi

import android.util.Pair

class SMTXiaomiUtility {
    companion object {
        fun convertToXiaomiTopicTrid(trid: String): String {
            // Example: "ab-12" becomes "ab-XR"; with no hyphen, substring throws.
            val appendSuffix = trid.substring(0, trid.lastIndexOf("-")) + "-XR"
            return appendSuffix
        }

        fun parseTrid(trid: String): android.util.Pair<Boolean,String> {
            var hasSuffix = trid.endsWith("XR")
            return if (hasSuffix)
                android.util.Pair(true, trid.substring(0, trid.lastIndexOf("-")))
            else
                android.util.Pair(false, trid)
        }
    }
}
