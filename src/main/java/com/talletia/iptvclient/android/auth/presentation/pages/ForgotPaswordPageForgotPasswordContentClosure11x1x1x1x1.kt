/*
 * Tab-change handler: stores the new index in the shared tab state, then empties the phone code
 * and identity through their callbacks.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.MutableIntState

class ForgotPaswordPageForgotPasswordContentClosure11x1x1x1x1(
    private val onPhoneCodeChange: (String) -> Unit,
    private val onIdentityChange: (String) -> Unit,
    private val selectedTab: MutableIntState
) : Function1<Int, Unit> {
    override fun invoke(tabIndex: Int) {
        selectedTab.intValue = tabIndex
        // Both fields are cleared even when the same tab is selected again.
        onPhoneCodeChange("")
        onIdentityChange("")
    }
}
