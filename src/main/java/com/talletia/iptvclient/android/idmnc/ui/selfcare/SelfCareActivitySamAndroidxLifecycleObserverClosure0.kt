/*
 * Adapts a one-argument Kotlin function into an androidx Observer whose onChanged hands each value
 * straight to that function.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class SelfCareActivitySamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Adapters that wrap equal functions are equal, and hashCode comes from the same delegate, so
     * a fresh adapter can match an observer that is already registered.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                (getFunctionDelegate() == other.getFunctionDelegate())
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }

}
