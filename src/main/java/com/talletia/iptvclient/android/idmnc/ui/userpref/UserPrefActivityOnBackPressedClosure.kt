/*
 * Supplies a confirmation-dialog listener whose back-press and confirm callbacks both do nothing
 * when called.
 */
package com.talletia.iptvclient.android.idmnc.ui.userpref

import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog

class UserPrefActivityOnBackPressedClosure : ConfirmationDialog.OnClickConfirmationOneButton {
    override fun onBackPressed() {
    }

    override fun onConfirmationYes() {
    }
}
