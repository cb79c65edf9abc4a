package com.talletia.iptvclient.android.auth.presentation.pages

import android.content.Context
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.navigation.NavController
import com.facebook.CallbackManager
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.GridSocialLoginScreen
import com.talletia.iptvclient.android.auth.presentation.components.TabForm
import com.talletia.iptvclient.android.auth.presentation.components.TextDivider
import com.talletia.iptvclient.android.auth.presentation.components.TextSwitchAuth
import com.talletia.iptvclient.android.auth.presentation.theme.ColorKt
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.idmnc.R
import unnamed.ComposeNodeHelper

/**
 * Composable body of the registration screen.
 *
 * Renders a box filling the scaffold's content area that holds a vertically
 * scrollable column containing:
 * - A tab-based form with phone and email content via [TabForm].
 * - A text divider via [TextDivider].
 * - Social login buttons via [GridSocialLoginScreen].
 * - A link back to the Login screen via [TextSwitchAuth].
 *
 * While the state is [ViewState.LOADING], a centered progress indicator is drawn on top.
 *
 * @param state The current [ViewState] of the screen.
 * @param onTextChange Callback shared with the tab selection and both forms.
 * @param onOtpAction Callback shared with the tab selection and both forms.
 * @param changed Change bitmask of the surrounding composable.
 * @param selectedTab Index of the selected tab.
 * @param changed1 Secondary change bitmask of the surrounding composable.
 * @param onFacebookLogin Callback passed on to the social login buttons.
 * @param callbackManager The [CallbackManager] for Facebook SDK callbacks.
 * @param onFacebookError Callback passed on to the social login buttons.
 * @param fieldLabel The entered text.
 * @param secondaryFieldLabel Second text value passed on to the phone form.
 * @param inputField First [InputWrapper] passed on to both forms.
 * @param inputField2 Second [InputWrapper] passed on to both forms.
 * @param labelIconRes Int value passed on to both forms.
 * @param onAction1 Callback passed on to the phone form.
 * @param onAction2 Callback passed on to both forms.
 * @param onAction3 Callback passed on to both forms.
 * @param showDialog A [MutableState] passed on to the phone form.
 * @param context The [Context] used to resolve string resources.
 * @param navController The [NavController] for navigating to the Login screen.
 *
 * @see TabForm
 * @see GridSocialLoginScreen
 */
