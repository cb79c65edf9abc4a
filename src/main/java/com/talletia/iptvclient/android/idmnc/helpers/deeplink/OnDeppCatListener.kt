/*
 * Declares one callback, onClickDeepCat, which takes no arguments and returns nothing.
 */
package com.talletia.iptvclient.android.idmnc.helpers.deeplink

interface OnDeppCatListener {
    fun onClickDeepCat()
}
