/*
 * Reads the lazily resolved owner and returns its view model store, forcing owner resolution on
 * first use.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SelectProfileFragmentHandheldSpecialInlinedViewModelsDefaultClosure3(val ownerLazy: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
