/*
 * Draws a labelled phone-number input as one column: a title, a single-line text field with a
 * placeholder and a country leading icon, an optional error line, and a country bottom sheet while
 * it is open. The input's error message drives both the red border and the error text, so they
 * appear and disappear together. The sheet's visibility and the chosen country are MutableStates
 * handed in from outside and shared with the icon and sheet callbacks, so flipping
 * isSheetVisible.value recomposes this content to open or close the sheet. The country list is
 * read only when the sheet is shown, and the reference must be filled by then.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talletia.iptvclient.android.auth.data.model.Country
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.theme.ColorContainerTextField
import com.talletia.iptvclient.android.auth.presentation.theme.ColorDisabled
import com.talletia.iptvclient.android.auth.presentation.theme.ColorError
import com.talletia.iptvclient.android.auth.presentation.theme.ColorErrorFont
import com.talletia.iptvclient.android.auth.presentation.theme.ColorLabel

import java.util.concurrent.atomic.AtomicReference

/**
 * Every argument the content needs is stored as a field, so one instance can be passed wherever a
 * composable lambda is expected; the fields never change after construction.
 */
class TextFieldPhoneNumberTextFieldPhoneNumberClosure4(
    private val modifier: Modifier,
    private val fontSize: Float,
    private val enabled: Boolean,
    private val title: String,
    private val input: InputWrapper,
    private val onInputChange: (String) -> Unit,
    private val onCountrySelected: (String) -> Unit,
    private val selectedCountry: MutableState<Country>,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val supportingFontSize: Float,
    private val isSheetVisible: MutableState<Boolean>,
    private val countriesRef: AtomicReference<List<Country>?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Children stack top to bottom and hug the start edge: title, field, optional error,
        // optional sheet.
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = fontSize.sp
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                color = when {
                    // The title dims to ColorDisabled whenever the field is disabled, matching the
                    // field's own disabledTextColor.
                    enabled -> ColorLabel
                    else -> ColorDisabled
                },
                textAlign = TextAlign.Start
            )

            // The field gets an error border only while an error message is present
            val modifierTextField = Modifier
                .fillMaxWidth()
                .then(
                    if (!input.errorMessage.isNullOrEmpty()) Modifier.border(
                        width = 1.dp,
                        color = ColorError,
                        shape = RoundedCornerShape(8.dp)
                    ) else Modifier
                )

            // The shown text is always input.value, so an edit appears only after whoever owns
            // input stores the new value and this content recomposes.
            TextField(
                value = input.value,
                onValueChange = remember(onInputChange, onCountrySelected, selectedCountry) {
                    // Keyed on the three captured values, so the same handler instance survives
                    // recompositions and a new one is built only when one of them changes.
                    TextFieldPhoneNumberTextFieldPhoneNumberClosure4x1x1x1(
                        onInputChange,
                        onCountrySelected,
                        selectedCountry
                    )
                },
                modifier = modifierTextField,
                enabled = enabled,
                textStyle = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = fontSize.sp
                ),
                placeholder = TextFieldPhoneNumberTextFieldPhoneNumberClosure4x1x2(supportingFontSize),
                leadingIcon = TextFieldPhoneNumberTextFieldPhoneNumberClosure4x1x3(
                    isSheetVisible,
                    selectedCountry,
                    supportingFontSize
                ),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = ColorLabel,
                    unfocusedTextColor = ColorLabel,
                    disabledTextColor = ColorDisabled,
                    focusedContainerColor = ColorContainerTextField,
                    disabledContainerColor = Color.Black,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                shape = RoundedCornerShape(8.dp)
            )

            // A null and an empty message both count as no error, using the same test as the
            // border above.
            if (!input.errorMessage.isNullOrEmpty()) {
                Text(
                    text = input.errorMessage,
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontSize = supportingFontSize.sp
                    ),
                    color = ColorErrorFont,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 6.dp),
                    textAlign = TextAlign.Start
                )
            }

            // Reading .value here subscribes this content to the state, so setting it to true
            // opens the sheet and setting it to false removes it on the next recomposition.
            if (isSheetVisible.value) {
                // Mirrors the creator's lateinit list of countries
                val countries = countriesRef.get()
                    ?: throw UninitializedPropertyAccessException("lateinit property countries has not been initialized")
                // If the reference is still null, the line above throws
                // UninitializedPropertyAccessException instead of drawing an empty list.
                BottomSheetCountry(
                    countries = countries,
                    onShowBottomSheet = remember(isSheetVisible) {
                        // Keyed only on the visibility state, so the callback given to the sheet
                        // stays the same object while that state does.
                        TextFieldPhoneNumberTextFieldPhoneNumberClosure4x1x4x1(isSheetVisible)
                    },
                    onCountrySelected = remember(onCountrySelected, selectedCountry) {
                        // Rebuilt only when the callback or the country state changes; otherwise
                        // the sheet gets the same instance on every recomposition.
                        TextFieldPhoneNumberTextFieldPhoneNumberClosure4x1x5x1(selectedCountry, onCountrySelected)
                    },
                )
            }
        }
    }
}
