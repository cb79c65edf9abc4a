/*
 * Renders a two-tab sign-in form, with phone number first and email second, and shows the body of
 * the selected tab below the tab row. The selection lives in local state seeded from index. The
 * initial value is reported once through onTabClick on first composition, and so is each tab
 * click, so the caller can track which form is active.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.google.android.gms.common.util.DeviceProperties
import com.talletia.iptvclient.android.auth.data.model.TabItem
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade1
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade2
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade6
import com.talletia.iptvclient.android.idmnc.R

import com.talletia.iptvclient.android.auth.utils.DeviceProperties as AppDeviceProperties

@Composable
fun TabForm(
    modifier: Modifier,
    onTabClick: (Int) -> Unit,
    index: Int = 0,
    tabPhone: @Composable () -> Unit,
    tabEmail: @Composable () -> Unit
) {
    val context = LocalContext.current
    // Tab title size depends on the device class
    val fontSize = AppDeviceProperties.MEDIUM.fontSize(DeviceProperties.isTablet(context))
    // The selection is seeded only on first composition. Because remember has no key, a later
    // change to index from the caller does not move the selection.
    var state by remember { mutableIntStateOf(index) }

    // The constant key makes this run once, so the caller learns the starting tab (for example 0
    // for phone) even if the user never clicks.
    LaunchedEffect(true) { onTabClick(state) }

    // The list order fixes the tab indices, 0 for phone and 1 for email, and the when block below
    // must use the same numbering.
    val tabItems = listOf(
        TabItem(
            title = stringResource(R.string.label_phone_number),
            screen = tabPhone
        ),
        TabItem(
            title = stringResource(R.string.label_email),
            screen = tabEmail
        )
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The indicator looks up tabPositions[state], so state must be 0 or 1, the indices of the
        // two tabs.
        TabRow(
            selectedTabIndex = state,
            containerColor = paletteShade2,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    Modifier.tabIndicatorOffset(tabPositions[state]),
                    color = paletteShade1
                )
            }
        ) {
            tabItems.forEachIndexed { i, tab ->
                val isSelected = state == i
                // A click updates the local state first, so the row and body recompose, then
                // notifies the caller. Clicking the tab that is already selected still calls
                // onTabClick. The explicit Text colour wins over the white content colours, so
                // selected titles use paletteShade1 and the others paletteShade6.
                Tab(
                    selected = isSelected,
                    onClick = {
                        state = i
                        onTabClick(i)
                    },
                    text = {
                        Text(
                            text = tab.title,
                            color = if (state == i) paletteShade1 else paletteShade6,
                            style = MaterialTheme.typography.bodyLarge.copy(
                                fontSize = fontSize.sp
                            )
                        )
                    },
                    selectedContentColor = Color.White,
                    unselectedContentColor = Color.White
                )
            }
        }
        // The body is chosen from state, not from the screen stored in tabItems. An index other
        // than 0 or 1 renders no body.
        when(state) {
            0 -> tabPhone()
            1 -> tabEmail()
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun TabFormPreview(){
    // Builds the preview content object and invokes it at once inside this composable.
    TabFormTabFormPreviewClosure2(0)()
}