internal class RegisterPageRegisterContentClosure11(
    private val state: ViewState,
    private val onTextChange: (String) -> Unit,
    private val onOtpAction: (String) -> Unit,
    private val changed: Int,
    private val selectedTab: Int,
    private val changed1: Int,
    private val onFacebookLogin: () -> Unit,
    private val callbackManager: CallbackManager,
    private val onFacebookError: (String) -> Unit,
    private val fieldLabel: String,
    private val secondaryFieldLabel: String,
    private val inputField: InputWrapper,
    private val inputField2: InputWrapper,
    private val labelIconRes: Int,
    private val onAction1: (String) -> Unit,
    private val onAction2: (String) -> Unit,
    private val onAction3: (String) -> Unit,
    private val showDialog: MutableState<Boolean>,
    private val context: Context,
    private val navController: NavController,
) : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(paddingValues: PaddingValues, composer: Composer, changedFlags: Int) {
        val dirty: Int
        if ((changedFlags and 14) == 0) {
            // When the caller has not yet stated whether paddingValues changed, it is compared
            // here: 4 marks changed and 2 marks unchanged, so the skip test below can rely on bits
            // 1 to 3.
            dirty = changedFlags or if (composer.K(paddingValues)) 4 else 2
        } else {
            dirty = changedFlags
        }
        // The skip holds only when padding is unchanged (bit value 2) and the 91 mask leaves no
        // other changed bit; otherwise the whole tree is rebuilt.
        if ((dirty and 91) == 18 && composer.i()) {
            composer.E()
        } else {
            val companion = Modifier
            // The box fills the available space and then applies the scaffold padding, so content
            // is not drawn under the bars.
            val boxModifier = PaddingKt.e(SizeKt.d(companion), paddingValues)

            // Outer box
            composer.v(733328855)
            val boxPolicy = BoxKt.c(Alignment.Companion.a, false, composer)
            composer.v(-1323940314)
            val boxKeyHash = ComposablesKt.a(composer)
            val boxLocalMap = composer.n()
            val nodeFactory = ComposeUiNode.Companion.b
            val boxMaterializer = LayoutKt.b(boxModifier)
            // Layout nodes can only be emitted into a UI applier; any other applier is rejected
            // before the node is created.
            if (composer.j() !is Applier<*>) {
                ComposablesKt.b()
            }
            composer.B()
            // When the composer is inserting, a new node is created from nodeFactory. Otherwise
            // the existing node is reused in place.
            if (composer.f()) {
                composer.D(nodeFactory)
            } else {
                composer.o()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.g
            Updater.b(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.f
            Updater.b(composer, boxLocalMap, setLocalMap)
            val setKeyHash = ComposeUiNode.Companion.j
            // The key hash is written on insert or when it differs from the stored one, which
            // avoids redundant node updates.
            if (composer.f() || composer.w() != boxKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            ComposeNodeHelper.materializeModifier(0, boxMaterializer, SkippableUpdater(composer), composer, 2058660585)
            val boxScope = BoxScopeInstance

            // Scrollable column
            val columnModifier = ScrollKt.c(SizeKt.d(companion), ScrollKt.a(composer))
            composer.v(-483455358)
            val columnPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.l, composer)
            composer.v(-1323940314)
            val columnKeyHash = ComposablesKt.a(composer)
            val columnLocalMap = composer.n()
            val columnMaterializer = LayoutKt.b(columnModifier)
            if (composer.j() !is Applier<*>) {
                ComposablesKt.b()
            }
            composer.B()
            if (composer.f()) {
                composer.D(nodeFactory)
            } else {
                composer.o()
            }
            Updater.b(composer, columnPolicy, setMeasurePolicy)
            Updater.b(composer, columnLocalMap, setLocalMap)
            if (composer.f() || composer.w() != columnKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            ComposeNodeHelper.materializeModifier(0, columnMaterializer, SkippableUpdater(composer), composer, 2058660585)
            val columnScope = ColumnScopeInstance

            val spacing = 16f
            // The clip comes before the background, so the card colour is drawn inside the 8-unit
            // rounded corners rather than as a square.
            val formModifier = BackgroundKt.b(
                ClipKt.a(PaddingKt.j(SizeKt.e(companion), spacing, 0f, spacing, 32f, 2), RoundedCornerShapeKt.a(8)),
                ColorKt.CardBackground
            )

            // Remembered tab selection callback
            composer.v(511388516)
            // The tab callback is rebuilt only when either captured callback changes; otherwise
            // the instance stored in the slot table is reused, so TabForm is not invalidated
            // needlessly.
            val callbacksChanged = composer.K(onTextChange) or composer.K(onOtpAction)
            var onTabSelected = composer.w()
            if (callbacksChanged || onTabSelected == Composer.Companion.a) {
                onTabSelected = RegisterPageRegisterContentClosure11x1x1x1x1(onTextChange, onOtpAction)
                composer.p(onTabSelected)
            }
            composer.J()

            // Both form lambdas are wrapped with fixed keys; keeping those keys stable preserves
            // their composition state across recompositions.
            TabForm(
                formModifier,
                onTabSelected as Function1<Int, Unit>,
                selectedTab,
                ComposableLambdaKt.b(
                    composer, 1149826861,
                    RegisterPageRegisterContentClosure11x1x1x2(
                        fieldLabel, state, secondaryFieldLabel, inputField, inputField2, labelIconRes,
                        onTextChange, onOtpAction, onAction1, onAction2, onAction3, showDialog, changed1, changed, context
                    )
                ),
                ComposableLambdaKt.b(
                    composer, -1582897268,
                    EmailFormContent(
                        labelIconRes, changed, changed1, context, inputField, inputField2, state, fieldLabel,
                        onTextChange, onOtpAction, onAction2, onAction3
                    )
                ),
                composer,
                (changed1 shr 21 and 0x380) or 0x6c00,
                0
            )
            TextDivider(
                PaddingKt.h(SizeKt.e(companion), 0f, spacing, 1),
                StringResources_androidKt.a(R.string.label_divider, composer),
                composer,
                6
            )
            GridSocialLoginScreen(
                onFacebookLogin,
                callbackManager,
                onFacebookError,
                composer,
                (changed1 shr 9 and 0xe) or 0x40 or (changed1 shr 6 and 0x380)
            )
            TextSwitchAuth(
                columnScope.b(PaddingKt.f(companion, spacing), Alignment.Companion.m),
                StringResources_androidKt.a(R.string.label_already_account, composer) + " ",
                StringResources_androidKt.a(R.string.label_login, composer),
                NavigateToLoginAction(navController),
                composer,
                0
            )
            // These end calls close, in reverse order, the groups and node opened for the column;
            // the count must match the opening calls exactly, or the slot table becomes corrupt.
            composer.J()
            composer.q()
            composer.J()
            composer.J()

            // Loading overlay
            composer.v(-1063328955)
            // The indicator is placed after the column inside the same box, so it draws on top of
            // the form while loading.
            if (state == ViewState.LOADING) {
                val indicatorModifier = boxScope.e(SizeKt.o(companion, 50f), Alignment.Companion.d)
                ProgressIndicatorKt.b(0f, 0, 48, 28, ColorKt.ProgressColor, 0L, composer, indicatorModifier)
            }
            // These calls close the overlay group and then the outer box's groups and node. They
            // must stay balanced with the opening calls above.
            composer.J()
            composer.J()
            composer.q()
            composer.J()
            composer.J()
        }
    }
}
