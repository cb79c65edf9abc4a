package com.talletia.iptvclient.android.auth.presentation.pages

import android.content.Context
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.style.TextAlign
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.TabForm
import com.talletia.iptvclient.android.auth.presentation.theme.ColorKt
import com.talletia.iptvclient.android.auth.utils.ViewState
import unnamed.ComposeNodeHelper
import com.talletia.iptvclient.android.idmnc.R

/**
 * Body of the forgot-password scaffold: a full-size Box holding a scrolling Column with the tab
 * form and a description, plus a loading spinner overlaid while loading.
 */
internal class ForgotPaswordPageForgotPasswordContentClosure11(
    private val viewState: ViewState,
    private val selectedTab: MutableIntState,
    private val onPhoneCodeChange: (String) -> Unit,
    private val onIdentityChange: (String) -> Unit,
    private val flags: Int,
    private val phoneNumber: String,
    private val identity: String,
    private val phoneInput: InputWrapper,
    private val passwordInput: InputWrapper,
    private val requestCode: Int,
    private val onPhoneCodeValue: (String) -> Unit,
    private val onIdentityValue: (String) -> Unit,
    private val onPasswordValue: (String) -> Unit,
    private val showOtpDialog: MutableState<Boolean>,
    private val inputFlags: Int,
    private val context: Context
) : (PaddingValues, Composer, Int) -> Unit {

    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int
    ): Unit {
        var dirty = changed
        // Only when the caller has not already stated whether paddingValues changed is it compared
        // here, recording 4 for changed and 2 for unchanged in the low bits.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.K(paddingValues)) 4 else 2)
        }
        // Skip when paddingValues is known unchanged and the composer allows skipping.
        if ((dirty and 0x5b) == 18 && composer.i()) {
            composer.E()
            return
        }
        val function3 = ComposerKt.a
        val companion = Modifier.Companion.c
        val modifier = BackgroundKt.b(PaddingKt.e(SizeKt.d(companion), paddingValues), ColorKt.PageBackground)

        // Box container
        composer.v(733328855)
        // Each layout node below follows the same order: measure policy, composition locals, key
        // hash, then the modifier materializer; the group starts here must be matched by the
        // closing calls near the end.
        val boxPolicy = BoxKt.c(Alignment.Companion.a, false, composer)
        composer.v(-1323940314)
        val boxKeyHash = ComposablesKt.a(composer)
        val boxLocalMap = composer.n()
        val nodeFactory = ComposeUiNode.Companion.b
        val boxMaterializer = LayoutKt.b(modifier)
        if (composer.j() !is Applier<*>) {
            ComposablesKt.b()
        }
        composer.B()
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
        // The key hash is written on first insertion or when the stored value differs, so reused
        // nodes are not rewritten every pass.
        if (composer.f() || composer.w() != boxKeyHash) {
            ComposeNodeHelper.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        ComposeNodeHelper.invokeMaterializer(0, boxMaterializer, SkippableUpdater(composer), composer, 2058660585)
        val boxScope = BoxScopeInstance.a

        // Scrollable column container
        val columnModifier = ScrollKt.c(SizeKt.e(companion), ScrollKt.a(composer))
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
        ComposeNodeHelper.invokeMaterializer(0, columnMaterializer, SkippableUpdater(composer), composer, 2058660585)

        val currentTab = selectedTab.f()

        val horizontalPadding = 16f
        val tabFormModifier =
            BackgroundKt.b(
                ClipKt.a(
                    PaddingKt.j(SizeKt.e(companion), horizontalPadding, 0f, horizontalPadding, 32f, 2),
                    RoundedCornerShapeKt.a(8)
                ),
                ColorKt.FormBackground
            )

        composer.v(1618982084)
        // The tab-change callback is remembered and rebuilt only if the tab state or either change
        // callback differs, so TabForm gets the same lambda instance across recompositions.
        val stateChanged = composer.K(selectedTab) or composer.K(onPhoneCodeChange) or composer.K(onIdentityChange)
        var obj = composer.w()
        if (stateChanged || obj === Composer.Companion.a) {
            obj = ForgotPaswordPageForgotPasswordContentClosure11x1x1x1x1(onPhoneCodeChange, onIdentityChange, selectedTab)
            composer.p(obj)
        }
        composer.J()

        TabForm(
            modifier = tabFormModifier,
            onTabChanged = obj as (Int) -> Unit,
            selectedTab = currentTab,
            phoneForm = ComposableLambdaKt.b(
                composer,
                -938311205,
                ForgotPaswordPageForgotPasswordContentClosure11x1x1x2(phoneNumber, viewState, identity, phoneInput, passwordInput, requestCode, onPhoneCodeChange, onIdentityChange, onPhoneCodeValue, onIdentityValue, onPasswordValue, showOtpDialog, inputFlags, flags, context)
            ),
            emailForm = ComposableLambdaKt.b(
                composer,
                -712062500,
                PasswordFormContent(phoneNumber, viewState, phoneInput, passwordInput, requestCode, onPhoneCodeChange, onIdentityChange, onIdentityValue, onPasswordValue, flags, inputFlags, context)
            ),
            composer = composer,
            flags = 27648,
            layoutFlags = 0
        )

        // Tab index 0 is the phone tab; any other index shows the email verification text.
        val descText =
            if (selectedTab.f() == 0) {
                StringResources_androidKt.a(R.string.text_verification_phone, composer)
            } else {
                StringResources_androidKt.a(R.string.text_verification_email, composer)
            }

        TextKt.b(
            descText,
            PaddingKt.h(SizeKt.e(companion), 42f, 0f, 2),
            ColorKt.DescriptionTextColor,
            0L,
            null,
            null,
            null,
            0L,
            null,
            TextAlign(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            MaterialTheme.b(composer).o,
            composer,
            432,
            0,
            65016
        )
        // These calls close the Column's groups and node in the reverse order they were opened
        // above.
        composer.J()
        composer.q()
        composer.J()
        composer.J()

        composer.v(161369894)
        // The spinner is drawn after the Column inside the Box, so it sits on top of the form,
        // centred, only while loading.
        if (viewState == ViewState.LOADING) {
            val loadingModifier =
                boxScope.e(
                    SizeKt.o(companion, 50f),
                    Alignment.Companion.d
                )
            ProgressIndicatorKt.b(
                0f,
                0,
                48,
                28,
                ColorKt.LoadingIndicatorColor,
                0L,
                composer,
                loadingModifier
            )
        }
        composer.J()
        // These close the conditional group and then the Box's groups and node; removing one
        // unbalances the composer.
        composer.J()
        composer.q()
        composer.J()
        composer.J()
    }
}
