package com.talletia.iptvclient.android.auth.presentation.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontKt
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import com.talletia.iptvclient.android.idmnc.R

// Set of Material typography styles to start with
val typography = Typography(
    titleLarge = TextStyle(
        fontFamily = FontListFontFamily(listOf(
            FontKt.a(R.font.inter_semibold, FontWeight.e),
            FontKt.a(R.font.inter_medium, FontWeight.d),
            FontKt.a(R.font.inter_regular, FontWeight.c)
        )),
        fontWeight = FontWeight.e,
        fontSize = TextUnitKt.c(16),
        lineHeight = TextUnitKt.c(20),
        letterSpacing = TextUnitKt.a(0.5),
    ),
    titleMedium = TextStyle(
        fontFamily = FontListFontFamily(listOf(
            FontKt.a(R.font.inter_semibold, FontWeight.e),
            FontKt.a(R.font.inter_medium, FontWeight.d),
            FontKt.a(R.font.inter_regular, FontWeight.c)
        )),
        fontWeight = FontWeight.e,
        fontSize = TextUnitKt.c(14),
        lineHeight = TextUnitKt.a(17.5),
        letterSpacing = TextUnitKt.a(0.5),
    ),
    titleSmall = TextStyle(
        fontFamily = FontListFontFamily(listOf(
            FontKt.a(R.font.inter_semibold, FontWeight.e),
            FontKt.a(R.font.inter_medium, FontWeight.d),
            FontKt.a(R.font.inter_regular, FontWeight.c)
        )),
        fontWeight = FontWeight.e,
        fontSize = TextUnitKt.c(12),
        lineHeight = TextUnitKt.c(15),
        letterSpacing = TextUnitKt.a(0.5),
    ),
    bodyLarge = TextStyle(
        fontFamily = FontListFontFamily(listOf(
            FontKt.a(R.font.inter_semibold, FontWeight.e),
            FontKt.a(R.font.inter_medium, FontWeight.d),
            FontKt.a(R.font.inter_regular, FontWeight.c)
        )),
        fontWeight = FontWeight.d,
        fontSize = TextUnitKt.c(16),
        lineHeight = TextUnitKt.c(20),
        letterSpacing = TextUnitKt.a(0.5),
    ),
    bodyMedium = TextStyle(
        fontFamily = FontListFontFamily(listOf(
            FontKt.a(R.font.inter_semibold, FontWeight.e),
            FontKt.a(R.font.inter_medium, FontWeight.d),
            FontKt.a(R.font.inter_regular, FontWeight.c)
        )),
        fontWeight = FontWeight.d,
        fontSize = TextUnitKt.c(14),
        lineHeight = TextUnitKt.a(17.5),
        letterSpacing = TextUnitKt.a(0.5),
    ),
    bodySmall = TextStyle(
        fontFamily = FontListFontFamily(listOf(
            FontKt.a(R.font.inter_semibold, FontWeight.e),
            FontKt.a(R.font.inter_medium, FontWeight.d),
            FontKt.a(R.font.inter_regular, FontWeight.c)
        )),
        fontWeight = FontWeight.d,
        fontSize = TextUnitKt.c(12),
        lineHeight = TextUnitKt.c(15),
        letterSpacing = TextUnitKt.a(0.5),
    ),
    labelLarge = TextStyle(
        fontFamily = FontListFontFamily(listOf(
            FontKt.a(R.font.inter_semibold, FontWeight.e),
            FontKt.a(R.font.inter_medium, FontWeight.d),
            FontKt.a(R.font.inter_regular, FontWeight.c)
        )),
        fontWeight = FontWeight.c,
        fontSize = TextUnitKt.c(16),
        lineHeight = TextUnitKt.c(20),
        letterSpacing = TextUnitKt.a(0.5),
    ),
    labelMedium = TextStyle(
        fontFamily = FontListFontFamily(listOf(
            FontKt.a(R.font.inter_semibold, FontWeight.e),
            FontKt.a(R.font.inter_medium, FontWeight.d),
            FontKt.a(R.font.inter_regular, FontWeight.c)
        )),
        fontWeight = FontWeight.c,
        fontSize = TextUnitKt.c(14),
        lineHeight = TextUnitKt.a(17.5),
        letterSpacing = TextUnitKt.a(0.5),
    ),
    labelSmall = TextStyle(
        fontFamily = FontListFontFamily(listOf(
            FontKt.a(R.font.inter_semibold, FontWeight.e),
            FontKt.a(R.font.inter_medium, FontWeight.d),
            FontKt.a(R.font.inter_regular, FontWeight.c)
        )),
        fontWeight = FontWeight.c,
        fontSize = TextUnitKt.c(12),
        lineHeight = TextUnitKt.a(17.5),
        letterSpacing = TextUnitKt.a(0.5),
    ),
)
