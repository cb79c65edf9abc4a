package com.talletia.iptvclient.android.idmnc.helpers

import android.content.Context

/**
 * Static network checks for Java callers and for callers that hold a context but are not one; the
 * work is done by the Context extensions.
 */
object NetUtils {
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = context?.isNetworkAvailable() ?: false

    @JvmStatic
    fun isConnectMobileNetwork(context: Context?): Boolean = context?.isConnectMobileNetwork() ?: false
}

/**
 * Function form of Context.isNetworkAvailable, for the Kotlin callers that pass the context.
 */
fun isNetworkAvailable(context: Context?): Boolean = NetUtils.isNetworkAvailable(context)
