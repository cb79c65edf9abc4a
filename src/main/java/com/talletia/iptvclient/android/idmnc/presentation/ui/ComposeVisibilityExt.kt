/*
 * Hides content but keeps its layout space by appending Invisible.
 */
package com.talletia.iptvclient.android.idmnc.presentation.ui

import androidx.compose.ui.Modifier

fun Modifier.visible(visible: Boolean) = if (visible) this else this then Invisible
