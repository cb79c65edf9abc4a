/*
 * Adapts a Kotlin function that takes Any? into a lifecycle Observer, passing each changed value
 * straight to it. Equality and hashing follow the wrapped function, not the adapter, so two
 * adapters around one function compare equal and hash alike.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.content

internal class HomeContentFragmentSamAndroidxLifecycleObserverClosure0(
    private val function: kotlin.Function1<kotlin.Any?, kotlin.Unit>,
) : androidx.lifecycle.Observer<kotlin.Any?>,
    kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(
        value: Any?,
    ): Unit = function(value)

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun equals(
        other: Any?,
    ): Boolean {
        // The other side must be both an Observer and a FunctionAdapter; a plain Observer around
        // the same function is never equal.
        if (other !is androidx.lifecycle.Observer<*>) return false
        if (other !is kotlin.jvm.internal.FunctionAdapter) return false
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the delegate so hashCode stays consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
