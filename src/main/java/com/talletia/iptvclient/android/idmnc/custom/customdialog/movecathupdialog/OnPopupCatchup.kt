/*
 * Callbacks for setting, closing and checking package status of a catch-up popup.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog

interface OnPopupCatchup {
    fun onSetPopupCatchUp()
    fun onClosePopUpCatchUp()
    fun onPackageStatus()
}
