/*
 * Wraps a Kotlin function as a LiveData Observer that passes each value to that function.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.qris

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class QrisPaymentActivitySamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash code follow the wrapped function, so adapters around the same function are
     * equal even when they are different instances.
     */
    override fun equals(other: kotlin.Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
