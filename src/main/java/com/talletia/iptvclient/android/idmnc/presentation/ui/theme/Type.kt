/*
 * Builds one Montserrat font family from bundled font resources and a Material Typography in which
 * all thirteen styles use that family, so theme text differs only in weight, size and letter
 * spacing. When a style is rendered, Compose picks the font file whose declared weight and style
 * match from the family. Normal weight is declared with the medium file, so FontWeight.Normal text
 * renders in medium.
 */
package com.talletia.iptvclient.android.idmnc.presentation.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.talletia.iptvclient.android.idmnc.R

// Set of Material typography styles to start with

private val Montserrat = FontFamily(
    Font(resId = R.font.montserrat_light,
        FontWeight.Light),
    Font(resId = R.font.montserrat_medium,
        FontWeight.Normal),
    Font(resId = R.font.montserrat_medium_italic,
        FontWeight.Normal,
        FontStyle.Italic),
    Font(resId = R.font.montserrat_semibold,
        FontWeight.SemiBold),
    Font(resId = R.font.montserrat_bolditalic,
        FontWeight.Bold,
        FontStyle.Italic),
    Font(resId = R.font.montserrat_bold,
        FontWeight.Bold)
)

/**
 * Each weight used here has a matching entry in Montserrat: Bold resolves to montserrat_bold,
 * SemiBold to montserrat_semibold and Light to montserrat_light. No style sets FontStyle.Italic,
 * so the two italic files are used only when text requests italic itself; for example, Normal
 * italic maps to montserrat_medium_italic. Headings shrink from 30 sp (h1) to 14 sp (h6) in steps
 * of 6, 4, 2, 2 and 2 sp. Subtitle, body and button styles are 16 or 14 sp, caption is 12 sp, and
 * overline is 10 sp with the widest spacing, 1.5 sp.
 */
val Typography = Typography(
        h1 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 30.sp,
                fontFamily = Montserrat,
                letterSpacing = 0.5.sp
        ),
        h2 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 24.sp,
                fontFamily = Montserrat,
                letterSpacing = 0.5.sp
        ),
        h3 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                fontFamily = Montserrat,
                letterSpacing = 0.4.sp
        ),
        h4 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                fontFamily = Montserrat,
                letterSpacing = 0.4.sp
        ),
        h5 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                fontFamily = Montserrat,
                letterSpacing = 0.4.sp
        ),
        h6 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                fontFamily = Montserrat,
                letterSpacing = 0.4.sp
        ),
        subtitle1 = TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
                fontFamily = Montserrat,
                letterSpacing = 0.15.sp
        ),
        subtitle2 = TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                fontFamily = Montserrat,
                letterSpacing = 0.1.sp
        ),
        body1 = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 16.sp,
                fontFamily = Montserrat,
                letterSpacing = 0.5.sp
        ),
        body2 = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 14.sp,
                fontFamily = Montserrat,
                letterSpacing = 0.25.sp
        ),
        button = TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                fontFamily = Montserrat,
                letterSpacing = 0.5.sp
        ),
        caption = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 12.sp,
                fontFamily = Montserrat,
                letterSpacing = 0.4.sp
        ),
        overline = TextStyle(
                fontWeight = FontWeight.Light,
                fontSize = 10.sp,
                fontFamily = Montserrat,
                letterSpacing = 1.5.sp
        )
    )
