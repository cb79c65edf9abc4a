package com.talletia.iptvclient.android.idmnc.ui.payment.indosatbundling

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to a LiveData [Observer]
 * @param function function called with each changed value
 * @constructor
 */
internal class IndosatBundlingActivitySamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            // Two adapters are equal when they wrap an equal function, so LiveData treats them as
            // the same observer.
            functionDelegate == other.functionDelegate
        } else {
            false
        }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Kept in line with equals so equal adapters hash alike.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
