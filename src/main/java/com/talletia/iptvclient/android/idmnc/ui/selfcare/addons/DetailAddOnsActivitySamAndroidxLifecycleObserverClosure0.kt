/*
 * Lets a plain Kotlin function serve as an androidx Observer: each onChanged call hands its value,
 * possibly null, to the wrapped function unchanged.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.addons

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DetailAddOnsActivitySamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }
    override fun equals(other: Any?): Boolean {
        // Equality compares wrapped functions, not wrapper instances, so two wrappers of one
        // function match and hashCode below stays consistent with that.
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
