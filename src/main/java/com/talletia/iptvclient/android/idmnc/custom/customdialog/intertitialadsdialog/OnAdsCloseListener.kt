/*
 * Callback for reacting when an ad dialog is closed.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.intertitialadsdialog

interface OnAdsCloseListener {
    fun onCloseAds()
}
