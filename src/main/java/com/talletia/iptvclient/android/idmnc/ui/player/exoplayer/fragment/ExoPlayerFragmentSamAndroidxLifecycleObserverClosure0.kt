/*
 * Wraps a one-argument function as a LiveData Observer, so each value passed to onChanged goes
 * straight to that function. Equality and hashing follow the wrapped function, so two wrappers
 * around the same function count as one observer.
 */
package com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to a LiveData [Observer].
 *
 * Used by [ExoPlayerFragment]
 */
internal class ExoPlayerFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> =
            function

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate matches, even if it is a
     * different wrapper class.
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
