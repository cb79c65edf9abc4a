/*
 * Wraps a (Any?) -> Unit function so it can act as a LiveData Observer, with each onChanged value
 * handed straight to that function.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.diagnose

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DiagnoseActivitySamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = this.function

    /**
     * Equality is decided by the wrapped function and hashCode follows the same delegate, so two
     * wrappers around one function compare equal.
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
