package com.talletia.iptvclient.android.auth.utils

import android.content.Context

/**
 * Text sizes (sp) of the auth pages, SMALL, MEDIUM and LARGE, with a larger value on tablets.
 */
enum class DeviceProperties(private val phoneSize: Float, private val tabletSize: Float) {
    SMALL(12f, 16f),
    MEDIUM(14f, 18f),
    LARGE(16f, 22f);

    fun fontSize(isTablet: Boolean): Float = if (isTablet) tabletSize else phoneSize

    companion object {
        fun isTablet(context: Context): Boolean =
            com.google.android.gms.common.util.DeviceProperties.isTablet(context)

        /** true for a tablet screen, the argument fontSize takes. */
        fun getScreenSizeType(context: Context): Boolean = isTablet(context)
    }
}
