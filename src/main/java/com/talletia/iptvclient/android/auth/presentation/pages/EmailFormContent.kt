package com.talletia.iptvclient.android.auth.presentation.pages

import android.content.Context
import androidx.compose.runtime.Composer
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.FormEmail
import com.talletia.iptvclient.android.auth.utils.InputValidator
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * Composable content of the email slot of [TabForm].
 *
 * Renders a [FormEmail] component. The entered text is wrapped into an
 * [InputWrapper] together with the validation message resolved from
 * [InputValidator] (empty when the input is valid).
 *
 * @param labelIconRes Int value passed on to [FormEmail].
 * @param changed Change bitmask of the surrounding composable.
 * @param changed1 Secondary change bitmask of the surrounding composable.
 * @param context Context used to resolve the validation message.
 * @param dialogState Second [InputWrapper] passed on to [FormEmail].
 * @param defaultText Third [InputWrapper] passed on to [FormEmail].
 * @param state The current [ViewState] of the surrounding screen.
 * @param emailInput The entered text.
 * @param onTextChange Callback passed on to [FormEmail].
 * @param onCountryChange Callback passed on to [FormEmail].
 * @param onDialogAction Callback passed on to [FormEmail].
 * @param onErrorAction Callback passed on to [FormEmail].
 *
 * @see FormEmail
 * @see TabForm
 */
internal class EmailFormContent(
    private val labelIconRes: Int,
    private val changed: Int,
    private val changed1: Int,
    private val context: Context,
    private val dialogState: InputWrapper,
    private val defaultText: InputWrapper,
    private val state: ViewState,
    private val emailInput: String,
    private val onTextChange: (String) -> Unit,
    private val onCountryChange: (String) -> Unit,
    private val onDialogAction: (String) -> Unit,
    private val onErrorAction: (String) -> Unit,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Bits 0 and 1 of the change flags, masked with 11, equal 2 only when nothing changed;
        // only then, and if the composer reports it may skip, is the form left as it was.
        if ((changedFlags and 11) == 2 && composer.i()) {
            composer.E()
        } else {
            // The validation message is recomputed from emailInput on every composition. A null
            // result from validateEmail gives an empty message, so an empty message means the
            // input is valid.
            FormEmail(
                state,
                InputWrapper(emailInput, InputValidator.validateEmail(emailInput)?.toInt()?.let { context.getString(it) } ?: ""),
                dialogState,
                defaultText,
                labelIconRes,
                0,
                onTextChange,
                onCountryChange,
                onDialogAction,
                onErrorAction,
                false,
                false,
                false,
                null,
                composer,
                changed and 14 or (changed shr 6 and 896) or (changed shr 6 and 7168) or (changed shr 6 and 57344) or (changed shr 6 and 458752) or (changed shr 6 and 29360128) or (changed1 shl 24 and 234881024) or (changed1 shl 24 and 1879048192),
                0,
                15392,
            )
        }
    }
}
