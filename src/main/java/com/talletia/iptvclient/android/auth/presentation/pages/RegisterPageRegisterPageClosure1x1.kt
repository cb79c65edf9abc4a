/*
 * Adapts a stored callback to Function0, forwarding every invoke unchanged.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

internal class RegisterPageRegisterPageClosure1x1(
    private val callback: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
