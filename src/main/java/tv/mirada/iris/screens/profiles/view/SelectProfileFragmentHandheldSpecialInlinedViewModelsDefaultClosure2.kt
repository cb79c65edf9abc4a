/*
 * Invokes the wrapped provider and casts its result to ViewModelStoreOwner, throwing
 * ClassCastException when the provided object does not implement it.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.ViewModelStoreOwner

class SelectProfileFragmentHandheldSpecialInlinedViewModelsDefaultClosure2(
    fragmentProvider: SelectProfileFragmentHandheldSpecialInlinedViewModelsDefaultClosure
) : Function0<ViewModelStoreOwner> {
    val fragmentProvider: Function0<Any> = fragmentProvider

    override fun invoke(): ViewModelStoreOwner = fragmentProvider() as ViewModelStoreOwner
}
