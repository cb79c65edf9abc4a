/*
 * Runs the action for any Int code and ignores its value.
 */
package com.talletia.iptvclient.android.auth.presentation.components

class FormPhoneFormPhoneClosure3x7x1(private val action: () -> Unit) : Function1<Int, Unit> {
    override fun invoke(code: Int) {
        action()
    }
}
