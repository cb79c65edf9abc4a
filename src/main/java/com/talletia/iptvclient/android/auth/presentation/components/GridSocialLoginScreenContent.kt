/*
 * Keeps the arguments of one GridSocialLoginScreen call and its changed mask, and repeats that
 * call with the supplied Composer.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.facebook.CallbackManager
import com.facebook.login.LoginResult

// Re-invokes GridSocialLoginScreen with the captured arguments when its scope recomposes.
class GridSocialLoginScreenContent(
    private val clickGoogle: () -> Unit,
    private val callbackManager: CallbackManager,
    private val onLoginResult: (LoginResult?) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The low bit is set in the mask so the repeated call is not skipped; the flags argument
        // is unused.
        GridSocialLoginScreen(clickGoogle, callbackManager, onLoginResult, composer, updateChangedFlags(changed or 1))
    }
}
