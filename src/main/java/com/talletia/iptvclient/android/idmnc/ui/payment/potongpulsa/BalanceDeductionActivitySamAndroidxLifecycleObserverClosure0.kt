/*
 * Wraps a Kotlin function as an androidx Observer: onChanged forwards each value to it, and
 * equality and hashing follow the wrapped function.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.potongpulsa

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class BalanceDeductionActivitySamAndroidxLifecycleObserverClosure0<E>(
    private val function: (E) -> Unit
) : Observer<E>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Null, or any object that is not both an Observer and a FunctionAdapter, is unequal;
        // otherwise the two wrapped functions are compared.
        if (other is Observer<*> && other is FunctionAdapter)
            return getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(value: E) {
        function(value)
    }
}
