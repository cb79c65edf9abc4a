/*
 * Passes each string on to the callback without changing it.
 */
package com.talletia.iptvclient.android.auth.presentation.components

class FormPhoneFormPhoneClosure3x6x1(private val callback: (String) -> Unit) : Function1<String, Unit> {
    override fun invoke(value: String) {
        callback(value)
    }
}
