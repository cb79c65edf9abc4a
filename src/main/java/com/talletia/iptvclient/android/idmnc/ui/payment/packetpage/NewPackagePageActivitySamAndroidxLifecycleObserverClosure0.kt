package com.talletia.iptvclient.android.idmnc.ui.payment.packetpage

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to a LiveData [Observer]
 * @param function function called with each changed value
 * @constructor
 */
internal class NewPackagePageActivitySamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            // Equality follows the wrapped function, letting LiveData match a fresh adapter around
            // the same function.
            functionDelegate == other.functionDelegate
        } else {
            false
        }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Must hash the same delegate that equals compares.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
