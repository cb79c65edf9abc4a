/*
 * Wraps a function as a LiveData Observer, so each value delivered to onChanged is handed to that
 * function. Both equals and hashCode go by the wrapped function, so adapters holding equal
 * delegates are treated as one observer.
 */
package com.talletia.iptvclient.android.idmnc.ui.auth.loginregister

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wrapper class for implementing SAM style interface ([Observer]) in Kotlin.
 */
internal class EmailPhoneNewFragmentSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit,
) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Anything that is not both an Observer and a FunctionAdapter compares unequal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
