/*
 * Supplies a DialogInterface callback that dismisses the held SyncSubscriptionDialog, whichever
 * interface instance is passed in.
 */
package com.talletia.iptvclient.android.idmnc.ui.more

import android.content.DialogInterface
import com.talletia.iptvclient.android.idmnc.custom.customdialog.syncsubscriptiondialog.SyncSubscriptionDialog

internal class MoreFragmentShowDialogSyncSubsctiptionClosure(private val dialog: SyncSubscriptionDialog) : (DialogInterface) ->
Unit {

    override fun invoke(it: DialogInterface) {
        dialog.dismiss()
    }
}
