/*
 * Wraps a Kotlin function as an androidx Observer, so every value delivered to onChanged, null
 * included, is passed straight to that function.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.addons

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AddOnsActivitySamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter around the same function counts as equal, so
        // a freshly built wrapper can match one already registered.
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
