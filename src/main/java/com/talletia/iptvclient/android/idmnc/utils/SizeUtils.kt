package com.talletia.iptvclient.android.idmnc.utils

import android.content.Context
import android.util.TypedValue

/**
 * Size conversions for layouts built in code.
 */
object SizeUtils {
    /** A size in dp as whole pixels on this display. */
    @JvmStatic
    fun convertDpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
