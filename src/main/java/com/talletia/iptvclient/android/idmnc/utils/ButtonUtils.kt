/*
 * Wraps the click callback in a SafeClickListener and installs it on this view.
 */
package com.talletia.iptvclient.android.idmnc.utils

import android.view.View

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
