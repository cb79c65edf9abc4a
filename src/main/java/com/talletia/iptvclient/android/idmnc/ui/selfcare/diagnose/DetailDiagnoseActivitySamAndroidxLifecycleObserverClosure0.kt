/*
 * Adapts a plain (Any?) -> Unit function to the androidx LiveData Observer interface, and hands
 * each value passed to onChanged straight to that function.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.diagnose

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DetailDiagnoseActivitySamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = this.function

    /**
     * Equality and hashCode both go through the wrapped function, so two adapters around the same
     * function instance match each other.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
