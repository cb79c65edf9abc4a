/*
 * Wraps a Kotlin lambda as an androidx LiveData Observer and forwards each onChanged value
 * straight to that lambda.
 */
package com.talletia.iptvclient.android.idmnc.ui.seemore.category

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer, comparing by the wrapped function
internal class SeeMoreCategoryActivitySamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Two adapters that wrap the same function instance are equal and hash alike, so they act as
     * one key in hash-based collections.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}
