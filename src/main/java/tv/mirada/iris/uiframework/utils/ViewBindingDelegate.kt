/*
 * Builds a binding from the fragment's view on the first read and caches it. It observes the view
 * lifecycle so that onDestroy passes the binding to onUnbind and clears it; the next read then
 * builds a new binding.
 */
package tv.mirada.iris.uiframework.utils

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val initializer: (View) -> T,
    private val onUnbind: ((T) -> Unit)? = null
) : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        assert(Looper.myLooper() == Looper.getMainLooper())

        // requireView throws IllegalStateException when read while the fragment has no view.
        return binding ?: initializer(fragment.requireView()).also {
            if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                fragment.viewLifecycleOwner.lifecycle.addObserver(this)
                binding = it
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // requireNotNull holds because the observer is only added in the same step that sets
        // binding.
        onUnbind?.invoke(requireNotNull(binding))
        binding = null
    }
}
