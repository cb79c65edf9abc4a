/*
 * Defines the app's fixed palette as opaque ARGB colors, plus a two-entry list pairing
 * BlueElectric then BlueNeon as gradient stops.
 */
package com.talletia.iptvclient.android.idmnc.presentation.ui.theme

import androidx.compose.ui.graphics.Color

val Black = Color(0xFF0C0B10)
val White = Color(0xFFFFFFFF)
val BlueElectric = Color(0xff61efff)
val Blue = Color(0xff00a6ff)
val BlueNeon = Color(0xff0062ff)
val Grey = Color(0xff9292a0)
val GradientBlueElectricNeon = listOf(BlueElectric, BlueNeon)
