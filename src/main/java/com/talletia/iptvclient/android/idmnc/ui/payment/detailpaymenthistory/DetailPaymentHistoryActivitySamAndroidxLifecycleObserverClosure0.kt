/*
 * Wraps a one-argument function as a LiveData Observer: onChanged forwards each value to the
 * function, and equals and hashCode compare by that function, so two wrappers of one function
 * count as equal.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymenthistory

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class DetailPaymentHistoryActivitySamAndroidxLifecycleObserverClosure0(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter &&
         functionDelegate == other.getFunctionDelegate()
  }

  override fun getFunctionDelegate(): Function<*> = function

  override fun hashCode(): Int = functionDelegate.hashCode()

  override fun onChanged(value: Any?) {
   function.invoke(value)
  }
}
