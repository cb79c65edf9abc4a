/*
 * Adapts a stored action into a () -> Unit that simply runs it.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

internal class LoginPageLoginPageClosure1x1(
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        action()
    }
}
