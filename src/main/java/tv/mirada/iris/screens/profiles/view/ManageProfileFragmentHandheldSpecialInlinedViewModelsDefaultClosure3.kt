/*
 * Resolves the ViewModelStore of a lazily obtained owner, so the owner is only produced when a
 * store is first requested.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ManageProfileFragmentHandheldSpecialInlinedViewModelsDefaultClosure3(private val lazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
