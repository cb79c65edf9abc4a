/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come from the wrapped function, so
 * two wrappers around the same function count as the same observer.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/*
    Agar Observe tidak double, tambahkan yang ini
     */
internal class HomepageFragmentSamAndroidxLifecycleObserverClosure0(private val function: (t: Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is also a FunctionAdapter with an equal delegate, for example
        // a second wrapper built from the same lambda instance.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
