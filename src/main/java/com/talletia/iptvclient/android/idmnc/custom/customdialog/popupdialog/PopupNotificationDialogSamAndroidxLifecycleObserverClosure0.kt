/*
 * Wraps a function as a lifecycle Observer that passes each value to it.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.popupdialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PopupNotificationDialogSamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash code follow the wrapped function, so two wrappers of the same function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other
            .getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
