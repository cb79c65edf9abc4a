/*
 * Wraps a one-argument Kotlin function as a LiveData Observer that forwards each onChanged value
 * to it. Equality and hash code both come from the wrapped function, so two wrappers around the
 * same function compare equal.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailtv

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a Kotlin function to a LiveData [Observer]. */
internal class DetailTvActivitySamAndroidxLifecycleObserverClosure0(private val function: (t: Any?) -> Unit)
    : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Any observer that is also a FunctionAdapter is equal when the function delegates match.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
