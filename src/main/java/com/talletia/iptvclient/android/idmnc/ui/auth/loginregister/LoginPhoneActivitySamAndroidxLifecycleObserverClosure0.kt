/*
 * Wraps a one-argument lambda as an androidx Observer that forwards each value to it, and exposes
 * the lambda as its delegate so wrappers can be compared by it.
 */
package com.talletia.iptvclient.android.idmnc.ui.auth.loginregister

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer; equality follows the wrapped function
internal class LoginPhoneActivitySamAndroidxLifecycleObserverClosure0(
        private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Matches any other object that is both an Observer and a FunctionAdapter with an equal
     * delegate, so two wrappers built around the same lambda are equal; hashCode below uses the
     * same delegate, which keeps equal wrappers hashing alike.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
