/*
 * Adapts a Kotlin lambda into an androidx Observer, passing every emitted value to it. Equality
 * and hash code follow the wrapped lambda, so two adapters around the same function compare equal.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailmovie

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DetailMovieActivitySamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) {
        function(value)
    }
    override fun equals(other: Any?): Boolean {
        return if (other !is Observer<*> || other !is FunctionAdapter) false
        else getFunctionDelegate() == other.getFunctionDelegate()
    }
    override fun hashCode() : Int {
        return getFunctionDelegate().hashCode()
    }
}
