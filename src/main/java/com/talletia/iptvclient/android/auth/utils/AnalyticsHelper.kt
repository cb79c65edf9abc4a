/*
 * Assembles login event property maps: category "login register", the given action (possibly null)
 * and platform "android"; the email variant also adds email_address.
 */
package com.talletia.iptvclient.android.auth.utils

object AnalyticsHelper {
    fun trackLoginAction(action: String?){
        mapOf("event_category" to "login register","event_action" to action).
        plus("platform" to "android")
    }

    fun trackLoginEmailAction(action: String?, emailAddress: String){
        mapOf("event_category" to "login register","event_action" to action).
        plus("platform" to "android").
        plus("email_address" to emailAddress)
    }
}
