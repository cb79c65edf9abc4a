/*
 * Shorthands for a view's enabled flag and its visibility: INVISIBLE keeps the view's layout
 * space, and GONE removes it.
 */
@file:JvmName("ViewExtensionsKt")

package com.talletia.iptvclient.android.idmnc.helpers

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.inVisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.enabledTrue() {
    isEnabled = true
}

fun View.enabledFalse() {
    isEnabled = false
}
