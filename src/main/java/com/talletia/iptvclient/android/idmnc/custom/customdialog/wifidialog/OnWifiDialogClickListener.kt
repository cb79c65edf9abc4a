package com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog

interface OnWifiDialogClickListener {
    fun onConfirmClicked()
    fun onDownloadNowClicked()
    fun onDismissDialog()
}
