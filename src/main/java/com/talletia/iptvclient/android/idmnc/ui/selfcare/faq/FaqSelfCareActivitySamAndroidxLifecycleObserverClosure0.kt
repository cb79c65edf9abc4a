package com.talletia.iptvclient.android.idmnc.ui.selfcare.faq

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Turns a (Any?) -> Unit function into a LiveData Observer, passing each changed value from
 * onChanged directly to the function.
 */
internal class FaqSelfCareActivitySamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = this.function

    /**
     * Two such adapters are equal when their delegate functions are equal, and hashCode uses that
     * delegate too, keeping the two consistent.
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
