/*
 * Wraps onClick as an Int callback, and the offset is discarded.
 */
package com.talletia.iptvclient.android.auth.presentation.components

class FormEmailFormEmailClosure3x5x1(private val onClick: () -> Unit) :
    Function1<Int, Unit> {
    override fun invoke(offset: Int) {
        onClick()
    }
}
