/*
 * Wraps a (T) -> Unit function as a LiveData Observer that passes each value to it. Equality and
 * hash code both come from the wrapped function, so two wrappers around the same function compare
 * equal.
 */
package com.talletia.iptvclient.android.idmnc.ui.paytv

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each value to a function; equal when wrapping the same function
internal class PayTvActivitySamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // The other object has to be both an Observer and a FunctionAdapter. Anything else is
        // unequal, even when it forwards to the same function.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
