package com.talletia.iptvclient.android.auth.utils

/**
 * Button pressed on a page dialog. custom carries the chosen channel ("sms" or "whatsapp") in
 * value; being an enum entry, that value is shared by every sender.
 */
enum class DialogAction {
    dismiss,
    positif,
    negatif,
    custom;

    var value: String = ""
}
