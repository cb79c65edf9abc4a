/*
 * Adapts a Kotlin function into an androidx Observer whose onChanged forwards each value, null
 * included, to the function without any filtering.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.bilinghistory

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class BillingHistoryActivitySamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }
    override fun equals(other: Any?): Boolean {
        // Wrappers holding the same function are equal even when they are separate objects, which
        // keeps lookups by a new wrapper working.
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
