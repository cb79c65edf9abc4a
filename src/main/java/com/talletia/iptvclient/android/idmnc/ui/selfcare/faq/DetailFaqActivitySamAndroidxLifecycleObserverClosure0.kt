/*
 * Lets a plain (Any?) -> Unit function serve as an androidx LiveData Observer, handing every
 * onChanged value directly to that function.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.faq

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DetailFaqActivitySamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = this.function

    /**
     * Any other Observer that is also a FunctionAdapter counts as equal when its delegate function
     * equals this one, and hashCode uses the same delegate.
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
