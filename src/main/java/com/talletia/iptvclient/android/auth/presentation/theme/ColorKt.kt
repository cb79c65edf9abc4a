package com.talletia.iptvclient.android.auth.presentation.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors are ARGB with alpha FF, so all are fully opaque.
 */
val darkPrimary = Color(0xFFD0BCFF)
val darkSecondary = Color(0xFFCCC2DC)
val darkTertiary = Color(0xFFEFB8C8)

val lightPrimary = Color(0xFF6650A4)
val lightSecondary = Color(0xFF625B71)
val lightTertiary = Color(0xFF7D5260)

val paletteShade1 = Color(0xFF07E3D0)

/**
 * Applied to the system status bar by VisionplusbssandroidTheme, so it holds whichever scheme is
 * chosen.
 */
val statusBarColor = Color(0xFF060606)

/**
 * Same value as paletteShade4; changing one does not change the other.
 */
val paletteShade2 = Color(0xFF141414)
val paletteShade3 = Color(0xFF202020)
val paletteShade4 = Color(0xFF141414)
val paletteShade5 = Color(0xFFF5F5F5)
val paletteShade6 = Color(0xFF919999)
val paletteShade7 = Color(0xFF606666)
val paletteShade8 = Color(0xFF073634)
val paletteShade9 = Color(0xFF1F1F1F)
val paletteShade10 = Color(0xFF00625E)
val paletteShade11 = Color(0xFF3A3D3D)
val paletteShade12 = Color(0xFFEC1C24)
val paletteShade13 = Color(0xFFFF7479)
val paletteShade14 = Color(0xFF2E2E2E)
val paletteShade15 = Color(0xFFC1CCCC)

/**
 * Names some components use for the colours above; each carries the value of the shade named in
 * its comment (Black is plain black).
 */
val Black = Color(0xFF000000)
val PrimaryRed = Color(0xFFEC1C24) // paletteShade12
val BorderColor = Color(0xFFEC1C24) // paletteShade12
val ErrorLabel = Color(0xFFFF7479) // paletteShade13
val TextFieldBg = Color(0xFF202020) // paletteShade3
val SecondaryTextColor = Color(0xFF919999) // paletteShade6
val EnabledLabelColor = Color(0xFFF5F5F5) // paletteShade5
val EnabledLinkColor = Color(0xFF07E3D0) // paletteShade1
val DisabledLinkColor = Color(0xFF00625E) // paletteShade10
val PasswordCriteriaColor = Color(0xFF606666) // paletteShade7
val ColorContainerTextField = Color(0xFF202020) // paletteShade3
val ColorLabel = Color(0xFFF5F5F5) // paletteShade5
val ColorDisabled = Color(0xFF919999) // paletteShade6
val ColorError = Color(0xFFEC1C24) // paletteShade12
val ColorErrorFont = Color(0xFFFF7479) // paletteShade13
val ColorDividerGray = Color(0xFF3A3D3D) // paletteShade11
val ColorGray = Color(0xFF919999) // paletteShade6
val ConstBodyBG = Color(0xFF060606) // statusBarColor
val ConstFormView = Color(0xFF141414) // paletteShade2
val ConstTextView = Color(0xFF919999) // paletteShade6
val ConstColor = Color(0xFF07E3D0) // paletteShade1
