/*
 * Wraps a Kotlin function as a LiveData Observer and passes each changed value to it. Equality and
 * hash come from the wrapped function, so two wrappers of one function match when an observer is
 * looked up or removed.
 */
package com.talletia.iptvclient.android.idmnc.ui.mylibrary

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MyLibraryActivitySamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
