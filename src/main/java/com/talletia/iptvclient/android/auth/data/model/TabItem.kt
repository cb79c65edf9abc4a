/*
 * Pairs a tab title with the composable lambda shown for that tab.
 */
package com.talletia.iptvclient.android.auth.data.model

import androidx.compose.runtime.Composable

data class TabItem(
    val title: String,
    val screen: @Composable () -> Unit,
)
