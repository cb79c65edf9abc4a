/*
 * Adapts a Kotlin lambda into an androidx lifecycle Observer that forwards each changed value to
 * it; equality and hash code follow the wrapped lambda, so two adapters around the same lambda
 * compare equal.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * from OtpKvisionActivity
 */
internal class OtpKvisionActivitySamAndroidxLifecycleObserverClosure0(private val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
	override fun onChanged(value: Any?) {
		function(value)
	}
	override fun getFunctionDelegate(): Function<*> = function
	override fun equals(other: Any?): Boolean {
		return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
	}
	override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
