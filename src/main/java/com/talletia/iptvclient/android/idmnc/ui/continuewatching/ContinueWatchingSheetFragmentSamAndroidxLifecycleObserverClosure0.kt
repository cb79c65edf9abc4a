/*
 * Wraps a Kotlin function as a lifecycle Observer that calls it with each changed value. Equality
 * and hash code follow the wrapped function, so two wrappers of the same function compare equal.
 */
package com.talletia.iptvclient.android.idmnc.ui.continuewatching

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class ContinueWatchingSheetFragmentSamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode() = getFunctionDelegate().hashCode()
}
