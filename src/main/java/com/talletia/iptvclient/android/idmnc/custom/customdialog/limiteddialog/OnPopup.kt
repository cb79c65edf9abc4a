/*
 * Callbacks for setting, closing and checking package status of a popup.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog

interface OnPopup {
    fun onSetPopUp()
    fun onClosePopUp()
    fun onPackageStatus()
}
