/*
 * Callback contract for a rating dialog: cancel, submit stars with comments, or redirect.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.appratingdialog

interface AppRatingDialogListener {
    fun onCancelClicked()
    fun onSubmitButtonClicked(stars: Int, comments: String)
    fun onRedirectPlaystore()
}
