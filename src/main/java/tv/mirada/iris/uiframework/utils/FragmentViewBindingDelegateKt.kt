/*
 * Fragment extensions that wrap a view-to-binding factory in a property delegate: viewBinding
 * needs the view and yields a non-null binding, while viewBindingNullable yields null while there
 * is no view.
 */
@file:JvmName("FragmentViewBindingDelegateKt")

package tv.mirada.iris.uiframework.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(
    initializer: (View) -> T,
    onUnbind: ((T) -> Unit)? = null
) =
    ViewBindingDelegate(this, initializer, onUnbind)

fun <T : ViewBinding> Fragment.viewBindingNullable(
    initializer: (View) -> T
) =
    NullableViewBindingDelegate(this, initializer)
