/*
 * Callback contract for a storage dialog's back and delete-files buttons.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.storagedialog

interface StorageDialogListener {
    fun onBtnBackClicked()
    fun onDeleteFilesClicked()
}
