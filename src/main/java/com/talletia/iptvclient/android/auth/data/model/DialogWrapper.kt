/*
 * Holds dialog texts, a painter and a url; each defaults to empty or null, so callers set only
 * needed fields.
 */
package com.talletia.iptvclient.android.auth.data.model

data class DialogWrapper(
    val title: String = "",
    val message: String = "",
    val textPositive: String = "",
    val textNegative: String = "",
    val textDismiss: String = "",
    val painter: Int? = null,
    val url: String = "",
)
