package com.talletia.iptvclient.android.idmnc.custom.customdialog.popupdialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as a LiveData Observer; equality and hash follow the wrapped function, so adding
 * or removing the same lambda matches the same observer.
 */
internal class PopupNotificationDialogSamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T?) {
        // Casts null through to the lambda unchecked; the lambda must be able to handle a null
        // value.
        function(t as T)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other
            .functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
