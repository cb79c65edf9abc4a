package com.talletia.iptvclient.android.auth.presentation.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.talletia.iptvclient.android.idmnc.R

// Set of Material typography styles to start with
val typography = Typography(
    titleLarge = TextStyle(
        fontFamily = FontFamily(listOf(
            Font(R.font.inter_semibold, FontWeight.SemiBold),
            Font(R.font.inter_medium, FontWeight.Medium),
            Font(R.font.inter_regular, FontWeight.Normal)
        )),
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.5.sp,
    ),
    titleMedium = TextStyle(
        fontFamily = FontFamily(listOf(
            Font(R.font.inter_semibold, FontWeight.SemiBold),
            Font(R.font.inter_medium, FontWeight.Medium),
            Font(R.font.inter_regular, FontWeight.Normal)
        )),
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        lineHeight = 17.5.sp,
        letterSpacing = 0.5.sp,
    ),
    titleSmall = TextStyle(
        fontFamily = FontFamily(listOf(
            Font(R.font.inter_semibold, FontWeight.SemiBold),
            Font(R.font.inter_medium, FontWeight.Medium),
            Font(R.font.inter_regular, FontWeight.Normal)
        )),
        fontWeight = FontWeight.SemiBold,
        fontSize = 12.sp,
        lineHeight = 15.sp,
        letterSpacing = 0.5.sp,
    ),
    bodyLarge = TextStyle(
        fontFamily = FontFamily(listOf(
            Font(R.font.inter_semibold, FontWeight.SemiBold),
            Font(R.font.inter_medium, FontWeight.Medium),
            Font(R.font.inter_regular, FontWeight.Normal)
        )),
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.5.sp,
    ),
    bodyMedium = TextStyle(
        fontFamily = FontFamily(listOf(
            Font(R.font.inter_semibold, FontWeight.SemiBold),
            Font(R.font.inter_medium, FontWeight.Medium),
            Font(R.font.inter_regular, FontWeight.Normal)
        )),
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 17.5.sp,
        letterSpacing = 0.5.sp,
    ),
    bodySmall = TextStyle(
        fontFamily = FontFamily(listOf(
            Font(R.font.inter_semibold, FontWeight.SemiBold),
            Font(R.font.inter_medium, FontWeight.Medium),
            Font(R.font.inter_regular, FontWeight.Normal)
        )),
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        lineHeight = 15.sp,
        letterSpacing = 0.5.sp,
    ),
    labelLarge = TextStyle(
        fontFamily = FontFamily(listOf(
            Font(R.font.inter_semibold, FontWeight.SemiBold),
            Font(R.font.inter_medium, FontWeight.Medium),
            Font(R.font.inter_regular, FontWeight.Normal)
        )),
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.5.sp,
    ),
    labelMedium = TextStyle(
        fontFamily = FontFamily(listOf(
            Font(R.font.inter_semibold, FontWeight.SemiBold),
            Font(R.font.inter_medium, FontWeight.Medium),
            Font(R.font.inter_regular, FontWeight.Normal)
        )),
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 17.5.sp,
        letterSpacing = 0.5.sp,
    ),
    labelSmall = TextStyle(
        fontFamily = FontFamily(listOf(
            Font(R.font.inter_semibold, FontWeight.SemiBold),
            Font(R.font.inter_medium, FontWeight.Medium),
            Font(R.font.inter_regular, FontWeight.Normal)
        )),
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 17.5.sp,
        letterSpacing = 0.5.sp,
    ),
)
