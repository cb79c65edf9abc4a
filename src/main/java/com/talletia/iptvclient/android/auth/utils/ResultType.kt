/*
 * Declares an empty singleton object; it defines no values or functions yet.
 */
package com.talletia.iptvclient.android.auth.utils

object ResultType {

}
