/*
 * A read-only property delegate that builds a binding from the fragment's view on the first read
 * and caches it until the view lifecycle is destroyed. Unlike ViewBindingDelegate, it returns
 * null, and caches nothing, while the fragment has no view.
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

class NullableViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val initializer: (View) -> T,
    private val onUnbind: ((T) -> Unit)? = null
) : ReadOnlyProperty<Fragment, T?>, DefaultLifecycleObserver {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        assert(Looper.myLooper() == Looper.getMainLooper())
        return binding ?: fragment.view?.let { view ->
            initializer(view).also {
                // The binding is cached and the observer added only if the view lifecycle is at
                // least INITIALIZED; once it is destroyed, each read builds a fresh, uncached
                // binding.
                if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    fragment.viewLifecycleOwner.lifecycle.addObserver(this)
                    binding = it
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onUnbind?.invoke(requireNotNull(binding))
        binding = null
    }
}
