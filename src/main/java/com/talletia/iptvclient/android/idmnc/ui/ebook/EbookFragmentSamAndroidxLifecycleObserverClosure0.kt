/*
 * Wraps a lambda as a lifecycle Observer and forwards each value to it. Equality and hashCode
 * follow the wrapped function, so two wrappers around one lambda count as the same observer.
 */
package com.talletia.iptvclient.android.idmnc.ui.ebook

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class EbookFragmentSamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter{
    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter can match, not only this class.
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
