/*
 * Wraps a Kotlin function as an androidx lifecycle Observer and passes each changed value to it;
 * equality and hash follow the wrapped function, so two wrappers of one function match.
 */
package com.talletia.iptvclient.android.idmnc.ui.sport.sportpage

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SportFragmentSamAndroidxLifecycleObserverClosure0(private val function: (t: Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter can compare equal, not only this class.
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
