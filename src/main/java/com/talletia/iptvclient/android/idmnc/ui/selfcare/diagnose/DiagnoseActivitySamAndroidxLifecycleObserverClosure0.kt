package com.talletia.iptvclient.android.idmnc.ui.selfcare.diagnose

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a one-argument lambda to a LiveData Observer; equality follows the wrapped lambda, not
 * this wrapper.
 */
internal class DiagnoseActivitySamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() {
            return this.function
        }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        // Comparing delegates lets a fresh adapter around the same lambda match an already
        // registered observer.
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
