/*
 * Shows a full-height modal bottom sheet for choosing a country code, with a close icon, a title,
 * a search field and a scrolling list of countries. The class is itself a composable lambda: its
 * constructor captures everything the sheet needs, and invoke lays out the UI from those values.
 * Callbacks given to Material components are small separate objects built from onDismiss or
 * searchQuery. Each is wrapped in remember keyed on the value it captures, so one instance is
 * reused across recompositions until that key changes. Spacing is larger on tablets, as reported
 * by DeviceProperties.isTablet(context).
 */
package com.talletia.iptvclient.android.auth.presentation.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talletia.iptvclient.android.auth.data.model.Country
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade5
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade6
import com.talletia.iptvclient.android.auth.presentation.theme.statusBarColor
import com.talletia.iptvclient.android.auth.utils.DeviceProperties
import com.talletia.iptvclient.android.idmnc.R

@Suppress("FunctionName", "ParameterName", "ktlint:standard:function-signature")
@OptIn(ExperimentalMaterial3Api::class)
internal class BottomSheetCountryBottomSheetCountryClosure(
    private val fontSize: Float,
    private val selectedIndex: Int,
    private val context: Context,
    private val searchQuery: MutableState<String>,
    countries: ArrayList<Country>,
    private val onDismiss: () -> Unit,
    private val onCountrySelected: (Country) -> Unit,
) : @Composable () -> Unit {
    /**
     * Stored under the read-only List type, but it is the same ArrayList the caller passed, so
     * items the caller adds or removes later show up here the next time invoke runs.
     */
    private val countries: List<Country> = countries

    @Composable
    override fun invoke() {
        // Swiping the sheet down or tapping outside it calls onDismissRequest; because remember is
        // keyed on onDismiss, a caller that passes a new lambda each time gets a fresh handler,
        // while a stable lambda keeps the same handler object.
        ModalBottomSheet(
            onDismissRequest = remember(onDismiss) { BottomSheetCountryBottomSheetCountryClosure1x1x1(onDismiss) },
            modifier = Modifier.fillMaxWidth(),
            containerColor = statusBarColor,
        ) {
            // Padding doubles on tablets: 32 dp horizontal and 16 dp vertical, against 16 dp and 8
            // dp on phones.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(
                            PaddingValues(
                                horizontal = if (DeviceProperties.isTablet(context)) 32.dp else 16.dp,
                                vertical = if (DeviceProperties.isTablet(context)) 16.dp else 8.dp,
                            ),
                        ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A visible close control besides the gesture dismissal; size comes before
                // clickable, so the tappable area is only the 20 dp icon itself.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(20.dp)
                            .clickable(
                                onClick =
                                    remember(onDismiss) {
                                        BottomSheetCountryBottomSheetCountryClosure1x2x1x1x1(onDismiss)
                                    },
                            ).align(Alignment.CenterHorizontally),
                    tint = paletteShade6,
                )

                Spacer(modifier = Modifier.height(15.dp))

                // The title's text size comes from the fontSize passed in rather than from the
                // theme; its padding is 16 by 8 dp on tablets and 8 by 4 dp on phones.
                Text(
                    text = stringResource(R.string.label_country_code),
                    color = paletteShade5,
                    style =
                        MaterialTheme.typography.titleMedium.copy(
                            fontSize = fontSize.sp,
                        ),
                    modifier =
                        Modifier.padding(
                            PaddingValues(
                                horizontal = if (DeviceProperties.isTablet(context)) 16.dp else 8.dp,
                                vertical = if (DeviceProperties.isTablet(context)) 8.dp else 4.dp,
                            ),
                        ),
                )

                Spacer(modifier = Modifier.height(15.dp))

                // Reading searchQuery.value here subscribes this composition to the state, so each
                // write made through the change handler redraws the field with the new text; the
                // handler is keyed on the MutableState object, not on its value, so typing does
                // not recreate it.
                TextFieldSearch(
                    modifier = Modifier.fillMaxWidth(),
                    placeHolder = stringResource(R.string.placeholder_country_code),
                    enabled = true,
                    search = searchQuery.value,
                    onSearchChange =
                        remember(searchQuery) {
                            BottomSheetCountryBottomSheetCountryClosure1x2x1x2x1(searchQuery)
                        },
                )

                // The list content object is not remembered, so a new one is built on every
                // invoke, carrying the current countries, fontSize, both callbacks and
                // selectedIndex into the LazyColumn.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    content =
                        BottomSheetCountryBottomSheetCountryClosure1x2x1x3(
                            countries,
                            fontSize,
                            onCountrySelected,
                            onDismiss,
                            selectedIndex,
                        ),
                )
            }
        }
    }
}
