/*
 * Wraps a Kotlin function as a lifecycle Observer and passes each onChanged value straight to it.
 */
package com.talletia.iptvclient.android.idmnc.ui.download

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DownloadActivitySamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(o: Any?) = function(o)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash code follow the wrapped function, so two wrappers around the same function
     * compare equal in collections.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
