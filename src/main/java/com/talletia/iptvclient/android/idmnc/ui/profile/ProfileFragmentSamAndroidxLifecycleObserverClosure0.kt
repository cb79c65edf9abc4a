/*
 * Turns a function taking one nullable value into a LiveData Observer that forwards each change to
 * it. Equality and hash code come from the wrapped function, so wrappers around one function
 * compare equal.
 */
package com.talletia.iptvclient.android.idmnc.ui.profile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to a LiveData [Observer].
 *
 * Used by [ProfileFragment]
 */
internal class ProfileFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> =
            function

    /**
     * An Observer matches only if it also exposes a function delegate equal to this one.
     */
    override fun equals(other: Any?): Boolean =
            other is androidx.lifecycle.Observer<*> &&
                    other is FunctionAdapter &&
                    getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int =
            getFunctionDelegate().hashCode()

    override fun onChanged(o: Any?) {
        function(o)
    }

}
